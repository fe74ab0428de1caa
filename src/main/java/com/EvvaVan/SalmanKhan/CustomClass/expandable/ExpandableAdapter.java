/*
 * flatten turns the groups and a per-group expanded flag into rows, the list of shown positions.
 * getItemCount, getItemViewType and onBindViewHolder all read rows. A tap on a header flips its
 * flag, rebuilds rows and notifies only the child range after that header. expanded is sized once
 * from the groups list, so that list must keep its size.
 */
package com.EvvaVan.SalmanKhan.CustomClass.expandable;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows groups as header rows, each followed by its child rows while it is open. A tap on a header
 * opens or closes its group. Subclasses make and fill the two kinds of holder.
 */
public abstract class ExpandableAdapter<GVH extends ExpandableGroupViewHolder, CVH extends ExpandableChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;
    private List<? extends ExpandableItem> groups;
    private boolean[] expanded;
    /** One {group index, child index} per shown row; child index -1 is the group's header. */
    private List<int[]> rows = new ArrayList<>();

    public ExpandableAdapter(List<? extends ExpandableItem> groups) {
        this.groups = groups;
        // Java fills new boolean arrays with false, so every group starts closed.
        this.expanded = new boolean[groups.size()];
        flatten();
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent);

    public abstract void onBindGroupViewHolder(GVH holder, int groupPosition, ExpandableItem group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, Object child);

    /** Mode 0 shows every group open; any other mode shows them all closed. */
    public void setExpandMode(int mode) {
        Arrays.fill(expanded, mode == 0);
        flatten();
        // Any number of rows may change, so the whole list is notified.
        notifyDataSetChanged();
    }

    private void flatten() {
        rows.clear();
        for (int g = 0; g < groups.size(); g++) {
            rows.add(new int[]{g, -1});
            // Example: an open group with 2 children followed by a closed one gives rows {0,-1},
            // {0,0}, {0,1}, {1,-1}, that is 4 rows.
            for (int c = 0; expanded[g] && c < groups.get(g).getChildItemList().size(); c++) {
                rows.add(new int[]{g, c});
            }
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] row = rows.get(position);
        ExpandableItem group = groups.get(row[0]);
        if (row[1] >= 0) {
            // The child binder gets the flat adapter position, not the child's index within its
            // group.
            onBindChildViewHolder((CVH) holder, position, group.getChildItemList().get(row[1]));
            return;
        }
        final GVH groupHolder = (GVH) holder;
        // setExpanded runs before the subclass bind, so the subclass can override that look.
        groupHolder.setExpanded(expanded[row[0]]);
        onBindGroupViewHolder(groupHolder, row[0], group);
        // Replaced on every bind, and it holds the holder, not the position, so the row is looked
        // up at tap time.
        groupHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(groupHolder);
            }
        });
    }

    private void toggle(GVH holder) {
        int position = holder.getAdapterPosition();
        // The tap is ignored while the holder has no adapter position.
        if (position == RecyclerView.NO_POSITION) return;
        int g = rows.get(position)[0];
        expanded[g] = !expanded[g];
        holder.setExpanded(expanded[g]);
        holder.onExpansionToggled(expanded[g]);
        // rows must be rebuilt before notifying so that counts match. Example: opening a header at
        // position 3 with 4 children inserts rows 4 to 7.
        flatten();
        int count = groups.get(g).getChildItemList().size();
        if (expanded[g]) notifyItemRangeInserted(position + 1, count);
        else notifyItemRangeRemoved(position + 1, count);
    }
}
