/*
 * Backs a sectioned, filterable list of ActorCounts, showing each name beside one of three counts
 * chosen by displayMode. setItems stores the list and builds a SectionList from the names for
 * SectionedAdapter to use for section headers. matches decides which items pass a filter query.
 * getView fills a new or recycled row, then has bindSectionHeader set up the header view for that
 * position.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.CustomClass.PinHeader.SectionList;
import com.EvvaVan.SalmanKhan.CustomClass.PinHeader.SectionedAdapter;
import com.EvvaVan.SalmanKhan.R;

import app.model.ActorCounts;

import java.util.ArrayList;
import java.util.Locale;

public class HintAdapter extends SectionedAdapter<ActorCounts> {
    public ArrayList<ActorCounts> items;
    private LayoutInflater inflater;
    private int displayMode;

    public HintAdapter(Context context, ArrayList<ActorCounts> items, LayoutInflater layoutInflater, int displayMode) {
        this.inflater = layoutInflater;
        this.displayMode=displayMode;
        setItems(items);
    }

    /**
     * Builds one name per item, in list order. A null list yields an empty array instead of
     * throwing.
     */
    private String[] toNameArray(ArrayList<ActorCounts> items) {
        ArrayList<String> strings = new ArrayList<>();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                strings.add(items.get(i).getName());
            }
        }
        return strings.toArray(new String[strings.size()]);
    }

    @Override
    public ArrayList<ActorCounts> getItems() {
        return items;
    }

    public void setItems(ArrayList<ActorCounts> items) {
        this.items = items;
        String[] nameString = toNameArray(items);
        // The section list is rebuilt on every call, so the headers follow the newly set items.
        setSectionList(new SectionList(nameString, true));
    }

    @Override
    public boolean matches(ActorCounts itemObject, CharSequence cs) {
        // A null or empty query matches every item.
        if (TextUtils.isEmpty(cs)) return true;
        String name = itemObject.getName();
        // A case-insensitive substring test in the default locale: query "khan" matches "Salman
        // Khan". An item with a null or empty name never matches a non-empty query.
        return (!(TextUtils.isEmpty(name))) && name.toLowerCase(Locale.getDefault()).contains(cs.toString().toLowerCase(Locale.getDefault()));
    }

    @Override
    public CharSequence getSectionName(int position) {
        // Here position indexes the sections array, not the items. Each entry is cast to
        // SectionList.Section to read its name.
        return ((SectionList.Section) getSections()[position]).getName();
    }

    public ActorCounts getItemAt(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HintViewHolder holder;
        // The three TextViews are looked up only for newly inflated rows. A recycled convertView
        // gets its holder back from the tag.
        if (convertView == null) {
            holder = new HintViewHolder();
            convertView = inflater.inflate(R.layout.single_raw_hint, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.tv_single_raw);
            holder.count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.header = (TextView) convertView.findViewById(R.id.header_text);
            convertView.setTag(holder);
        } else {
            holder = (HintViewHolder) convertView.getTag();
        }
        ActorCounts item = getItem(position);
        holder.name.setText(item.getName());
        // Mode 1 shows the song count, 2 the movie count and 3 the dialogue count, each in
        // parentheses, such as "(12)". Any other mode leaves the count text as it was, so a
        // recycled row keeps its old count.
        switch (displayMode){
            case 1:
                holder.count.setText("(" + item.getSongCount() + ")");
                break;
            case 2:
                holder.count.setText("(" + item.getMovieCount() + ")");
                break;
            case 3:
                holder.count.setText("(" + item.getDialogueCount() + ")");
                break;
        }
        // Runs for every row, new or recycled, so the header view is bound again for the current
        // position.
        bindSectionHeader(holder.header, null, position);
        return convertView;
    }

    private static class HintViewHolder {
        TextView name;
        TextView count;
        TextView header;
    }
}
