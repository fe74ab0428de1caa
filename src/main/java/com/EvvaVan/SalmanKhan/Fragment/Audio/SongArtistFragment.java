/*
 * Shows songs grouped by artist. A grid lists the artist groups; tapping one shows that artist's
 * songs in a list headed by the artist name, and the back control returns to the grid. The data is
 * loaded once in onCreateView, and only if loader.hasPermission passes. showGroup binds the chosen
 * group to the list, and showGrid and showList swap the visible pane. A tapped song goes to the
 * ResultCallback from newInstance, which is kept in a static field shared by all instances.
 */
package com.EvvaVan.SalmanKhan.Fragment.Audio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.listener.ResultCallback;
import app.model.UserInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.DialogSongAdapter;
import com.EvvaVan.SalmanKhan.Adapter.GroupGridAdapter;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;

import java.util.ArrayList;

public class SongArtistFragment extends Fragment {

    static ResultCallback listener;
    /**
     * Set in the constructor, so it holds the callback newInstance stored just before; onDestroy
     * uses it to tell whether the shared callback is still this instance's.
     */
    private final ResultCallback ownListener = listener;
    public static String categoryName = "Artist";

    View rootView;
    @BindView(R.id.gv_song_artist)
    GridView gridView;
    @BindView(R.id.lv_song_list)
    ListView listView;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.tv_song_header)
    TextView tv_song_header;

    AppUtility loader;
    ArrayList<UserInfo> artists;
    /**
     * Filled once by loadArtists; grid position n is groups.get(n), one run of same-artist songs.
     */
    ArrayList<ArrayList<UserInfo>> groups = new ArrayList<>();

    GroupGridAdapter gridAdapter;
    DialogSongAdapter listAdapter;

    public SongArtistFragment() { }

    public static SongArtistFragment newInstance(ResultCallback callback) {
        listener = callback;
        return new SongArtistFragment();
    }

    /**
     * The tapped song is looked up from groups at click time, using the grid position captured
     * here.
     */
    private void showGroup(final int groupIndex){
        listAdapter = new DialogSongAdapter(getActivity(), groups.get(groupIndex));
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onResult(groups.get(groupIndex).get(position));
                }
            }
        });
    }

    private void loadArtists() {
        loader = new AppUtility(getActivity());
        if (loader.hasPermission(getActivity())) {
            artists = loader.getSongs(getActivity(), "Artist");

            // The grid adapter and click handler are set only inside this branch, so with no
            // permission or no songs the grid has no adapter.
            if(artists.size() > 0){
                // group consecutive songs that share the same artist
                ArrayList<UserInfo> simpleArrayList = new ArrayList<>();
                // Only neighbouring songs merge: artists X, Y, Y give groups [X] and [Y, Y], while
                // X, Y, X gives three groups. A run ends when an artist differs from the run's
                // first song, and the final run is added at the last index.
                for (int i = 0; i < artists.size(); i++) {

                    if(i != 0 && !simpleArrayList.get(0).getArtist().equals(artists.get(i).getArtist())){
                        groups.add(simpleArrayList);
                        simpleArrayList = new ArrayList<>();
                    }
                    simpleArrayList.add(artists.get(i));
                    if(i+1 == artists.size()){
                        groups.add(simpleArrayList);
                    }
                }

                // Width comes from loader.getColumnWidth(4) and height is that plus a quarter,
                // e.g. 160 gives 200.
                gridAdapter = new GroupGridAdapter(getActivity(), groups, loader.getColumnWidth(4), loader.getColumnWidth(4) + loader.getColumnWidth(4)/4, true);
                gridView.setAdapter(gridAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        showGroup(position);
                        showList();
                        tv_song_header.setText(groups.get(position).get(0).getArtist());

                    }
                });
            }
        }


    }

    private void showGrid(){
        gridView.setVisibility(View.VISIBLE);
        ll_list.setVisibility(View.GONE);
    }

    private void showList(){
        ll_list.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_back)
    public void setBack(){
        showGrid();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs loadArtists only on first inflation, since it appends to groups and would otherwise
        // duplicate them.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_song_artist_list, container, false);
            ButterKnife.bind(this, rootView);

            loadArtists();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the shared callback alone if a newer newInstance call replaced it.
        if (listener == ownListener) {
            listener = null;
        }
    }
}
