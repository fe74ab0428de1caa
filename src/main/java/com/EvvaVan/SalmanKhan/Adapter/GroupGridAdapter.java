/*
 * Every grid cell stands for a whole group of UserInfo entries and is given a fixed width and
 * height. When useAlternateName is set, the cell's label comes from the first entry's artist,
 * otherwise from its album. getItem returns the entire group list.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.UserInfo;

import com.EvvaVan.SalmanKhan.R;

import java.util.ArrayList;

/*
Adapter for a grid of song groups, showing the name of each group's first item
*/
public class GroupGridAdapter extends BaseAdapter {
    boolean useAlternateName = false;
    /**
     * Every inner list must contain at least one entry, because getView reads index 0 and an empty
     * group throws.
     */
    ArrayList<ArrayList<UserInfo>> songGroups;
    LayoutInflater inflater;
    int itemWidth;
    int itemHeight;

    public GroupGridAdapter(Context context, ArrayList<ArrayList<UserInfo>> songGroups,
                            int itemWidth, int itemHeight, boolean useAlternateName) {
        this.songGroups = songGroups;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.useAlternateName = useAlternateName;
    }

    @Override
    public int getCount() {
        return songGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return songGroups.get(position);

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflate grid item layout
        convertView = this.inflater.inflate(R.layout.single_raw_songs_grid,
                parent, false);



        // Inflating against the parent supplies LayoutParams, which are then overwritten with the
        // fixed size. If the params are missing, the catch lets the cell keep its layout's own
        // size rather than failing.
        try {
            // Set width and height
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            convertView.requestLayout();

        } catch (Exception e) {

            e.printStackTrace();
        }

        // Grid item name TextView
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);

        // The flag is fixed at construction, so every cell in one adapter uses the same naming.
        String collectionName = useAlternateName ? songGroups.get(position).get(0).getArtist() : songGroups.get(position).get(0).getAlbum();
        name.setText(collectionName);

        return convertView;
    }
}
