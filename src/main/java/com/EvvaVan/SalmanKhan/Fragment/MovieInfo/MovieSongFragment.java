/*
 * Shows the songs of one movie in a list, taken from the local database when the stored copy
 * matches the movie's current dates and downloaded otherwise. setMovieInfo must be called first.
 * Loading starts lazily once the fragment has both become visible and had its view created; it
 * then runs initialize, which builds the helpers and captures the two dates, and initData, which
 * picks cache or network. fetchSongs sends the request, replaces the stored songs on success and
 * switches between the list and the no-record, no-data and no-internet panels; pull-to-refresh and
 * the two retry buttons call it again.
 */
package com.EvvaVan.SalmanKhan.Fragment.MovieInfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.db.DatabaseHelper;
import app.listener.GenericCallback;
import app.listener.TrackCallback;
import app.model.MovieInfo;
import app.model.MovieJsonParser;
import app.model.Selection;
import app.model.Song;
import app.network.SongByMovieTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.RecyclerAdapter.SongListRvAdapter;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovieSongFragment extends Fragment {
    /**
     * Set by setMenuVisibility when the fragment first becomes visible, so an onCreateView that
     * runs afterwards knows to start loading.
     */
    boolean loadRequested = false;
    View rootView;
    @BindView(R.id.rv_song)
    RecyclerView rv_song;
    @BindView(R.id.swipe_refresh_song)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    Context context;
    ProgressDialog progressDialog;
    SongListRvAdapter songAdapter;
    AppUtility connectionUtils;
    DatabaseHelper songDatabase;
    MovieInfo movieInfo;
    /**
     * Stays null until the database lookup or a download assigns it; setMenuVisibility treats null
     * as the sign that loading is still needed.
     */
    ArrayList<Song> songs;
    JSONObject currentSongJson;
    JSONArray songArray;
    String country;
    String language;
    MyApplication app;

    private void initData() {
        // Show the stored songs when they match the movie's current dates, otherwise reload them
        try {
            // Any exception here, such as a database failure or a null result making size() throw,
            // falls through to the catch and downloads instead.
            songs = songDatabase.findSongsByMovie(movieInfo.getMovieId());
            // The cache is used only when the first stored song's dates equal the movie's current
            // ones; the fields named language and country actually hold those two dates, which
            // insertSong stores and findSongsByMovie reads back as modifiedDate and updateSongDate.
            if (songs.size() > 0 && songs.get(0).getModifiedDate().equals(language) && songs.get(0).getUpdateSongDate().equals(country)) {
                setupRecyclerView();
            } else {
                fetchSongs();
            }
        } catch (Exception e) {
            fetchSongs();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (connectionUtils.isNetworkConnected()) {
                    if (connectionUtils.isVpnActive()) {
                        connectionUtils.showSnackbar(rootView, getResources().getString(R.string.vpn_detected));
                        // With a VPN on, it stops the pull-to-refresh spinner and returns.
                        swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    fetchSongs();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Must run before initData or fetchSongs, since it creates connectionUtils, songDatabase and
     * progressDialog; it reads movieInfo, so setMovieInfo must have been called first or this
     * throws.
     */
    private void initialize() {
        app = (MyApplication) getActivity().getApplication();
        context = getActivity();
        connectionUtils = new AppUtility((FragmentActivity) context);
        songDatabase = new DatabaseHelper(context);

        // The dates are read once here, so a later change to movieInfo is not seen until
        // initialize runs again.
        language = movieInfo.getModifiedDate();
        country = movieInfo.getUpdateSongDate();

        progressDialog = new ProgressDialog(context, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
    }

    private void fetchSongs() {
        if (connectionUtils.isNetworkConnected()) {

            if (connectionUtils.isVpnActive()) {
                connectionUtils.showSnackbar(rootView, getResources().getString(R.string.vpn_detected));
                return;
            }

            // The dialog is shown only when the pull-to-refresh indicator is not already spinning,
            // so a swipe shows one indicator. The braced block below is not governed by this if
            // and runs on every fetch, hiding panels left by an earlier attempt.
            if (!swipeRefreshLayout.isRefreshing())
                progressDialog.show();
            {
                ll_no_internet.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.GONE);
                ll_no_record.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            new SongByMovieTask(Constant.GetAppPackage(context), app.getIpAddress2(), Integer.toString(movieInfo.movieId), new GenericCallback() {
                @Override
                public void onItem(Object response, int call, Selection selection) {
                    try {
                        progressDialog.cancel();
                        swipeRefreshLayout.setRefreshing(false);
                        // An empty answer arrives as a JSON string literal, quotes included,
                        // rather than as an array, so it is compared with the quotes before any
                        // parsing.
                        if (response.toString().equals("\"No Record Found\"")) {
                            ll_no_record.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                        } else {
                            songArray = new JSONArray(response.toString());
                            // Stored songs are deleted only when the new array has entries; for a
                            // response of [] the old rows stay in the database while the list is
                            // shown empty.
                            if (songArray != null && songArray.length() > 0)
                                songDatabase.deleteSongsByMovie(movieInfo.movieId);
                            songs = new ArrayList<Song>();
                            for (int i = 0; i < songArray.length(); i++) {
                                currentSongJson = songArray.getJSONObject(i);
                                if (currentSongJson != null) {
                                    Song currentSong = MovieJsonParser.parseSong(currentSongJson);
                                    songs.add(currentSong);
                                    // Each parsed song is both added to the shown list and written
                                    // to the database together with the two dates captured in
                                    // initialize.
                                    songDatabase.insertSong(currentSong, language, country, false);
                                }
                            }
                            setupRecyclerView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        connectionUtils.reportError(app.getIpAddress2(), e.toString(), "ReLoad -> onResponse", selection);
                        ll_no_data.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                    }
                }
            }, new TrackCallback() {
                @Override
                public void onTrack(String track, int call, Selection selection) {
                    progressDialog.cancel();
                    swipeRefreshLayout.setRefreshing(false);
                    connectionUtils.reportError(app.getIpAddress2(), track, "ReLoad -> OnErrorResponse", selection);
                    ll_no_data.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
            });
        } else {
            // Without a network, only the no-internet panel is shown; its retry button calls
            // fetchSongs again.
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {
        // A new layout manager and adapter are created on every call, so each load replaces the
        // list wholesale rather than updating it.
        rv_song.setLayoutManager(new LinearLayoutManager(context));
        songAdapter = new SongListRvAdapter(context, songs);
        rv_song.setAdapter(songAdapter);
    }

    /**
     * Both the general retry button and the no-internet retry button run the same fetch.
     */
    @OnClick({R.id.btn_retry_internet, R.id.btn_retry})
    public void SetRetry() {
        fetchSongs();
    }

    public void setMovieInfo(MovieInfo movieInfo) {
        this.movieInfo = movieInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_movie_songs, container, false);
        ButterKnife.bind(this, root);
        rootView = root;
        // If the fragment became visible before its view existed, loading starts here; it also
        // reruns each time the view is recreated, which re-reads the database.
        if (loadRequested) {
            initialize();
            initData();
        }
        return root;
    }

    // Songs are loaded lazily, the first time the fragment becomes visible
    @Override
    public void setMenuVisibility(boolean menuVisibility) {
        super.setMenuVisibility(menuVisibility);
        if (menuVisibility) {
            loadRequested = true;
            if (rootView != null) {
                // Loads only while songs is null, so showing the fragment again after a load does
                // not repeat it.
                if (songs == null) {
                    initialize();
                    initData();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps a dialog still on screen from outliving the fragment's activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
