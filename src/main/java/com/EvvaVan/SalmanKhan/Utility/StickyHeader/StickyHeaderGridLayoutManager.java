/*
 * A grid for a StickyHeaderAdapter: headers take a whole row, items one cell each, and the header
 * of the section at the top stays pinned over the grid (pushed up by the next header), with a
 * shadow of the given size below it.
 */
package com.EvvaVan.SalmanKhan.Utility.StickyHeader;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StickyHeaderGridLayoutManager extends GridLayoutManager {

    /**
     * Set on attach and cleared on detach. While it is null, the span lookup gives every position
     * one cell.
     */
    private RecyclerView recyclerView;
    private int headerShadowSize;
    /**
     * One holder reused for every frame. It is created on first draw, rebound to the current
     * section each time, and dropped on detach.
     */
    private RecyclerView.ViewHolder pinnedHeader;

    private final RecyclerView.ItemDecoration pinnedHeaderDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            // The decoration draws after the children, so the pinned header covers the top rows.
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (!(adapter instanceof StickyHeaderAdapter) || parent.getChildCount() == 0)
                return;
            int position = parent.getChildAdapterPosition(parent.getChildAt(0));
            if (position == RecyclerView.NO_POSITION)
                return;
            // Walks back from the first visible child to the nearest header at or before it. It
            // stops at 0, which a StickyHeaderAdapter with any section maps to the header of
            // section 0.
            while (position > 0 && adapter.getItemViewType(position) != StickyHeaderAdapter.TYPE_HEADER)
                position--;
            if (pinnedHeader == null)
                pinnedHeader = adapter.onCreateViewHolder(parent, StickyHeaderAdapter.TYPE_HEADER);
            adapter.onBindViewHolder(pinnedHeader, position);
            View header = pinnedHeader.itemView;
            // The holder is not attached to the view tree, so nothing else measures or lays it
            // out. It gets the exact parent width, an unconstrained height, and is placed at the
            // top.
            header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, parent.getWidth(), header.getMeasuredHeight());
            int top = 0;
            // Finds the next section's header if it has moved into the pinned header's band, and
            // shifts the pinned one up by the overlap. For example, a 48 px header with the next
            // header's top at 30 is drawn at -18.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int childPosition = parent.getChildAdapterPosition(child);
                // A top of 0 or less means that header is already at the top and does not push.
                if (childPosition != RecyclerView.NO_POSITION && childPosition != position
                        && adapter.getItemViewType(childPosition) == StickyHeaderAdapter.TYPE_HEADER
                        && child.getTop() > 0 && child.getTop() < header.getHeight()) {
                    top = child.getTop() - header.getHeight();
                    break;
                }
            }
            canvas.save();
            canvas.translate(0, top);
            header.draw(canvas);
            // The shadow fades from the start colour to transparent across headerShadowSize pixels
            // below the header. It is drawn inside the same translation, so it moves up with the
            // header.
            if (headerShadowSize > 0) {
                Paint shadow = new Paint();
                shadow.setShader(new LinearGradient(0, header.getHeight(), 0, header.getHeight() + headerShadowSize,
                        0x40000000, 0, Shader.TileMode.CLAMP));
                canvas.drawRect(0, header.getHeight(), parent.getWidth(), header.getHeight() + headerShadowSize, shadow);
            }
            canvas.restore();
        }
    };

    public StickyHeaderGridLayoutManager(int spanCount) {
        // GridLayoutManager does not use the context.
        super(null, spanCount);
        // Headers fill a whole row and items take one cell each, so each section's items start on
        // a new row.
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return recyclerView != null && recyclerView.getAdapter() != null
                        && recyclerView.getAdapter().getItemViewType(position) == StickyHeaderAdapter.TYPE_HEADER ? getSpanCount() : 1;
            }
        });
    }

    public void setHeaderShadowSize(int size) {
        headerShadowSize = size;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Stored so the span lookup can ask the adapter for view types.
        recyclerView = view;
        view.addItemDecoration(pinnedHeaderDecoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Paired with the add on attach, so each attach leaves the decoration in the list once.
        // The holder is dropped because it was made for this parent.
        view.removeItemDecoration(pinnedHeaderDecoration);
        recyclerView = null;
        pinnedHeader = null;
    }
}
