/*
 * Shows media thumbnails grouped into sections under sticky headers and tracks which cells the
 * user selected. Selection is stored per section in a SparseBooleanArray keyed by the item's
 * position within its section, in a list that runs parallel to sections. toggleSelection changes
 * that data and rebinds one cell; getSelectedItems and getSelectionCount read it, and
 * clearSelection resets it. The dimmed image and check icon appear only while
 * Constant.isNotificationEnabled is true; otherwise cells are drawn plain, though the selection
 * data is kept.
 */
package com.EvvaVan.SalmanKhan.Adapter.RecyclerAdapter;

import android.content.Context;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.listener.ItemSelectionListener;
import app.model.MediaSource;
import com.bumptech.glide.Glide;

import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.StickyHeader.StickyHeaderAdapter;

import java.util.ArrayList;

/**
 * Gallery adapter that is able to store selected item data.
 */
public class SelectableGalleryAdapter extends StickyHeaderAdapter {
    public ItemSelectionListener selectionListener;
    private ArrayList<ArrayList<MediaSource>> sections;
    /**
     * One array per section, at the same index as in sections; only true entries exist, because
     * toggleSelection deletes instead of storing false, so the number of keys equals the number of
     * selected cells.
     */
    private ArrayList<SparseBooleanArray> selectedStates;
    private int cellWidth;
    private int cellHeight;

    /**
     * Compared with each section's first label to show "Today" or "Yesterday" instead.
     */
    private String yesterdayKey;
    private String todayKey;

    /**
     * Cell sizes are applied as pixel LayoutParams to every item view. The selection arrays are
     * sized here from the section count, so sections must keep that count unless clearSelection
     * rebuilds them.
     */
    public SelectableGalleryAdapter(Context context, ArrayList<ArrayList<MediaSource>> sections, int CellWidth, int CellHeight, String todayKey, String yesterdayKey) {
        this.sections = sections;
        selectedStates = new ArrayList<>();
        cellWidth = CellWidth;
        cellHeight = CellHeight;
        this.todayKey = todayKey;
        this.yesterdayKey = yesterdayKey;

        for (int i = 0; i < sections.size(); ++i) {
            selectedStates.add(new SparseBooleanArray());
        }
    }

    /**
     * True when itemPosition is a key in that section's array; since only selected cells are
     * stored, having the key means selected.
     */
    private boolean isSelected(int sectionIndex, int itemPosition) {
        boolean found = false;
        for (int i = 0; i < selectedStates.size(); ++i) {
            for (int j = 0; j < selectedStates.get(sectionIndex).size(); ++j) {
                if (selectedStates.get(sectionIndex).keyAt(j) == itemPosition) {
                    found = true;
                }
            }
        }
        return found;
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public int getSectionItemCount(int i) {
        return sections.get(i).size();
    }

    @Override
    public StickyHeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cell_header, viewGroup, false);
        return new GalleryHeaderHolder(view);
    }

    @Override
    public StickyItemViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_item, viewGroup, false);
        // Every cell gets the fixed size from the constructor; the 1-pixel padding leaves a thin
        // gap between thumbnails.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(cellWidth, cellHeight);
        view.setLayoutParams(params);
        view.setPadding(1, 1, 1, 1);

        return new GalleryItemHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(StickyHeaderViewHolder stickyHeaderViewHolder, int i) {
        final GalleryHeaderHolder holder = (GalleryHeaderHolder) stickyHeaderViewHolder;

        // The label is read from the section's first item, so every section needs at least one
        // item.
        if (sections.get(i).get(0).getLabel().equals(todayKey)) {
            holder.label.setText("Today");
        } else if (sections.get(i).get(0).getLabel().equals(yesterdayKey)) {
            holder.label.setText("Yesterday");
        } else {
            holder.label.setText(sections.get(i).get(0).getLabel());
        }
    }

    @Override
    public void onBindItemViewHolder(StickyItemViewHolder stickyItemViewHolder, final int sectionIndex, final int itemPosition) {
        final GalleryItemHolder holder = (GalleryItemHolder) stickyItemViewHolder;
        Glide.with(holder.rootView.getContext())
                .load(sections.get(sectionIndex).get(itemPosition).getUri().toString())
                .into(holder.image);

        // When the flag is off, the else branch clears the alpha, the check icon and the touch
        // listener, so a recycled cell shows no stale selection.
        if (Constant.isNotificationEnabled) {
            if (selectedStates.get(sectionIndex).get(itemPosition, false)) {
                // setImageAlpha exists only from Jelly Bean on; on older devices only the check
                // icon marks a selected cell.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.image.setImageAlpha(150);
                }
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.image.setImageAlpha(255);
                }
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }


            // Rereads the selection on each touch event and redraws the overlay; returning false
            // lets the event go on to other handlers, such as click listeners.
            holder.image.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (isSelected(sectionIndex, itemPosition)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.image.setImageAlpha(150);
                        }
                        holder.checkIcon.setVisibility(View.VISIBLE);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.image.setImageAlpha(255);
                        }
                        holder.checkIcon.setVisibility(View.INVISIBLE);
                    }
                    return false;
                }
            });
        } else {
            holder.image.setOnTouchListener(null);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.image.setImageAlpha(255);
            }
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }


        // The activated state follows the selection whatever the flag says, so state-list
        // drawables on the cell can react to it.
        holder.itemView.setActivated(selectedStates.get(sectionIndex).get(itemPosition, false));
    }

    /**
     * Walks the sections in order and each array's keys in ascending order: section 0 keys {2, 5}
     * and section 1 key {0} give [s0[2], s0[5], s1[0]].
     */
    public ArrayList<MediaSource> getSelectedItems() {
        ArrayList<MediaSource> mediaArray = new ArrayList<>();
        for (int i = 0; i < selectedStates.size(); ++i) {
            for (int j = 0; j < selectedStates.get(i).size(); ++j) {
                mediaArray.add(sections.get(i).get(selectedStates.get(i).keyAt(j)));
            }
        }
        return mediaArray;
    }

    public void clearSelection() {
        // Builds fresh empty arrays for all sections, then rebinds everything so every overlay
        // resets.
        selectedStates = new ArrayList<>();
        for (int i = 0; i < sections.size(); ++i) {
            selectedStates.add(new SparseBooleanArray());
        }
        notifyDataSetChanged();
    }

    public int getSelectionCount() {
        // Adds up the key counts of all sections, which equals the selected-cell count.
        int size = 0;
        for (int i = 0; i < selectedStates.size(); ++i) {
            for (int j = 0; j < selectedStates.get(i).size(); ++j) {
                size++;
            }
        }
        return size;
    }

    /**
     * sectionIndex and itemPosition address the selection data; position is the flat adapter
     * position, so notifyItemChanged rebinds only that cell.
     */
    public void toggleSelection(int sectionIndex, int itemPosition, int position) {
        if (selectedStates.get(sectionIndex).get(itemPosition, false)) {
            selectedStates.get(sectionIndex).delete(itemPosition);
        } else {
            selectedStates.get(sectionIndex).put(itemPosition, true);
        }
        notifyItemChanged(position);
    }

    /**
     * This is basic ViewHolder for our item rows.
     */
    public static class GalleryItemHolder extends StickyHeaderAdapter.StickyItemViewHolder {
        ImageView image;
        ImageView checkIcon;
        View rootView;

        GalleryItemHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.iv_single_raw);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_select);
            rootView = itemView;
        }
    }

    /**
     * This is basic ViewHolder for our header rows.
     */
    public static class GalleryHeaderHolder extends StickyHeaderAdapter.StickyHeaderViewHolder {
        TextView label;

        GalleryHeaderHolder(View itemView) {
            super(itemView);

            label = (TextView) itemView.findViewById(R.id.label);
        }
    }
}
