/*
 * A RecyclerView adapter over sections: each section is a header followed by its items, so the
 * flat positions run [header 0, items of 0..., header 1, items of 1..., ...]. Subclasses create and
 * bind headers by section and items by section and offset within it.
 */
package com.EvvaVan.SalmanKhan.Utility.StickyHeader;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class StickyHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int section);

    public abstract StickyHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType);

    public abstract StickyItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType);

    public abstract void onBindHeaderViewHolder(StickyHeaderViewHolder holder, int section);

    public abstract void onBindItemViewHolder(StickyItemViewHolder holder, int section, int offset);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++)
            count += 1 + getSectionItemCount(section);
        return count;
    }

    /**
     * Returns {section, offset} for a flat position; offset -1 is the section's header.
     */
    private int[] locate(int position) {
        for (int section = 0; section < getSectionCount(); section++) {
            if (position <= getSectionItemCount(section))
                return new int[]{section, position - 1};
            position -= 1 + getSectionItemCount(section);
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, 0) : onCreateItemViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0)
            onBindHeaderViewHolder((StickyHeaderViewHolder) holder, at[0]);
        else
            onBindItemViewHolder((StickyItemViewHolder) holder, at[0], at[1]);
    }

    public static class StickyHeaderViewHolder extends RecyclerView.ViewHolder {
        public StickyHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class StickyItemViewHolder extends RecyclerView.ViewHolder {
        public StickyItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
