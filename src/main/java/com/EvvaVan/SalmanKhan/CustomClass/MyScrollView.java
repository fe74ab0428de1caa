package com.EvvaVan.SalmanKhan.CustomClass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView of a swipe card whose scrolling stays off until setScrolling(true), so that a card
 * whose text fits leaves every drag to the card stack.
 */
public class MyScrollView extends ScrollView {

    private boolean scrolling = false;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrolling && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrolling && super.onTouchEvent(event);
    }
}
