/*
 * Reports single taps on RecyclerView rows as item clicks with the row's adapter position. The
 * RecyclerView passes each touch through onInterceptTouchEvent, and a GestureDetector decides
 * whether that event finishes a single tap before the callback fires.
 */
package com.EvvaVan.SalmanKhan.Utility;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener listener;

    GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Returning true only here makes onTouchEvent report true for the event that ends a
            // single tap.
            @Override public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());

        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout
            // update is pending.
            listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
        }
        // Never intercepting leaves scrolling and child touch handling with the RecyclerView.
        return false;
    }

    @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) {}
    @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
