/*
 * Shows the songs of one singer, named by the "Singer_name" intent extra, as a paged list.
 * onCreate binds the views, then initViews builds the helpers, and setupRefresh wires
 * pull-to-refresh and loads the first page through loadSongs. When online, loadSongs sends request
 * code 1; when offline, it shows songs cached in the database. Scrolling to the end calls
 * loadMoreSongs, which sends request code 2 at the current pageOffset. Both replies land in
 * onMovieRequestSuccess, which parses the JSON array, caches each song, advances pageOffset and
 * either rebuilds or extends songList, while isLoading keeps the scroll listener from overlapping
 * requests.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.db.DatabaseHelper;
import app.model.MovieJsonParser;
import app.model.Selection;
import app.model.Song;
import app.network.MovieRequestTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.SongListAdapter2;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingerSongsActivity extends BaseActivity implements MovieRequestTask.MovieRequestListener {
    private AdView adView;
    /**
     * True while a request is in flight, and also after a "No Record Found" reply, so onScroll
     * stops asking for more pages.
     */
    boolean isLoading = false;
    /**
     * Number of songs received so far, sent as the start offset of the next request; refresh
     * resets it to 0.
     */
    int pageOffset = 0;
    MyApplication app;
    /**
     * Backing list of the adapter: replaced by a first-page reply or an offline database read,
     * appended to by a next-page reply.
     */
    ArrayList<Song> songList;
    AppUtility connectionHelper;
    DatabaseHelper dbHelper;
    String singerName = "";
    Context context;
    /**
     * List footer shown while a next page is loading and hidden when any reply arrives.
     */
    View loadingView;
    LayoutInflater inflater;
    SongListAdapter2 adapter;
    ProgressDialog progressDialog;
    JSONArray songsArray;
    JSONObject lastSongObject;

    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.lv_movie_list)
    ListView listview;

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;


    private void initViews() {
        app = (MyApplication) getApplication();
        context = this;
        connectionHelper = new AppUtility(this);
        dbHelper = new DatabaseHelper(context);
        // The same name labels the header, selects songs on the server and filters the offline
        // database lookup.
        singerName = getIntent().getStringExtra("Singer_name");
        tv_header_name.setText(singerName + getResources().getString(R.string.s_song_list));
        iv_search.setVisibility(View.GONE);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because showSongList attaches it later as the list footer.
        loadingView = inflater.inflate(R.layout.listview_loading_layout, null);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
    }


    private void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting from offset 0 makes the server return the first page again, and the
                // case 1 branch then counts up from zero.
                pageOffset = 0;
                loadSongs();
            }
        });

        loadSongs();
    }

    private void loadSongs() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        if (connectionHelper.isNetworkConnected()) {
            boolean vpnExists = connectionHelper.isVpnActive();
            // With a VPN active, only the spinner is stopped and a message is shown; no request is
            // sent and isLoading stays unchanged.
            if (vpnExists) {
                swipeRefreshLayout.setRefreshing(false);
                connectionHelper.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
                return;
            }
            isLoading = true;
            progressDialog.show();
            // Arguments: app package, address, singer, endpoint, page size Constant.defaultOffset,
            // start offset pageOffset, and request code 1, which selects the first-page branch in
            // onMovieRequestSuccess.
            MovieRequestTask task = new MovieRequestTask(
                    Constant.GetAppPackage(context),
                    app.getIpAddress2(),
                    singerName,
                    Constant.GetSongBySinger(),
                    Integer.toString(Constant.defaultOffset),
                    Integer.toString(pageOffset),
                    1
                    );
            // The listener must be set before execute so that both callbacks reach this activity.
            task.listener = SingerSongsActivity.this;
            task.execute();
        } else {
            // Offline: fall back to the songs stored locally
            songList = dbHelper.searchSearchSongsByArtist(singerName);
            swipeRefreshLayout.setRefreshing(false);
            // A null or empty cache result shows the no-internet panel in place of the list.
            if (songList != null && songList.size() > 0) {
                showSongList();
            } else {
                ll_no_internet.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showSongList() {
        if (songList.size() > 0) {
            adapter = new SongListAdapter2(songList, this);
            listview.setAdapter(adapter);
            // showSongList runs again on every first-page load, so this check keeps the footer
            // from being added twice.
            if(listview.getFooterViewsCount() <= 0) {
                listview.addFooterView(loadingView);
            }

            listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView absListView, int i) {
                }

                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    // Example: first visible 10 plus 8 visible gives 18, which equals
                    // totalItemCount when the footer is the last row. That counts as the end of
                    // the list.
                    int scrollLocation = firstVisibleItem + visibleItemCount;

                    // Reached the end of the list: request the next page
                    if (scrollLocation == totalItemCount && !isLoading) {
                        loadMoreSongs();
                    }
                }
            });
        }
    }


    @OnClick({R.id.btn_retry_internet, R.id.btn_retry})
    public void SetRetry() {
        loadSongs();
    }

    @OnClick({R.id.iv_back_home, R.id.btn_okay})
    public void setBack() {
        onBackPressed();
    }

    @Override
    public void onMovieRequestFailure(String ErrorResult, int RequestCode, Selection selectType) {
        loadingView.setVisibility(View.GONE);
        isLoading = false;
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        connectionHelper.reportError(app.getIpAddress2(), ErrorResult, "OnError", selectType);
    }

    @Override
    public void onMovieRequestSuccess(String result, int RequestCode, Selection selectType) {
        try {
            loadingView.setVisibility(View.GONE);
            isLoading = false;
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            ll_no_internet.setVisibility(View.GONE);
            ll_no_record.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.GONE);
            // 1 = first page, 2 = next page
            switch (RequestCode) {
                case 1:
                    // Checked before parsing because this reply is not a JSON array. Setting
                    // isLoading to true stops further page requests, and whatever list is already
                    // shown stays in place.
                    if (result.contains("No Record Found")){
                        connectionHelper.showSnackbar(linearLayout, getResources().getString(R.string.no_match_record_found));
                        loadingView.setVisibility(View.GONE);
                        isLoading = true;
                        return;
                    }
                    songsArray = new JSONArray(result);
                    songList = new ArrayList<Song>();
                    // Each non-null object is parsed, added, counted and cached. For example, 20
                    // songs from offset 0 leave pageOffset at 20, so the next page starts at 20.
                    for (int i = 0; i < songsArray.length(); i++) {
                        lastSongObject = songsArray.getJSONObject(i);
                        if (lastSongObject != null) {
                            Song song = MovieJsonParser.parseSong(lastSongObject);
                            songList.add(song);
                            pageOffset++;
                            dbHelper.insertSearchSong(song.songId, song.movieId, song.songName, song.releaseDate,
                                    song.artist, song.lyrics, song.modifiedDate,
                                    song.updateSongDate, song.modifiedDateAlt,
                                    song.movieName, song.language, song.music, song.actors);
                        }
                    }
                    // Does nothing if the reply held an empty array, since showSongList needs at
                    // least one song.
                    showSongList();
                    break;
                case 2:
                    if (result.contains("No Record Found")) {
                        loadingView.setVisibility(View.GONE);
                        isLoading = true;
                        return;
                    }
                    // A next-page reply appends to the existing songList instead of replacing it.
                    songsArray = new JSONArray(result);
                    for (int i = 0; i < songsArray.length(); i++) {
                        lastSongObject = songsArray.getJSONObject(i);
                        if (lastSongObject != null) {
                            Song song = MovieJsonParser.parseSong(lastSongObject);
                            songList.add(song);
                            pageOffset++;
                            dbHelper.insertSearchSong(song.songId, song.movieId, song.songName, song.releaseDate,
                                    song.artist, song.lyrics, song.modifiedDate,
                                    song.updateSongDate, song.modifiedDateAlt,
                                    song.movieName, song.language, song.music, song.actors);
                        }
                    }
                    // The first visible row is saved before the adapter is set again and restored
                    // afterwards, so the list does not jump back to the top.
                    int firstvisible = listview.getFirstVisiblePosition();
                    listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    listview.setSelection(firstvisible);
                    isLoading = false;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            connectionHelper.reportError(app.getIpAddress2(), e.toString(), "OnProcessFinish", selectType);
        }
    }



    /**
     * Requests the next page (code 2) from the by-singer endpoint at the current pageOffset; offline it
     * only hides the footer and clears the loading flag.
     */
    public void loadMoreSongs() {
        try {
            // When no page has been counted yet (for example, after an offline load), the request
            // starts after the cached songs: 15 cached rows give offset 15. If the lookup throws,
            // the offset stays 0.
            if (pageOffset == 0) {
                pageOffset = dbHelper.searchSearchSongsByArtist(singerName).size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (connectionHelper.isNetworkConnected()) {
            boolean vpnExists = connectionHelper.isVpnActive();
            // Returns without setting isLoading, so the next scroll event tries again.
            if (vpnExists) {
                connectionHelper.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
                return;
            }
            isLoading = true;
            loadingView.setVisibility(View.VISIBLE);
            MovieRequestTask task = new MovieRequestTask(Constant.GetAppPackage(context),
                    app.getIpAddress2(), singerName,
                    Constant.GetSongBySinger(),
                    Integer.toString(Constant.defaultOffset),
                    Integer.toString(pageOffset), 2);
            task.listener = SingerSongsActivity.this;
            task.execute();
        } else {
            // Offline, no request is made; the footer is hidden so it does not spin forever.
            isLoading = false;
            loadingView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_movies);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Binding must come before initViews and setupRefresh, because both use the bound views.
        ButterKnife.bind(this);
        initViews();
        setupRefresh();

    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog does not outlive the activity window.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
