package com.EvvaVan.SalmanKhan.CustomClass.expandable;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Holder of a group row of an ExpandableAdapter; a tap on the row opens or closes the group. */
public class ExpandableGroupViewHolder extends RecyclerView.ViewHolder {
    public ExpandableGroupViewHolder(View itemView) {
        super(itemView);
    }

    /** Called when a tap opens (true) or closes (false) the group, after setExpanded. */
    public void onExpansionToggled(boolean expanding) {
    }

    /** Sets the resting look of an open (true) or closed (false) group; called on every bind. */
    public void setExpanded(boolean expanded) {
    }
}
