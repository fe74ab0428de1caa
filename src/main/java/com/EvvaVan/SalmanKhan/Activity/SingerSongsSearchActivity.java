/*
 * Lets the user pick a singer from a name list and browse that singer's songs, fetched page by
 * page from the server and copied into a local database for offline use. Singer pages arrive in
 * onSuccess2, which stores them, rebuilds the list from the database through showSingerList and
 * requests the next page until the server answers "No Record Found". Tapping a name switches to
 * the song panel and calls loadSongs. Song pages arrive in onMovieRequestSuccess, and
 * loadMoreSongs pulls more when the list is scrolled to its end. Request id 1 marks a first page
 * and id 2 a follow-up page.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.db.DatabaseHelper;
import app.model.ActorCounts;
import app.model.MovieJsonParser;
import app.model.Selection;
import app.model.Song;
import app.network.GetRequestTask;
import app.network.MovieRequestTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.HintAdapter;
import com.EvvaVan.SalmanKhan.Adapter.SongListAdapter;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.CustomClass.PinHeader.PinnedHeaderListView;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the callback for both request types: GetRequestTask reports singer-name pages to
 * onSuccess2 or onFailure, and MovieRequestTask reports song pages to onMovieRequestSuccess or
 * onMovieRequestFailure.
 */
public class SingerSongsSearchActivity extends BaseActivity implements GetRequestTask.GetResultCallback, MovieRequestTask.MovieRequestListener {

    @BindView(R.id.pin_listview)
    PinnedHeaderListView pinnedHeaderListView;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Kept so that showSingerList can detach the previous watcher before adding a new one, since
     * that method runs again for every singer page.
     */
    private TextWatcher searchWatcher;
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;
    @BindView(R.id.ll_dialog_list)
    LinearLayout ll_dialog_list;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_hint_list)
    LinearLayout ll_hint_list;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.lv_song)
    ListView lv_song;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_data_name)
    LinearLayout ll_no_data_name;
    @BindView(R.id.ll_no_record_name)
    LinearLayout ll_no_record_name;
    @BindView(R.id.ll_no_internet_name)
    LinearLayout ll_no_internet_name;
    @BindView(R.id.tv_header_name)
    TextView tv_header;

    @BindView(R.id.swipe_refresh_hint)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Rebuilt from the database each time showSingerList runs, and appended to in onSuccess2 while
     * pages arrive.
     */
    ArrayList<ActorCounts> singers;
    HintAdapter singerAdapter;
    SongListAdapter songAdapter;
    /**
     * Replaced on each first load, whether from the server or the database, and grown in place by
     * follow-up pages so the existing songAdapter sees the new rows.
     */
    ArrayList<Song> songs;

    MyApplication app;
    Context context;
    LayoutInflater inflater, layoutInflater;
    AppUtility networkHelper;
    DatabaseHelper dataStore;
    ProgressDialog progressDialog;

    View loadingFooter;
    /**
     * Number of singer rows parsed so far, sent as the offset of the next page request. If a page
     * returns 50 singers, the next request asks from offset 50.
     */
    int singerOffset = 0;
    /**
     * Offset of the next song page. It is reset to 0 when a singer is tapped and grows by one per
     * parsed song.
     */
    int songOffset = 0;
    /**
     * Guards the scroll listener against starting a second song request. It stays true once the
     * server reports no more records, which stops further paging for that singer.
     */
    boolean loadingMore = false;
    JSONArray jsonArray;
    boolean searchActive;
    /**
     * Name of the singer whose songs are shown. Retry, load-more and the offline database lookup
     * all reuse it.
     */
    String currentSinger = "";
    /**
     * The JSON object currently being parsed; parseSong reads this field, so it must be assigned
     * before each call.
     */
    JSONObject lastJsonObject;
    String logTag = "_singer_song_search_";
    private AdView adView;
    View currentFocus;
    InputMethodManager inputMethodManager;


    /**
     * Turns one server row into a singer record. optInt yields 0 and optString yields an empty
     * string for missing keys, so absent fields never throw. Html.fromHtml decodes HTML entities
     * in the text fields.
     */
    private ActorCounts parseSinger(JSONObject jsonObject) {
        ActorCounts singer = new ActorCounts();
        singer.id = jsonObject.optInt("Artist_SC_ID");
        singer.name = Html.fromHtml(jsonObject.optString("Name")).toString();
        singer.songCount = jsonObject.optInt("SongCount");
        singer.movieCount = jsonObject.optInt("MovieCount");
        singer.firstMovie = Html.fromHtml(jsonObject.optString("First_Movie")).toString();
        singer.lastMovie = Html.fromHtml(jsonObject.optString("Last_Movie")).toString();
        singer.entryDate = jsonObject.optString("Entry_Date");
        singer.modifiedDate = jsonObject.optString("Modified_Date");
        // This type string is the key that findAllNamesByType and deleteAllNamesByType use to
        // select these rows.
        singer.type = "Singer";
        singer.dialoguesCount = -1;

        return singer;
    }

    // Parses the most recently read JSON object
    private Song parseSong(JSONObject jsonObject) {
        return MovieJsonParser.parseSong(lastJsonObject);
    }

    private void setupViews() {
        app = (MyApplication) getApplication();
        context = this;
        dataStore = new DatabaseHelper(context);
        // Starts on the search panel with ll_main hidden; onBackPressed relies on this visibility
        // to tell which screen is showing.
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.setHint(getResources().getString(R.string.singer_hint));
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        networkHelper = new AppUtility(this);
        lv_song.setDivider(null);

        progressDialog = new ProgressDialog(SingerSongsSearchActivity.this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);

        /* ListView loading footer for songs */
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        loadingFooter = inflater.inflate(R.layout.listview_loading_layout, null);

        // The guard keeps the loading footer from being added twice if this setup runs again on
        // the same list.
        if (lv_song.getFooterViewsCount() <= 0) {
            lv_song.addFooterView(loadingFooter);
        }

        /* Reload singer names from server on swipe to refresh event  */
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        // Pull-to-refresh restarts singer paging from offset 0 with id 1, so onSuccess2 clears the
        // stored singers and reloads the whole list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (networkHelper.isNetworkConnected()) {
                    if (networkHelper.isVpnActive()) {
                        networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                        // The spinner must be stopped by hand on every path that sends no request;
                        // otherwise it keeps spinning.
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        singerOffset = 0;
                        GetRequestTask t_singer_name = new GetRequestTask(Constant.GetSingerCount(), Constant.buildSongParams(Constant.GetAppPackage(context), app.getIpAddress2(), Constant.songLimitText, String.valueOf(singerOffset)), 1);
                        t_singer_name.callback = SingerSongsSearchActivity.this;
                        t_singer_name.execute();
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void showSingerList() {
        // The list always comes from the database rather than from the last response, so cached
        // and freshly downloaded names take the same path.
        singers = dataStore.findAllNamesByType("Singer");
        if (singers.size() > 0) {

            layoutInflater = LayoutInflater.from(this);
            singerAdapter = new HintAdapter(this, singers, layoutInflater, 1);

            int backgroundColor;
            // Mode 0 uses the theme's normal colours; any other value uses the night palette.
            if (AppPreferences.getCurrentMode(this) == 0) {
                singerAdapter.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
                backgroundColor = ContextCompat.getColor(context, ActorSongSearchActivity.resolveThemeColor(this, android.R.attr.colorBackground));
            } else {
                singerAdapter.setTextColor(ContextCompat.getColor(context, R.color.night_white));
                backgroundColor = ContextCompat.getColor(this, R.color.night_background);
            }
            singerAdapter.setBackgroundColor(backgroundColor);


            // Set pinned header view
            pinnedHeaderListView.setPinnedHeaderView(layoutInflater.inflate(R.layout.pinned_header_listview_side_header, pinnedHeaderListView, false));
            // Set adapter
            pinnedHeaderListView.setAdapter(singerAdapter);
            // Set scroll listener
            pinnedHeaderListView.setOnScrollListener(singerAdapter);
            // Enable header transparency changes
            pinnedHeaderListView.setEnableHeaderTransparencyChanges(true);

            // Tapping a name swaps the search panel for the song panel, clears the filter text and
            // starts a fresh song load at offset 0.
            pinnedHeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    searchActive = false;
                    ll_main.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);
                    tv_header.setText(singerAdapter.getItemAt(position).getName() + getResources().getString(R.string.s_song_list));
                    et_search.setText("");
                    hideKeyboard();
                    currentSinger = singerAdapter.getItemAt(position).getName();
                    songOffset = 0;

                    // Initial load of songs for provided singer...
                    progressDialog.show();
                    loadSongs(currentSinger);
                    showSearchResults();
                }
            });

            // Without removing the old watcher, each rebuild would stack another listener and run
            // the filter once per stacked watcher.
            if (searchWatcher != null) {
                et_search.removeTextChangedListener(searchWatcher);
            }
            et_search.addTextChangedListener(searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filtering is case-insensitive on the trimmed text. Fast scroll is enabled
                    // only while the box is empty, because the index applies to the full list.
                    singerAdapter.getFilter().filter(s.toString().toLowerCase().trim());
                    singerAdapter.setFilterEmpty(TextUtils.isEmpty(s));
                    boolean enable = s.length() == 0;
                    pinnedHeaderListView.setFastScrollEnabled(enable);
                    pinnedHeaderListView.setFastScrollAlwaysVisible(enable);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        } else {
            // No cached names: fetch the first page if online, or show the no-internet panel if
            // offline.
            if (networkHelper.isNetworkConnected()) {
                if (networkHelper.isVpnActive()) {
                    networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                } else {
                    progressDialog.show();
                    singerOffset = 0;
                    // Offset is forced to 0 here because the database held nothing, so paging must
                    // start over.
                    GetRequestTask t_singer_name = new GetRequestTask(Constant.GetSingerCount(), Constant.buildSongParams(Constant.GetAppPackage(context), app.getIpAddress2(), Constant.songLimitText, String.valueOf(singerOffset)), 1);
                    t_singer_name.callback = SingerSongsSearchActivity.this;
                    t_singer_name.execute();
                }
            } else {
                ll_no_internet_name.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears any error panels, then decides between the cached list and a fresh fetch.
     */
    private void refreshSingers() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet_name.setVisibility(View.GONE);
        ll_no_data_name.setVisibility(View.GONE);
        ll_no_record_name.setVisibility(View.GONE);

        // Becomes true once singer paging has reached "No Record Found", meaning the database
        // holds the full list. It is reset to false when a new first page is stored.
        boolean mNeverSet = AppPreferences.isSingerHintNameStore(this);

        // A complete cache is shown without any network call. When offline with an incomplete
        // cache, showSingerList still shows whatever is stored, or the no-internet panel if
        // nothing is.
        if (mNeverSet || networkHelper.isNetworkConnected()) {
            if (!mNeverSet) {
                if (networkHelper.isVpnActive()) {
                    networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                    return;
                }
                progressDialog.show();
                GetRequestTask t_singer_name = new GetRequestTask(Constant.GetSingerCount(), Constant.buildSongParams(Constant.GetAppPackage(context), app.getIpAddress2(), Constant.songLimitText, String.valueOf(singerOffset)), 1);
                t_singer_name.callback = SingerSongsSearchActivity.this;
                t_singer_name.execute();
            } else {
                showSingerList();
            }
        } else {
            showSingerList();
        }
    }

    /**
     * Requests the next song page with id 2, so the result is appended rather than replacing the
     * list.
     */
    private void loadMoreSongs() {
        if (networkHelper.isNetworkConnected()) {

            if (networkHelper.isVpnActive()) {
                networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                return;
            }
            // A songOffset of 0 here means the current rows came from the database, which does not
            // advance the offset. Starting from songs.size() avoids requesting rows already shown.
            // For example, 20 cached songs make the request start at 20.
            if (songOffset == 0) {
                songOffset = songs.size();
            }
            // This flag blocks onScroll from firing another request while this one is pending.
            // onMovieRequestSuccess and onMovieRequestFailure clear it.
            loadingMore = true;
            loadingFooter.setVisibility(View.VISIBLE);
            MovieRequestTask getBySinger = new MovieRequestTask(Constant.GetAppPackage(context), app.getIpAddress2(), currentSinger, Constant.GetSongBySinger(), Integer.toString(Constant.defaultOffset), Integer.toString(songOffset), 2);
            getBySinger.listener = SingerSongsSearchActivity.this;
            getBySinger.execute();

        } else {
            // Offline, the footer is hidden and loadingMore is left unchanged, so the next scroll
            // to the end tries again.
            loadingFooter.setVisibility(View.GONE);
            networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.no_internet));
        }

    }


    /**
     * Retry reuses the current singer and the current songOffset, which is 0 unless pages have
     * already loaded.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {

        loadSongs(currentSinger);
    }

    /**
     * Retry for the singer-name panels goes back through the cache-or-fetch decision.
     */
    @OnClick({R.id.btn_retry_name, R.id.btn_retry_internet_name})
    public void SetRetry_name() {

        refreshSingers();
    }


    /**
     * First-page song load with id 1. Online, it clears the list and waits for the server;
     * offline, it falls back to songs previously stored for currentSinger.
     */
    public void loadSongs(String singerName) {

        lv_song.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);

        if (networkHelper.isNetworkConnected()) {

            if (networkHelper.isVpnActive()) {
                networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                return;
            }
            progressDialog.show();
            loadingFooter.setVisibility(View.GONE);
            // Set before the request so the scroll listener cannot fire a load-more while the
            // first page is pending.
            loadingMore = true;

            MovieRequestTask getBySinger = new MovieRequestTask(Constant.GetAppPackage(context), app.getIpAddress2(), singerName, Constant.GetSongBySinger(), Integer.toString(Constant.defaultOffset), Integer.toString(songOffset), 1);
            getBySinger.listener = SingerSongsSearchActivity.this;
            getBySinger.execute();

            // Detaching the adapter empties the visible list until showSongList attaches a new
            // one.
            lv_song.setAdapter(null);


        } else {
            progressDialog.dismiss();
            lv_song.setAdapter(null);


            try {
                // Looks up the database by currentSinger, not by the parameter; the two are the
                // same whenever the tap handler is the caller.
                songs = dataStore.searchSearchSongsByArtist(currentSinger);
                if (songs.size() > 0) {
                    showSongList();
                } else {
                    ll_no_internet.setVisibility(View.VISIBLE);
                    lv_song.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.no_internet));
            }


        }
    }

    /**
     * Failure of a singer-name request. Only a first page (id 1) replaces the list with the
     * no-data panel. A failed follow-up page shows just the snackbar and keeps the names already
     * loaded.
     */
    @Override
    public void onFailure(String movieRequest, int id, Selection selection) {
        networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.something_went_wrong));
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        networkHelper.reportError(app.getIpAddress2(), movieRequest, "OnErrorThrow", selection);
        if (id == 1) {
            ll_no_data_name.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Failure of a song request. For a first page, loadingMore stays true and the no-data panel is
     * shown. For a follow-up page it is cleared, so scrolling to the end can retry.
     */
    @Override
    public void onMovieRequestFailure(String movieRequest, int id, Selection selection) {
        progressDialog.dismiss();
        networkHelper.reportError(app.getIpAddress2(), movieRequest, "OnError", selection);
        if (id == 1) {
            ll_no_data.setVisibility(View.VISIBLE);
            lv_song.setVisibility(View.GONE);
        } else {
            loadingMore = false;
            loadingFooter.setVisibility(View.GONE);
        }

    }

    @Override
    public void onMovieRequestSuccess(String movieRequest, int id, Selection selection) {


        progressDialog.dismiss();

        // Cleared first; the no-record branches below set it true again to stop paging.
        loadingMore = false;
        lv_song.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);

        switch (id) {
            // Initial load from server
            case 1:

                // A new list is built so the adapter created in showSongList does not share rows
                // with the previous singer.
                songs = new ArrayList<Song>();
                songs.clear();
                try {
                    // This marker text is checked before JSON parsing because such a response is
                    // not a JSON array and would otherwise fall into the catch block.
                    if (movieRequest.contains("No Record Found")) {
                        loadingFooter.setVisibility(View.GONE);
                        ll_no_record.setVisibility(View.VISIBLE);
                        lv_song.setVisibility(View.GONE);
                        loadingMore = true;
                        return;
                    }
                    jsonArray = new JSONArray(movieRequest);


                    for (int i = 0; i < jsonArray.length(); i++) {
                        lastJsonObject = jsonArray.getJSONObject(i);
                        if (lastJsonObject != null) {
                            Song s = parseSong(lastJsonObject);
                            songs.add(s);

                            dataStore.insertSearchSong(s.songId, s.movieId, s.songName, s.releaseDate, s.artist, s.lyrics, s.modifiedDate, s.updateSongDate, s.modifiedDateAlt, s.movieName,
                                    s.language, s.music, s.actors);

                            // songOffset advances only for rows actually parsed, so the next page
                            // starts right after them.
                            songOffset++;
                        }
                    }
                    showSongList();

                } catch (Exception e) {

                    e.printStackTrace();
                    Log.d(logTag, e.toString());
                    networkHelper.reportError(app.getIpAddress2(), e.toString(), "OnProcessFinish->Constant.LOAD_FROM_SERVER_METHOD:", selection);
                    try {
                        // If the server reply cannot be parsed or stored, previously cached songs
                        // for this singer are shown instead, and the no-data panel only when there
                        // are none.
                        songs = dataStore.searchSearchSongsByArtist(currentSinger);
                        if (songs.size() > 0) {
                            showSongList();
                        } else {
                            ll_no_data.setVisibility(View.VISIBLE);
                            lv_song.setVisibility(View.GONE);
                        }
                    } catch (Exception e1) {
                        networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.something_went_wrong));
                    }
                }
                break;

            // Next page of data
            case 2:
                // Follow-up page: rows are appended to the list that songAdapter already holds, so
                // notifyDataSetChanged is enough and no new adapter is needed.
                try {
                    if (movieRequest.contains("No Record Found")) {
                        loadingMore = true;
                        loadingFooter.setVisibility(View.GONE);
                        return;
                    }
                    jsonArray = new JSONArray(movieRequest);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        lastJsonObject = jsonArray.getJSONObject(i);
                        if (lastJsonObject != null) {
                            Song s = parseSong(lastJsonObject);
                            songs.add(s);
                            songOffset++;

                            // A failed database insert is caught per row, so one bad row does not
                            // drop the rest of the page from the screen.
                            try {
                                dataStore.insertSearchSong(s.songId, s.movieId, s.songName, s.releaseDate, s.artist, s.lyrics, s.modifiedDate, s.updateSongDate, s.modifiedDateAlt, s.movieName,
                                        s.language, s.music, s.actors);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Saving and restoring the first visible position keeps the user's scroll
                    // place after the list refreshes.
                    int currentPosition = lv_song.getFirstVisiblePosition();
                    songAdapter.notifyDataSetChanged();
                    lv_song.setSelection(currentPosition);

                } catch (Exception e) {
                    Log.d(logTag, "Error: " + e.toString());
                    networkHelper.reportError(app.getIpAddress2(), e.toString(), "OnProcessFinish -> Constant.LOAD_MORE_DATA_METHOD:", selection);
                }
                break;
        }
    }

    @OnClick(R.id.iv_search_cancel)
    public void iv_search_cancel() {
        et_search.setText("");
    }

    /**
     * The two panels are exclusive: the search results view hides the hint list, and showHintList
     * does the reverse.
     */
    public void showSearchResults() {
        ll_hint_list.setVisibility(View.GONE);
        ll_dialog_list.setVisibility(View.VISIBLE);
    }

    public void showHintList() {
        ll_hint_list.setVisibility(View.VISIBLE);
        ll_dialog_list.setVisibility(View.GONE);
    }

    /**
     * Builds a new adapter over songs and installs the end-of-list listener that drives paging.
     */
    public void showSongList() {

        showSearchResults();

        songAdapter = new SongListAdapter(songs, this);
        lv_song.setAdapter(null);
        lv_song.setAdapter(songAdapter);
        lv_song.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last row, counting the loading footer, is on screen. With first 0,
                // visible 10 and total 10, a load starts; with first 0, visible 8 and total 10, it
                // does not.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    if (!loadingMore) {
                        loadMoreSongs();
                    }
                }
            }
        });

    }


    /**
     * On the song panel, Back returns to the singer search panel; on the search panel it performs
     * the normal back action.
     */
    @Override
    public void onBackPressed() {

        if (ll_main.getVisibility() == View.GONE) {
            super.onBackPressed();
        } else {
            ll_main.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            showHintList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_search);
        // Views must be bound before setupViews and refreshSingers, which use them. setupViews
        // must also run first, because it creates the network helper, database helper and progress
        // dialog that refreshSingers needs.
        ButterKnife.bind(this);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        setupViews();
        refreshSingers();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before the activity goes away keeps its window from outliving the
        // activity.
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Back arrow and the OK buttons on the error panels all behave like the Back key.
     */
    @OnClick({R.id.iv_search_back, R.id.btn_okay, R.id.btn_okay_name})
    public void setIvSearchBack() {
        onBackPressed();
    }

    /**
     * Returns to the singer list and opens the keyboard on the search box. Focus is requested
     * first so that showKeyboard finds a focused view.
     */
    @OnClick(R.id.iv_search)
    public void setSearchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showHintList();
        et_search.requestFocus();
        showKeyboard();
    }

    @OnClick(R.id.iv_back_home)
    public void setIvBack() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showHintList();
    }

    /**
     * Does nothing when no view has focus, since hiding needs the focused view's window token.
     */
    public void hideKeyboard() {
        currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard state, so calling this while the keyboard is
            // already open can close it.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Result of a singer-name request. Id 1 replaces the stored names; id 2 appends. Each
     * successful page then asks for the next page with id 2, so pages chain until "No Record
     * Found".
     */
    @Override
    public void onSuccess2(String string, int id, Selection selection) {

        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet_name.setVisibility(View.GONE);
        ll_no_data_name.setVisibility(View.GONE);
        ll_no_record_name.setVisibility(View.GONE);


        switch (id) {
            // Initial load from server
            case 1:
                if (string.contains("No Record Found")) {
                    ll_no_record_name.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    return;
                }
                try {
                    jsonArray = new JSONArray(string);
                    singers = new ArrayList<ActorCounts>();
                    // Old singer rows are deleted only after the first page parses as JSON, so a
                    // bad reply leaves the cache intact. The completeness flag is cleared because
                    // a new download has begun.
                    dataStore.deleteAllNamesByType("Singer");
                    AppPreferences.setSingerHintNameStore(this, false);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        lastJsonObject = jsonArray.getJSONObject(i);
                        if (lastJsonObject != null) {
                            ActorCounts s = parseSinger(lastJsonObject);
                            singers.add(s);
                            dataStore.insertAllName(s.id, s.name, s.songCount, s.dialoguesCount, s.movieCount, s.firstMovie, s.lastMovie, s.entryDate, s.modifiedDate, s.type);
                            singerOffset++;
                        }
                    }
                    // Shown after the first page is stored, so names appear before the remaining
                    // pages arrive.
                    showSingerList();

                    if (networkHelper.isNetworkConnected()) {
                        if (networkHelper.isVpnActive()) {
                            networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                        } else {
                            GetRequestTask t_singer_name = new GetRequestTask(Constant.GetSingerCount(), Constant.buildSongParams(Constant.GetAppPackage(context), app.getIpAddress2(), Constant.songLimitText, String.valueOf(singerOffset)), 2);
                            t_singer_name.callback = SingerSongsSearchActivity.this;
                            t_singer_name.execute();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ll_no_data_name.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    networkHelper.reportError(app.getIpAddress2(), e.toString(), "OnResultCome -> LOAD_FROM_SERVER_METHOD", selection);
                }
                break;

            // Next page of data
            case 2:
                // End of paging: marking the cache complete lets refreshSingers show it next time
                // without a network call.
                if (string.contains("No Record Found")) {
                    AppPreferences.setSingerHintNameStore(this, true);
                    return;
                }
                try {
                    jsonArray = new JSONArray(string);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        lastJsonObject = jsonArray.getJSONObject(i);
                        if (lastJsonObject != null) {
                            {
                                ActorCounts s = parseSinger(lastJsonObject);
                                singers.add(s);
                                dataStore.insertAllName(s.id, s.name, s.songCount, s.dialoguesCount, s.movieCount, s.firstMovie, s.lastMovie, s.entryDate, s.modifiedDate, s.type);
                                singerOffset++;
                            }
                        }
                    }
                    // showSingerList rebuilds the adapter, which would jump to the top, so the
                    // first visible position is restored afterwards.
                    int currentPosition = pinnedHeaderListView.getFirstVisiblePosition();
                    showSingerList();
                    pinnedHeaderListView.setSelection(currentPosition);

                    if (networkHelper.isNetworkConnected()) {
                        if (networkHelper.isVpnActive()) {
                            networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                        } else {
                            GetRequestTask t_singer_name = new GetRequestTask(Constant.GetSingerCount(), Constant.buildSongParams(Constant.GetAppPackage(context), app.getIpAddress2(), Constant.songLimitText, String.valueOf(singerOffset)), 2);
                            t_singer_name.callback = SingerSongsSearchActivity.this;
                            t_singer_name.execute();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.something_went_wrong));
                    networkHelper.reportError(app.getIpAddress2(), e.toString(), "OnResultCome -> LOAD_MORE_DATA_METHOD", selection);
                }
                break;
        }
    }
}
