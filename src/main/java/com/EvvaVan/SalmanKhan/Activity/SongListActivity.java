/*
 * Shows the songs of one movie passed in through the launching intent. It first reads songs cached
 * in a local database for that movie. If none are cached, it asks SongByMovieTask for them, then
 * stores the parsed result back into the cache through onItem. A search mode swaps ll_main for
 * ll_search and filters the list through the adapter's Filter as the user types. The progress
 * dialog is shown in init and dismissed on each path that displays songs or an error panel.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.db.DatabaseHelper;
import app.model.MovieInfo;
import app.model.MovieJsonParser;
import app.model.Selection;
import app.model.Song;
import app.listener.GenericCallback;
import app.listener.TrackCallback;
import app.network.SongByMovieTask;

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

public class SongListActivity extends BaseActivity implements GenericCallback<String>, TrackCallback {


    /**
     * These fields are filled by ButterKnife.bind in onCreate. Nothing that touches them may run
     * before that call.
     */
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_songlist)
    LinearLayout linearLayout;
    @BindView(R.id.swipe_refresh_activity_song)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lv_main)
    ListView lv_main;
    @BindView(R.id.et_search)
    EditText et_search;
    private TextWatcher searchWatcher;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;

    InputMethodManager inputMethodManager;
    View currentFocusView;

    /**
     * Holds either the cached rows from the database or the list rebuilt from the latest server
     * response. The adapter is created over whichever list is current.
     */
    ArrayList<Song> songs;

    JSONArray songsArray;
    JSONObject lastSong;

    ProgressDialog progressDialog;

    /**
     * The launching intent must carry a MovieInfo under the key "MovieList"; init dereferences it
     * directly to read the name and id.
     */
    MovieInfo movieList;
    int movieId = 0;
    String movieName = "";

    MyApplication app;

    Filter filter;

    SongListAdapter2 adapter;

    Context context;

    DatabaseHelper songDatabase;

    AppUtility networkUtil;



    private AdView adView;

    /**
     * Shows the progress dialog immediately. It stays up until showSongs, onResult, onError or the
     * offline or VPN branch of loadSongsFromServer dismisses it.
     */
    private void init() {
        app = (MyApplication) getApplication();
        context = SongListActivity.this;
        networkUtil = new AppUtility(context);
        songDatabase = new DatabaseHelper(context);
        movieList = getIntent().getParcelableExtra("MovieList");
        movieName = movieList.getMovieName();
        movieId = movieList.getMovieId();
        progressDialog = new ProgressDialog(context, R.style.MyTheme);
        progressDialog
                .setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }

    /**
     * The header is the movie name followed by a string resource. The cache is consulted only for
     * a positive movieId: a non-empty cached list is shown directly, and an empty one falls
     * through to the server.
     */
    private void loadLocalSongs() {
        tv_header_name.setText(movieName + getResources().getString(R.string.s_song_list));
        if (movieId > 0) {
            songs = songDatabase.findSearchSongsByMovie(movieId);

            if (songs.size() > 0) {
                showSongs();
            } else {
                loadSongsFromServer();
            }
        }
    }


    /**
     * Both retry buttons reload from the server, skipping the cache.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {
        loadSongsFromServer();
    }

    /**
     * The keyboard is hidden first, while the focused search field is still visible and still
     * returns a window token. Clearing the text fires the text watcher, if one is installed, and
     * the empty query restores the full list.
     */
    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        hideKeyboard();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        et_search.setText("");
    }

    /**
     * All three error panels are hidden first, so after this runs at most one of them becomes
     * visible again.
     */
    private void loadSongsFromServer() {

        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);

        if (networkUtil.isNetworkConnected()) {
            if(networkUtil.isVpnActive()) {
                // With a VPN active, no request is sent; a snackbar shows and both spinners stop.
                networkUtil.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
                swipeRefreshLayout.setRefreshing(false);
                progressDialog.dismiss();
            }
            else {
                progressDialog.show();

                // The request uses the app package, the address from MyApplication and the movie
                // id as a string. The task starts itself and reports to onItem or onTrack on this
                // activity.
                new SongByMovieTask(
                        Constant.GetAppPackage(context),
                        app.getIpAddress2(),
                        String.valueOf(movieId), this, this);
            }
        } else {
            // Offline: the swipe spinner and the dialog are stopped, the list is hidden, and the
            // no-internet panel is shown in its place.
            swipeRefreshLayout.setRefreshing(false);
            progressDialog.dismiss();
            swipeRefreshLayout.setVisibility(View.GONE);
            ll_no_internet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after a cache hit and after each successful server result. A fresh adapter is built
     * over the current songs list, and the filter is taken from that adapter so searches apply to
     * it.
     */
    private void showSongs() {
        progressDialog.dismiss();

        adapter = new SongListAdapter2(songs, this);
        lv_main.setAdapter(adapter);

        filter = adapter.getFilter();

        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSongsFromServer();
            }
        });


        if (searchWatcher != null) {
            et_search.removeTextChangedListener(searchWatcher);
        }
        et_search.addTextChangedListener(searchWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //placing strings to lowercase for case insensitive.
                filter.filter(s.toString().toLowerCase().trim());
                lv_main.setFilterText(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * A failed request shows the no-data panel instead of the list and reports the message
     * together with the task's selection.
     */
    @Override
    public void onTrack(String result, int slot, Selection selection) {
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        ll_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        networkUtil.reportError(app.getIpAddress2(), result, "OnError", selection);
    }

    /**
     * songs is replaced before parsing, so a result discards any earlier list.
     */
    @Override
    public void onItem(String result, int slot, Selection selection) {
        progressDialog.dismiss();
        songs = new ArrayList<Song>();
        swipeRefreshLayout.setRefreshing(false);
        // The server signals an empty result with the JSON string literal "No Record Found",
        // quotes included. The comparison therefore includes the escaped quotes, and such a
        // response shows the no-record panel.
        if(result.equals("\"No Record Found\"")){
            ll_no_record.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }else{
            try {
                songsArray = new JSONArray(result);
                // Every entry is parsed first; cached rows for this movie are then deleted before
                // the new ones are inserted, so the cache mirrors this response instead of
                // accumulating duplicates. Null array entries are skipped.
                for (int i = 0; i < songsArray.length(); i++) {

                    lastSong = songsArray.getJSONObject(i);

                    if (lastSong != null) {
                        Song song =  MovieJsonParser.parseSong(lastSong);
                        songs.add(song);
                    }
                }
                songDatabase.deleteSearchSongsByMovie(movieId);
                for (Song song : songs) {
                    songDatabase.insertSearchSong(song.songId, song.movieId, song.songName, song.releaseDate, song.artist, song.lyrics, song.modifiedDate, song.updateSongDate, song.modifiedDateAlt, song.movieName, song.language, song.music, song.actors);
                }

                showSongs();
            } catch (Exception e) {
                e.printStackTrace();
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                networkUtil.reportError(app.getIpAddress2(), e.toString(), "OnProcessFinish", selection);
            }

        }
    }

    /**
     * The keyboard is hidden only when some view has focus, because its window token is needed.
     * With no focus this does nothing.
     */
    public void hideKeyboard() {

        currentFocusView = this.getCurrentFocus();
        if (currentFocusView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    currentFocusView.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        currentFocusView = this.getCurrentFocus();
        if (currentFocusView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // toggleSoftInput with SHOW_FORCED opens the keyboard even though no view asked for
            // it; setSerchLayout calls this right after requestFocus on the search field.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * While search mode is open, back closes it and clears the query instead of leaving the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (ll_search.getVisibility() == View.VISIBLE) {
            ll_main.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
            et_search.setText("");
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. The layout must be set before bind, bind before loadLocalSongs
        // (which writes tv_header_name), and init before loadLocalSongs (which needs movieId and
        // songDatabase).
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        ButterKnife.bind(this);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        init();
        loadLocalSongs();
    }

    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Both buttons route through onBackPressed, so in search mode they close the search first
     * rather than leaving.
     */
    @OnClick({R.id.iv_back_home, R.id.btn_okay})
    public void setBackHome() {
        onBackPressed();
    }

    /**
     * matches("") is true only for empty text. Typing "abc" and tapping cancel clears the field,
     * and a second tap leaves search mode.
     */
    @OnClick(R.id.iv_search_cancel)
    public void setSerchCancle() {
        if (et_search.getText().toString().matches("")) {
            SetSearchBack();
        } else {
            et_search.setText("");
        }
    }

    @OnClick(R.id.iv_search)
    public void setSerchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        showKeyboard();
    }
}
