package com.EvvaVan.SalmanKhan.CustomClass.expandable;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Holder of a child row of an ExpandableAdapter. */
public class ExpandableChildViewHolder extends RecyclerView.ViewHolder {
    public ExpandableChildViewHolder(View itemView) {
        super(itemView);
    }
}
