package com.EvvaVan.SalmanKhan.Utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider between the items of a RecyclerView.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Reads the listDivider drawable from the current theme. If the theme defines none, divider is
     * null and the offset and draw calls fail.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable         divider;
    private int     orientation;

    /**
     * Constructor
     *
     * @param context current context
     * @param orientation orientation
     */
    public DividerItemDecoration(Context context, int orientation) {

        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();

        setOrientation(orientation);
    }

    /**
     * Sets the orientation; only 0 and 1 are accepted
     *
     * @param orientation orientation
     */
    public void setOrientation(int orientation) {
        // VERTICAL is 1 and LAYOUT_DIRECTION_LTR is 0, so 0 serves as horizontal here; any other
        // value throws.
        if (orientation != RecyclerView.VERTICAL && orientation != RecyclerView.LAYOUT_DIRECTION_LTR) { //HORIZONTAL
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    /**
     * Draws the dividers
     *
     * @param c canvas
     * @param parent recycler view
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // A vertical list gets horizontal lines, drawn below each child, and any other orientation
        // gets vertical lines.
        if (orientation == RecyclerView.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * Reserves space for the divider
     *
     * @param outRect position rect
     * @param view current view
     * @param parent recycler view
     */
    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView view) {

        // The reserved space must match what is drawn: the bottom gap for vertical lists, the
        // right gap otherwise.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    /**
     * Draw vertical separator
     *
     * @param c canvas
     * @param parent parent view
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            // The line width uses the intrinsic width, matching the reserved offset.
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Draw horizontal separator
     *
     * @param c canvas
     * @param parent parent view
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);
            // A new RecyclerView is allocated for every child on every draw and then left unused.
            RecyclerView rv = new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // bottomMargin puts the line just below the child's margin box.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
