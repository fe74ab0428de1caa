/*
 * Header placement runs in three stages. onMeasure sizes the header with the list's own measure
 * specs. onLayout sets it at the top and calls configureHeaderView for the first visible row. A
 * SectionedAdapter set as the scroll listener calls configureHeaderView again on every scroll.
 * configureHeaderView fills the header through the adapter, works out its offset and alpha, and
 * sets headerVisible. dispatchDraw paints the header only while that flag is set. The header is
 * never added as a child, so all three stages are done by hand here.
 */
package com.EvvaVan.SalmanKhan.CustomClass.PinHeader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that draws a header view (setPinnedHeaderView) over its top edge, showing the section of
 * the first visible row of its SectionedAdapter. When that row is the last of its section, the
 * next section pushes the header up, fading it if header transparency changes are enabled.
 */
public class PinnedHeaderListView extends ListView {

    private View headerView;
    /**
     * Gates dispatchDraw; cleared while a filter query is typed or the position is out of range.
     */
    private boolean headerVisible;
    private int headerWidth;
    private int headerHeight;
    private boolean transparencyChanges;
    private SectionedAdapter<?> sectionedAdapter;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        if (headerView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    public void setEnableHeaderTransparencyChanges(boolean enable) {
        transparencyChanges = enable;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter leaves this null, and configureHeaderView then returns at once without
        // placing the header.
        sectionedAdapter = adapter instanceof SectionedAdapter ? (SectionedAdapter<?>) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is not a child, so nothing else measures it; the stored size is reused by
            // onLayout and configureHeaderView.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (headerView != null) {
            // Resting place at the top; configureHeaderView may then move it up.
            headerView.layout(0, 0, headerWidth, headerHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    /** Places the pinned header for the given first visible position. */
    public void configureHeaderView(int position) {
        if (headerView == null || sectionedAdapter == null) {
            return;
        }
        // With an empty list the count is 0, so every position fails here and the header is
        // hidden.
        if (!sectionedAdapter.isFilterEmpty() || position < 0 || position >= sectionedAdapter.getCount()) {
            headerVisible = false;
            invalidate();
            return;
        }
        sectionedAdapter.configurePinnedHeader(headerView, position);
        int y = 0;
        float alpha = 1f;
        int section = sectionedAdapter.getSectionForPosition(position);
        View firstChild = getChildAt(0);
        // Push-up case: the next section starts at position + 1 and the first row's bottom is
        // above the header's bottom. Example: headerHeight 40 and bottom 25 give y = -15 and alpha
        // 25/40 = 0.625. For the last section, getPositionForSection returns the name count, so
        // the header also slides up at the list's last row.
        if (sectionedAdapter.getPositionForSection(section + 1) == position + 1 && firstChild != null
                && firstChild.getBottom() < headerHeight) {
            y = firstChild.getBottom() - headerHeight;
            if (transparencyChanges) {
                alpha = (headerHeight + y) / (float) headerHeight;
            }
        }
        // Set every time, so alpha returns to 1 once the push-up ends.
        headerView.setAlpha(alpha);
        headerView.layout(0, y, headerWidth, headerHeight + y);
        headerVisible = true;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the rows so it covers them.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
