/*
 * Previews frame choices over one bitmap. Every row shows the same image with a border drawable
 * from Constant.borderDrawables laid over it. Position 0 means no frame: its overlay is cleared
 * and a label shown instead. Later positions load their drawable through Glide. The context
 * must be an Activity for the inflater cast, and rows are inflated fresh on each call.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class FrameAdapter extends BaseAdapter {

    Context context;
    /**
     * Holds the entries of Constant.borderDrawables, one per row. Entry 0 is never loaded, because
     * position 0 is the no-frame row.
     */
    ArrayList<Integer> colors;
    Bitmap image;

    public FrameAdapter(Context context, Bitmap image) {
        this.context = context;
        this.colors = Constant.borderDrawables;
        this.image = image;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();

        View view = inflater.inflate(R.layout.single_raw_color_list, parent, false);
        ColorViewHolder holder = new ColorViewHolder();
        holder.colorView = (ImageView) view.findViewById(R.id.iv_single_raw_color);
        holder.frameView = (ImageView) view.findViewById(R.id.iv_single_raw_frame);
        holder.noFrameLabel = (TextView) view.findViewById(R.id.tv_no_frame);
        // Every row shows the same bitmap, so the rows differ only in the overlay.
        holder.colorView.setImageBitmap(image);
        // Position 0 is always "no frame", whatever borderDrawables holds at index 0. The overlay
        // is emptied and the label made visible.
        if (position == 0) {
            holder.frameView.setImageDrawable(null);
            holder.noFrameLabel.setVisibility(View.VISIBLE);
        } else {
            Glide.with(context).load(colors.get(position)).into(holder.frameView);
        }

        return view;
    }


    public static class ColorViewHolder {
        public ImageView colorView;
        public ImageView frameView;
        public TextView noFrameLabel;
    }
}
