/*
 * Fills a help list with one text row per string, inflating list_item_how_to_use for each
 * position. The context must be an Activity for the inflater cast. A failure while binding is
 * logged, and the row comes back without text.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.R;

import java.util.ArrayList;

public class HelpAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> items;

    public HelpAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * No item or id is exposed, so callers read from the list they passed in.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();

        View view = inflater.inflate(R.layout.list_item_how_to_use, parent, false);

        try {
            // The holder is local and serves only to reach the TextView.
            HowToViewHolder holder = new HowToViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.tv_help_text);
            holder.textView.setText(items.get(position));


        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }


    public static class HowToViewHolder {
        public TextView textView;
    }
}
