package com.EvvaVan.SalmanKhan.Utility.PinHeader;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;

/**
 * The letter index beside a name list: one letter per section of the attached RecyclerView's
 * adapter (a SectionIndexer); touching a letter scrolls the list to the first name of that letter.
 */
public class IndexLayoutManager extends LinearLayout {
    private RecyclerView recyclerView;

    public IndexLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Called on every list rebuild: the letters are made again from the new adapter. */
    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        removeAllViews();
        if (!(recyclerView.getAdapter() instanceof SectionIndexer)) return;
        for (Object section : ((SectionIndexer) recyclerView.getAdapter()).getSections()) {
            TextView letter = new TextView(getContext());
            letter.setText(String.valueOf(section));
            letter.setTextColor(AppPreferences.getCurrentMode(getContext()) == 1 ? Color.LTGRAY : Color.DKGRAY);
            letter.setTextSize(11);
            letter.setGravity(Gravity.CENTER);
            addView(letter, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getChildCount();
        if (count == 0 || getHeight() == 0) return false;
        int section = Math.min(count - 1, Math.max(0, (int) (event.getY() * count / getHeight())));
        int position = ((SectionIndexer) recyclerView.getAdapter()).getPositionForSection(section);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        return true;
    }
}
