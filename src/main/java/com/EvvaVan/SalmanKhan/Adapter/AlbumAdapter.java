/*
 * Shows a grid of image files, one square cell per Uri, and tracks which positions are selected in
 * a single SparseBooleanArray. Binding loads each Uri's string form as a File into the thumbnail.
 * Only while Constant.isNotificationEnabled is true does it dim selected cells and show their
 * select icon. Callers change the selection through toggleSelection and clearSelection, and read
 * it back through getSelectedCount, getSelectedPositions and isSelected, which all query that same
 * array. Selected positions are adapter indexes, so they stop matching the same image if imageUris
 * is reordered or shortened.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import app.listener.ItemSelectionListener;

import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ImageViewHolder> {
    /**
     * Each entry's toString() is passed straight to new File, so its string form must be a
     * filesystem path for the image to load.
     */
    ArrayList<Uri> imageUris;
    Context context;
    int itemLayoutId;
    /**
     * Used in pixels as both width and height of every inflated cell, which makes each cell
     * square.
     */
    int itemSize;

    public ItemSelectionListener loader;

    /**
     * Holds only true values, because unselecting deletes the key. So size() is the selected
     * count, and the keys are the selected positions, kept in ascending order.
     */
    private SparseBooleanArray selectedPositions;

    public AlbumAdapter(final ArrayList<Uri> imageUris, Context context, int itemLayoutId,int itemSize) {
        this.imageUris = imageUris;
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        new AppUtility(context);
        selectedPositions = new SparseBooleanArray();
        this.itemSize = itemSize;

    }

    @Override
    public int getItemCount() {
        // The item count is the Uri list size; a null list passed to the constructor fails here.
        return imageUris.size();
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {

        Glide.with(context).load(new File(imageUris.get(position).toString())).into(holder.thumbnail);

        // When the flag is off, every cell is reset to full opacity with a hidden icon. This
        // matters because a recycled holder may still carry the dimmed state of a position it
        // showed earlier.
        if(Constant.isNotificationEnabled){

            if (isSelected(position)){
                // setImageAlpha exists only from Jelly Bean on, so older devices show selection by
                // the icon alone. An alpha of 150 out of 255 is roughly 59% opacity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.thumbnail.setImageAlpha(150);
                }
                holder.selectIcon.setVisibility(View.VISIBLE);
            }else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.thumbnail.setImageAlpha(255);
                }
                holder.selectIcon.setVisibility(View.INVISIBLE);
            }

            // Reapplies the dim or icon state on every touch, using the position captured at bind
            // time. Returning false leaves the event unconsumed, so the view's own touch and click
            // handling still runs.
            holder.thumbnail.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (isSelected(position)){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.thumbnail.setImageAlpha(150);
                        }
                        holder.selectIcon.setVisibility(View.VISIBLE);
                    }else{
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.thumbnail.setImageAlpha(255);
                        }
                        holder.selectIcon.setVisibility(View.INVISIBLE);
                    }
                    return false;
                }
            });

        }else{

            // Clearing the listener keeps a recycled holder from reacting to touches with the
            // position it was bound to earlier.
            holder.thumbnail.setOnTouchListener(null);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.thumbnail.setImageAlpha(255);
            }
            holder.selectIcon.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setActivated(selectedPositions.get(position, false));

    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        // The fixed square params replace those from inflation. The 1 px padding leaves a thin gap
        // between neighbouring cells.
        view.setLayoutParams(new ViewGroup.LayoutParams(itemSize,itemSize));
        view.setPadding(1,1,1,1);
        return new ImageViewHolder(view);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder{
        public ImageView thumbnail,selectIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);

            // Both ids must exist in the layout passed as itemLayoutId; otherwise these fields are
            // null and binding fails.
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_single_raw);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }

    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    /**
     * The result is in ascending order because of the array's sorted keys: toggling 5 and then 2
     * returns [2, 5].
     */
    public List<Integer> getSelectedPositions() {
        List<Integer> positions = new ArrayList<>(selectedPositions.size());
        for (int i = 0; i < selectedPositions.size(); i++) {
            positions.add(selectedPositions.keyAt(i));
        }
        return positions;
    }

    /**
     * Scans every key in turn. Since only true values are stored, this gives the same answer as
     * get(position, false).
     */
    public boolean isSelected(int position) {
        boolean selectKey=false;
        for (int i = 0; i < selectedPositions.size(); i++) {
            if (selectedPositions.keyAt(i) == position){
                selectKey=true;
            }
        }
        return selectKey;
    }
    /**
     * A present key is deleted and an absent one is stored as true, so two calls on the same
     * position restore its earlier state. For example, toggling 3 twice leaves getSelectedCount
     * unchanged.
     */
    public void toggleSelection(int pos) {
        if (selectedPositions.get(pos, false)) {
            selectedPositions.delete(pos);
        }else {
            selectedPositions.put(pos, true);
        }

        notifyItemChanged(pos);

    }
}
