/*
 * Shows a paged list of songs for one actor, named by the "Actor_name" intent extra. With a
 * network, loadSongs sends a MovieRequestTask with request code 1 for the first page, and loadMore
 * sends code 2 when the list is scrolled to its footer. Both answers return to
 * onMovieRequestSuccess or onMovieRequestFailure, where code 1 rebuilds the song list and code 2
 * appends to it. Every parsed song is also written through DatabaseHelper, and without a network
 * the list is filled from that cache. loadedCount, isLoadingMore and songs are shared by the
 * request, callback and scroll paths, and they decide which offset is asked for next and whether
 * another page may start.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.db.DatabaseHelper;
import app.model.Selection;
import app.model.Song;
import app.network.MovieRequestTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.SongListAdapter2;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActorSongsActivity extends BaseActivity implements MovieRequestTask.MovieRequestListener {


    //----------------------------------------------------------------------------------------------
    //                                        Variable
    //----------------------------------------------------------------------------------------------

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lv_movie_list)
    ListView listview;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    Context context;
    View loadingView;
    LayoutInflater layoutInflater;
    AppUtility networkHelper;
    ProgressDialog progressDialog;
    /**
     * Holds the last parsed response array, replaced on every successful request.
     */
    JSONArray songArray;
    JSONObject lastSongJson;
    String actorName = "";
    DatabaseHelper songCache;
    /**
     * Backing list for songAdapter. Code 1 responses replace it, and code 2 responses add to it.
     */
    ArrayList<Song> songs;
    /**
     * Number of songs fetched so far. It is sent with each request, so it acts as the offset for
     * the next page, and a pull-to-refresh resets it to 0.
     */
    int loadedCount = 0;
    SongListAdapter2 songAdapter;
    MyApplication app;
    /**
     * True while a page request is running, or after the server reported no more records. onScroll
     * checks it before calling loadMore, which stops duplicate and endless page requests.
     */
    boolean isLoadingMore = false;

    private AdView adView;


    //----------------------------------------------------------------------------------------------
    //                                        Override Methods
    //----------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_movies);

        ButterKnife.bind(this);

        // The banner ad loads independently of the song data.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // init must run before setupListeners, because loadSongs uses networkHelper,
        // progressDialog and actorName, which init sets.
        init();

        setupListeners();
    }

    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onMovieRequestFailure(String error, int requestCode, Selection selection) {
        // Every outcome clears the busy state (footer spinner, dialog, refresh indicator and
        // isLoadingMore), so the user can retry or scroll again.
        loadingView.setVisibility(View.GONE);
        isLoadingMore = false;
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        networkHelper.reportError(app.getIpAddress2(), error, "OnError", selection);

        // Show appropriate no-data states
        if (requestCode == 1) {
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onMovieRequestSuccess(String response, int requestCode, Selection selection) {
        try {
            loadingView.setVisibility(View.GONE);
            isLoadingMore = false;
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            ll_no_internet.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.GONE);
            ll_no_record.setVisibility(View.GONE);

            if (requestCode == 1) {
                // The server's empty answer is plain text, not JSON, so it is checked before
                // parsing.
                if (response.contains("No Record Found")) {
                    ll_no_record.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    // Set to true rather than false, so onScroll never asks for another page after
                    // the server has none.
                    isLoadingMore = true;
                    return;
                }
                songArray = new JSONArray(response);
                // A fresh list, so a refresh replaces the old rows instead of adding to them.
                songs = new ArrayList<>();

                for (int i = 0; i < songArray.length(); i++) {
                    lastSongJson = songArray.getJSONObject(i);
                    if (lastSongJson != null) {
                        Song song = parseSong(lastSongJson);
                        songs.add(song);
                        // Example: a first page of 20 songs raises loadedCount from 0 to 20, and
                        // the next loadMore asks from 20.
                        loadedCount++;
                        // Each song is also stored in the search cache, which loadSongs reads when
                        // offline.
                        songCache.insertSearchSong(song.songId, song.movieId, song.songName, song.releaseDate,
                                song.artist, song.lyrics, song.modifiedDate, song.updateSongDate,
                                song.modifiedDateAlt, song.movieName, song.language, song.music, song.actors);
                    }
                }
                showSongList();

            } else if (requestCode == 2) {
                // No more pages: isLoadingMore stays true, so scrolling to the end no longer
                // triggers requests.
                if (response.contains("No Record Found")) {
                    loadingView.setVisibility(View.GONE);
                    isLoadingMore = true;
                    return;
                }
                songArray = new JSONArray(response);

                for (int i = 0; i < songArray.length(); i++) {
                    lastSongJson = songArray.getJSONObject(i);
                    if (lastSongJson != null) {
                        Song song = parseSong(lastSongJson);
                        songs.add(song);
                        loadedCount++;
                        songCache.insertSearchSong(song.songId, song.movieId, song.songName, song.releaseDate,
                                song.artist, song.lyrics, song.modifiedDate, song.updateSongDate,
                                song.modifiedDateAlt, song.movieName, song.language, song.music, song.actors);
                    }
                }

                // Setting the adapter again would jump to the top, so the first visible row is
                // saved and restored after the new songs are appended.
                int scrollPosition = listview.getFirstVisiblePosition();
                listview.setAdapter(songAdapter);
                songAdapter.notifyDataSetChanged();
                listview.setSelection(scrollPosition);
                isLoadingMore = false;
            }

        } catch (Exception e) {
            // Any parse or view error is reported through networkHelper; only request code 1 then
            // shows the no-data state.
            e.printStackTrace();
            networkHelper.reportError(app.getIpAddress2(), e.toString(), "OnProcessFinish", selection);

            if (requestCode == 1) {
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    //                                        Button Click Callback
    //----------------------------------------------------------------------------------------------

    @OnClick({R.id.iv_back_home, R.id.btn_okay})
    public void setBack() {
        onBackPressed();
    }

    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {
        // Retries from the first page; loadSongs resets loadedCount to 0 before the request.
        loadSongs();
    }

    //----------------------------------------------------------------------------------------------
    //                                        Custom Method
    //----------------------------------------------------------------------------------------------

    private void init() {
        app = (MyApplication) getApplication();
        context = this;
        networkHelper = new AppUtility(this);
        songCache = new DatabaseHelper(context);

        actorName = getIntent().getStringExtra("Actor_name");
        tv_header_name.setText(actorName + getResources().getString(R.string.s_song_list));
        // Search is not offered on this screen.
        iv_search.setVisibility(View.GONE);

        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Footer shown under the list while a further page loads. It is inflated without a parent
        // and added in showSongList.
        loadingView = layoutInflater.inflate(R.layout.listview_loading_layout, null);

        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
    }

    private void setupListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset so the refresh asks for the first page again rather than the next one.
                loadedCount = 0;
                loadSongs();
            }
        });
        // Load the first page of songs when the activity is created
        loadSongs();
    }


    private void loadSongs() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);

        // With a network, the VPN check comes first; if a VPN is detected, a snackbar is
        // shown, the refresh indicator is cleared and nothing is loaded.
        if (networkHelper.isNetworkConnected()) {
            if (networkHelper.isVpnActive()) {
                networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            isLoadingMore = true;
            loadedCount = 0;
            progressDialog.show();
            MovieRequestTask movieRequest = new MovieRequestTask(
                    Constant.GetAppPackage(context),
                    app.getIpAddress2(),
                    actorName,
                    Constant.GetSongEndPoint(),
                    Integer.toString(Constant.defaultOffset),
                    Integer.toString(loadedCount),
                    1);
            movieRequest.listener = this;
            movieRequest.execute();
        }else {
            // Offline path: songs saved by earlier searches are tried first. If there are none,
            // songs falls back to findSongsByActors, and the no-internet view is shown only when
            // that is empty too.
            songs = songCache.searchSearchSongsByActors(actorName);
            if (songs == null || songs.size() <= 0) {
                songs = songCache.findSongsByActors(actorName);
            }
            if (songs == null || songs.size() <= 0) {
                ll_no_internet.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
            swipeRefreshLayout.setRefreshing(false);
            showSongList();
        }
    }

    private void showSongList() {
        // With no songs nothing is bound, so the list keeps whatever adapter it had before.
        if (songs.size() > 0) {
            songAdapter = new SongListAdapter2(songs, this);
            listview.setAdapter(songAdapter);

            // The footer is added only once, even though showSongList runs again on every refresh.
            if (listview.getFooterViewsCount() <= 0) {
                listview.addFooterView(loadingView);
            }

            listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // totalItemCount includes the footer, so the condition is met when the footer
                    // becomes visible. For example, 20 songs plus the footer give 21, and
                    // firstVisibleItem 15 with 6 visible rows reaches 21.
                    if ((firstVisibleItem + visibleItemCount) == totalItemCount && !isLoadingMore) {
                        loadMore();
                    }
                }
            });
        }
    }


    private Song parseSong(JSONObject songJson) {
        Song song = new Song();
        // optInt and optString return 0 and "" for missing keys, so a partial record still parses.
        // Text fields go through Html.fromHtml to turn HTML entities into plain text.
        song.songId = songJson.optInt("SongId");
        song.movieId = songJson.optInt("MovieId");
        song.songName = Html.fromHtml(songJson.optString("SongName")).toString();
        song.lyrics = songJson.optString("Lyrics");
        song.artist = Html.fromHtml(songJson.optString("Artist")).toString();
        song.releaseDate = songJson.optString("ReleaseDate");
        song.modifiedDate = songJson.optString("ModifiedDate");
        song.updateSongDate = songJson.optString("UpdateSongDate");
        // modifiedDateAlt is read from the same "ModifiedDate" key as modifiedDate.
        song.modifiedDateAlt = songJson.optString("ModifiedDate");
        song.actors = Html.fromHtml(songJson.optString("Actors_Actresses")).toString();
        song.movieName = Html.fromHtml(songJson.optString("MovieName")).toString();
        song.language = songJson.optString("Language");
        song.music = songJson.optString("Music");

        return song;
    }

    public void loadMore() {
        try {
            // After an offline start, loadedCount is still 0, so it is seeded with the count of
            // songs shown in the list; for example, 25 shown songs make the next request
            // start at 25. A failure here is only logged, and loadedCount stays 0.
            if (loadedCount == 0) {
                loadedCount = songs.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (networkHelper.isNetworkConnected()) {
            if (networkHelper.isVpnActive()) {
                networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
                return;
            }
            // Set before the request starts, so further scroll events during the request do not
            // send a second one.
            isLoadingMore = true;
            loadingView.setVisibility(View.VISIBLE);

            // Create and execute MovieRequestTask for loading more songs
            MovieRequestTask movieRequest = new MovieRequestTask(
                    Constant.GetAppPackage(context),
                    app.getIpAddress2(),
                    actorName,
                    Constant.GetSongEndPoint(),
                    Integer.toString(Constant.defaultOffset),
                    Integer.toString(loadedCount),
                    2);
            movieRequest.listener = this;
            movieRequest.execute();
        } else {
            // Offline scrolling just hides the footer. isLoadingMore stays false, so the next
            // scroll to the end tries again.
            isLoadingMore = false;
            loadingView.setVisibility(View.GONE);
        }
    }
}
