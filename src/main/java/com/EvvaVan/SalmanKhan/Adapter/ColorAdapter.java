/*
 * One colour swatch per colour value (not resource id) for a HorizontalListView. The context must
 * be an Activity for the inflater cast.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.EvvaVan.SalmanKhan.R;

import java.util.ArrayList;

/**
 * Values go straight to setBackgroundColor, so the list must hold ARGB colour ints. The item id is
 * simply the position.
 */
public class ColorAdapter extends BaseAdapter {

    Context context;
    ArrayList<Integer> colors;

    public ColorAdapter(Context context, ArrayList<Integer> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        // The count is read live from the shared list, so a change to it shows only once the
        // adapter is notified.
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // attachToRoot is false so the row is built with the parent's layout params and the list
        // view adds it itself. The row is inflated anew on each call.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.single_raw_color_list, parent, false);
        ImageView colorView = (ImageView) view.findViewById(R.id.iv_single_raw_color);
        colorView.setBackgroundColor(colors.get(position));
        return view;
    }
}
