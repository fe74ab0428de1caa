/*
 * Shows the device's songs ordered by year and hands the tapped song to a callback. newInstance
 * stores that callback in a static field shared by every instance, so the most recent caller
 * receives taps from all of them. onCreateView builds the view only once, then loads the songs and
 * attaches the adapter.
 */
package com.EvvaVan.SalmanKhan.Fragment.Audio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.listener.ResultCallback;
import app.model.UserInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.EvvaVan.SalmanKhan.Adapter.DialogSongAdapter;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;

import java.util.ArrayList;

public class SongYearFragment extends Fragment {

    View rootView;
    ArrayList<UserInfo> songs = new ArrayList<>();
    DialogSongAdapter adapter;
    static ResultCallback songClickListener;
    private final ResultCallback ownListener = songClickListener;
    public static String sortType = "Latest";
    AppUtility helper;

    @BindView(R.id.lv_song_list)
    ListView listView;

    public static SongYearFragment newInstance(ResultCallback listener) {
        songClickListener = listener;
        return new SongYearFragment();
    }

    /**
     * Songs are queried only when read-storage permission is held; otherwise songs stays the empty list.
     */
    private void loadSongs() {
        helper = new AppUtility(getActivity());
        if (helper.hasReadStoragePermission(getActivity())) {
            songs = helper.querySongsSorted(getActivity(), "Year");
        }
    }

    private void setupList() {
        adapter = new DialogSongAdapter(getActivity(), songs);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes songs directly, which matches because the adapter was built
                // from the same list.
                if (songClickListener != null) {
                    songClickListener.onResult(songs.get(position));
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reusing rootView means that coming back to this fragment keeps the existing list instead
        // of querying and binding again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_song_list, container, false);
            ButterKnife.bind(this, rootView);

            loadSongs();
            setupList();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (songClickListener == ownListener) {
            songClickListener = null;
        }
    }
}
