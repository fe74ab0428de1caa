/*
 * Base RecyclerView adapter that can show an optional header in the first slot and an optional
 * footer in the last slot, with regular items in between. getItemViewType maps each position to
 * type 0 (header), 1 (item) or 2 (footer), and onCreateViewHolder sends each type to the matching
 * abstract factory that a subclass implements.
 */
package com.EvvaVan.SalmanKhan.Utility;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean hasHeader;
    private boolean hasFooter;

    public HeaderFooterAdapter(List<T> dataset, boolean hasHeader, boolean hasFooter) {
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
    }

    /**
     * Depends on getItemCount from the subclass, so that count must include the header and footer
     * slots. Example: 10 items with both slots gives 12, so the footer is at position 11.
     */
    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    protected abstract RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 1) {
            return createItemViewHolder(inflater, parent);
        } else if (viewType == 0) {
            return createHeaderViewHolder(inflater, parent);
        } else if (viewType == 2) {
            return createFooterViewHolder(inflater, parent);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The header check runs first, so with a count of 1 and both flags set, position 0 is
        // treated as the header.
        if (hasHeader && isHeaderPosition(position)) {
            return 0;
        } else if (hasFooter && isFooterPosition(position)) {
            return 2;
        }
        return 1;
    }

    /**
     * Only the flag changes; no notify call is made here, so rows already bound keep their old
     * view types until the adapter is notified.
     */
    public void hideFooter() {
        hasFooter = false;
    }

    public void showFooter() {
        hasFooter = true;
    }
}
