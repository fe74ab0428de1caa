/*
 * Shows font samples. Each row renders "ABC" in a Typeface loaded from the asset path at that
 * index, on alternating gray and white backgrounds. getView casts the context to Activity to get
 * its inflater, so the context must be an Activity.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.R;

public class FontAdapter extends BaseAdapter {

    Context context;
    String[] fontNames;

    public FontAdapter(Context context, String[] objects) {
        this.context = context;
        this.fontNames = objects;
    }

    @Override
    public int getCount() {
        return fontNames.length;
    }

    @Override
    public Object getItem(int position) {
        // Both the item and the id are just the position.
        return position;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();

        View view = inflater.inflate(R.layout.single_raw_font, parent, false);
        FontViewHolder holder = new FontViewHolder();
        holder.fontText = (TextView) view.findViewById(R.id.tv_font);

        // A new Typeface is built from assets on each getView call. Each fontNames entry must be a
        // path inside the app's assets.
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), fontNames[position]);
        holder.fontText.setTypeface(myFont);
        holder.fontText.setText("ABC");
        // Even positions get gray and odd ones white, so rows 0 and 2 are gray and row 1 is white.
        if (position % 2 == 0) {
            holder.fontText.setBackgroundColor(context.getResources().getColor(R.color.cell_color_gray));
        } else {
            holder.fontText.setBackgroundColor(context.getResources().getColor(R.color.cell_color_white));
        }

        return view;
    }


    /**
     * Holds the row's TextView. A new holder is made per row and is not stored on the view.
     */
    public static class FontViewHolder {
        public TextView fontText;
    }
}
