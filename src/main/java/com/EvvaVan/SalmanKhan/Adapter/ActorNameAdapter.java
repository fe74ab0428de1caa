/*
 * Gives a list view one row per entry in names, so the row count comes only from names and never
 * from selectedNames. Each getView call inflates a fresh row and binds its TextView through the
 * nested ViewHolder. It then attaches a tap handler that starts ActorProfileActivity with the
 * "Actor_name" extra, and adds a right-side drawable when the row's name is also in selectedNames.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.EvvaVan.SalmanKhan.Activity.ActorProfileActivity;
import com.EvvaVan.SalmanKhan.R;

import java.util.Arrays;
import java.util.List;

/*This Adapter is for showing actors list
* It will show a text view and clicking will redirect user to ActorProfileActivity
* If the actor is in selectedNames it will set a Check-mark icon right side of text view*/

public class ActorNameAdapter extends BaseAdapter {

    private String[] names;
    Context context;
    LayoutInflater inflater;
    private String[] selectedNames;

    public ActorNameAdapter(Context context, LayoutInflater inflater, String[] names, String[] selectedNames) {
        this.context = context;
        this.inflater = inflater;
        this.names = names;
        this.selectedNames=selectedNames;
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
        // convertView is ignored and a new row is inflated on every call. Because the drawable is
        // only ever set and never cleared, a fresh row cannot carry over a check mark from another
        // name.
        view = inflater.inflate(R.layout.single_raw_actor_name, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.textView.setText(names[position]);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActorProfileActivity.class);
                // position is final and captured by the listener, so the tap opens the profile for
                // the name shown in this row.
                intent.putExtra("Actor_name", names[position]);
                context.startActivity(intent);
            }
        });
        // The match uses String.equals and is exact and case-sensitive. With names {"A","B"} and
        // selectedNames {"B"}, only row 1 gets the icon.
        final List<String> mySelectedActorList= Arrays.asList(selectedNames);
        if (mySelectedActorList.contains(names[position])){
            // The int overload takes left, top, right and bottom resources, so vec_success goes on
            // the right and the zeros leave the other sides empty.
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
