/*
 * Shows actor names in the single_raw_actor_name_small row layout and marks any name found in
 * selectedNames with the vec_success drawable. Unlike ActorNameAdapter, its rows get no click
 * handler. Each getView call inflates a new row and binds its TextView through the nested
 * ViewHolder.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.EvvaVan.SalmanKhan.R;
import app.db.DatabaseHelper;

import java.util.Arrays;
import java.util.List;

public class ActorName_smallAdapter extends BaseAdapter {

    LayoutInflater inflater;
    String[] names;
    String[] selectedNames;
    Activity activity;

    public ActorName_smallAdapter(Activity activity, LayoutInflater inflater, String[] names, String[] selectedNames) {
        this.inflater = inflater;
        this.names = names;
        this.selectedNames=selectedNames;
        this.activity = activity;
        new DatabaseHelper(activity);
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated on every call, so no row keeps a check mark from a name it showed
        // before. The drawable is only set, never cleared.
        view = inflater.inflate(R.layout.single_raw_actor_name_small, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.textView.setText(names[position]);
        // Names are compared with equals. If a name appears twice in names, both of its rows get
        // the mark.
        final List<String> mySelectedActorList= Arrays.asList(selectedNames);
        if (mySelectedActorList.contains(names[position])){
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.vec_success,0);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_actor_name)
        TextView textView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
