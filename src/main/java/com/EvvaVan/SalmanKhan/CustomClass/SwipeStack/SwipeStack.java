package com.EvvaVan.SalmanKhan.CustomClass.SwipeStack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * A stack of cards built from an adapter: the top card follows a sideways drag and, dragged past a
 * third of the width, flies off to that side and the next card comes up. The listener hears of each
 * swipe with the swiped card's adapter position, and of the stack running out.
 */
public class SwipeStack extends FrameLayout {

    private static final int VISIBLE_CARDS = 3;

    private BaseAdapter adapter;
    private SwipeListener listener;
    /** Adapter position of the top card. */
    private int currentPosition = 0;
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;

    public interface SwipeListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        resetStack();
    }

    public void setListener(SwipeListener listener) {
        this.listener = listener;
    }

    /** Starts again from the first card. */
    public void resetStack() {
        currentPosition = 0;
        fillStack();
    }

    /** Rebuilds the cards from currentPosition on; the top card is the last child. */
    private void fillStack() {
        removeAllViews();
        int count = adapter == null ? 0 : Math.min(VISIBLE_CARDS, adapter.getCount() - currentPosition);
        float offset = 8 * getResources().getDisplayMetrics().density;
        for (int depth = count - 1; depth >= 0; depth--) {
            View card = adapter.getView(currentPosition + depth, null, this);
            card.setTranslationY(depth * offset);
            card.setScaleX(1 - depth * 0.04f);
            addView(card);
        }
    }

    private View topCard() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(event.getX() - downX);
            dragging = dx > touchSlop && dx > Math.abs(event.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final View card = topCard();
        if (card == null)
            return false;
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                card.setTranslationX(dx);
                card.setRotation(dx / getWidth() * 15);
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(dx) > getWidth() / 3f) {
                    final boolean toRight = dx > 0;
                    card.animate().translationX(toRight ? getWidth() * 1.5f : -getWidth() * 1.5f).setDuration(200)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    onCardSwiped(toRight);
                                }
                            });
                    return true;
                }
                // fall through: not far enough, the card goes back
            case MotionEvent.ACTION_CANCEL:
                card.animate().translationX(0).rotation(0).setDuration(200);
                return true;
        }
        return false;
    }

    private void onCardSwiped(boolean toRight) {
        int swipedPosition = currentPosition++;
        fillStack();
        if (listener == null)
            return;
        if (toRight)
            listener.onViewSwipedToRight(swipedPosition);
        else
            listener.onViewSwipedToLeft(swipedPosition);
        if (currentPosition >= adapter.getCount())
            listener.onStackEmpty();
    }
}
