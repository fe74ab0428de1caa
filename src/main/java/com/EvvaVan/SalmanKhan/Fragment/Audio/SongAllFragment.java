/*
 * Lists every song on the device when loader.hasPermission passes, and passes a tapped song to the
 * ResultCallback given to newInstance. onCreateView inflates the layout once, then calls loadSongs
 * to fill songs and showSongs to bind them; that order matters because showSongs reads songs. The
 * callback sits in a static field and is cleared in onDestroy only while it is still the one this
 * instance captured.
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

public class SongAllFragment extends Fragment {

    private static ResultCallback listener;
    /**
     * Captures the callback newInstance stored just before this constructor ran.
     */
    private final ResultCallback ownListener = listener;
    public static String title = "All Song";

    View rootView;
    @BindView(R.id.lv_song_list)
    ListView listView;

    AppUtility loader;
    DialogSongAdapter adapter;
    ArrayList<UserInfo> songs;

    public SongAllFragment() {
    }

    public static SongAllFragment newInstance(ResultCallback callback) {
        listener = callback;
        return new SongAllFragment();
    }

    private void loadSongs() {
        loader = new AppUtility(getActivity());
        // Without permission songs stays null, and showSongs then leaves the list with no adapter.
        if (loader.hasPermission(getActivity())) {
            songs = loader.getSongs(getActivity(), "Song");
        }
    }

    private void showSongs() {
        if (songs != null && songs.size() > 0) {
            adapter = new DialogSongAdapter(getActivity(), songs);

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Needed because onDestroy may already have set the shared callback to null.
                    if (listener != null) {
                        listener.onResult(songs.get(position));
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_song_list, container, false);
            ButterKnife.bind(this, rootView);
            loadSongs();
            showSongs();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener == ownListener) {
            listener = null;
        }
    }
}
