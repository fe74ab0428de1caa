/*
 * Runs a song search screen. Input with more than two non-space characters either requests the
 * first result page through SongSearchTask when online, or queries the local search table when
 * offline. Server results are parsed into Song objects, saved to the local database, and shown
 * through SongListAdapter2. Scrolling to the list's end asks for the next page, using an offset
 * equal to the current list size. The loading flag stops the scroll listener from asking again
 * while a page is pending. searchGeneration tags each request's listener so that responses from a
 * superseded search are dropped. Response code 1 means a fresh first page and code 2 means an
 * appended page.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.model.MovieJsonParser;
import app.model.Selection;
import app.model.Song;
import app.network.SongSearchTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.db.DatabaseHelper;

import com.EvvaVan.SalmanKhan.Adapter.SongListAdapter2;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity implements the listener, but every request shown here attaches the
 * generation-checking wrapper from listenerFor, which forwards matching responses to onSuccess and
 * onError.
 */
public class SongSearchActivity extends BaseActivity implements SongSearchTask.SearchTaskListener {
    /**
     * The bound view fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.ac_textview)
    AutoCompleteTextView ac_textview;
    @BindView(R.id.lv_movie_list)
    ListView listView;
    @BindView(R.id.iv_back_home)
    ImageView iv_back_home;
    @BindView(R.id.llMovieListActivity)
    LinearLayout linearLayout;
    @BindView(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_empty_diaplay)
    LinearLayout ll_empty_display;
    MyApplication app;
    LayoutInflater inflater;
    /**
     * A list footer holding a loading indicator. Its visibility signals whether more pages may
     * follow.
     */
    View loadingView;
    Context context;
    AppUtility connectionUtils;
    DatabaseHelper songDatabase;
    SongListAdapter2 songAdapter;
    ProgressDialog progressDialog;
    /**
     * Stays null until the first offline lookup, server error fallback or successful first page
     * assigns it. onSuccess guards the first clear against that null.
     */
    ArrayList<Song> songList;
    InputMethodManager inputMethodManager;
    View focusedView;
    JSONArray jsonArray;
    JSONObject jsonObject;
    /**
     * While true, the scroll listener asks for no more pages. It is also left true after an empty
     * result so that paging stops.
     */
    boolean loading = false;
    /**
     * Start index sent with each request. It is 0 for a new online search; after an appended page,
     * or before loadMoreSongs, it is set to songList.size().
     */
    int offset = 0;
    /**
     * Counts started searches. Responses from requests of an earlier search are ignored.
     */
    int searchGeneration = 0;
    String searchText = "";
    String logTag = "_song_serach_activity";

    /**
     * Reached through the click listener wired in the binding class.
     */
    @OnClick(R.id.iv_back_home)
    public void setSearchBack() {
        onBackPressed();
    }

    /**
     * Only clears the input. The current result list and searchText are left as they are.
     */
    @OnClick(R.id.iv_search_cancel)
    public void setSerchCancle() {
        ac_textview.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_search);
        // Binding must come before initViews, which touches the bound list, layout and footer
        // views.
        ButterKnife.bind(this);
        initViews();
        setupSearchInput();
    }

    @Override
    protected void onDestroy() {
        // Relies on initViews having created progressDialog during onCreate.
        progressDialog.dismiss();
        super.onDestroy();
    }


    private void initViews() {
        app = (MyApplication) getApplication();
        context = this;
        // Pull-to-refresh is off. The layout is only shown or hidden, toggling against the empty
        // display.
        swipeRefreshLayout.setEnabled(false);
        connectionUtils = new AppUtility(context);
        progressDialog = new ProgressDialog(context, R.style.MyTheme);
        songDatabase = new DatabaseHelper(context);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingView = inflater.inflate(R.layout.listview_loading_layout, null);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        listView.setDivider(null);
        // Prevents a second loading footer if the list already has one.
        if (listView.getFooterViewsCount() <= 0) {
            listView.addFooterView(loadingView);
        }
    }


    private void setupSearchInput() {

        ac_textview.setHint(getResources().getString(R.string.song_hint));
        ac_textview.setSingleLine(true);
        ac_textview.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        ac_textview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The suggestion dropdown opens as soon as the field gains focus.
                if (hasFocus) {
                    ac_textview.showDropDown();
                }
            }
        });
        ac_textview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int arg2, long arg3) {
                searchSongs();
            }
        });
        ac_textview.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchSongs();
                }
                // Returning false leaves the action unconsumed, so default editor handling still
                // runs after the search starts.
                return false;
            }
        });
    }

    private void searchSongs() {
        // Length is counted with all spaces removed. For example, "  ab " becomes "ab" (2) and
        // gets the character-limit message, while "a b c" becomes "abc" (3) and searches.
        if (ac_textview.getText().toString().replace(" ", "").length() == 0) {
            connectionUtils.showSnackbar(linearLayout, getResources().getString(R.string.song_name_error));
            return;
        } else if (ac_textview.getText().toString().replace(" ", "").length() > 2) {
            hideKeyboard();
            // The query keeps inner spaces and loses only outer ones, so "a b c" is sent as typed.
            // Later pages reuse this text.
            searchText = ac_textview.getText().toString().trim();
            if (connectionUtils.isNetworkConnected()) {
                // With a VPN active, nothing is requested and the current list stays.
                if (connectionUtils.isVpnActive()) {
                    connectionUtils.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
                    return;
                }
                offset = 0;
                loadingView.setVisibility(View.VISIBLE);
                loadSongsFromServer();
            } else {
                loadingView.setVisibility(View.GONE);
                // Offline searches still bump the generation, so an in-flight server response for
                // the old query is ignored. Clearing loading is harmless here because
                // loadMoreSongs sends nothing while offline.
                searchGeneration++;
                loading = false;
                try {
                    // A database failure or empty match both end in the no-internet message.
                    songList = songDatabase.searchSearchSongsByName(searchText);
                    if (songList.size() > 0) {
                        showSongList();
                    } else {
                        connectionUtils.showSnackbar(linearLayout, getResources().getString(R.string.no_internet));
                    }
                } catch (Exception e) {
                    connectionUtils.showSnackbar(linearLayout, getResources().getString(R.string.no_internet));
                }
            }
        } else {
            connectionUtils.showSnackbar(linearLayout, getResources().getString(R.string.song_character_limit));
            return;

        }
    }

    private void loadSongsFromServer() {
        progressDialog.show();
        Log.d(logTag, "ServiceCallTask offset: " + offset);
        // The generation is bumped before the listener captures it, so this request matches and
        // every earlier request no longer does.
        searchGeneration++;
        loading = true;
        // request type 1: first page from the server
        SongSearchTask songSearchTask = new SongSearchTask(Constant.GetAppPackage(context), app.getIpAddress2(), searchText, Integer.toString(Constant.defaultLimit), Integer.toString(offset), 1);
        // The wrapper captures the current generation. offset is 0 here because searchSongs just
        // reset it.
        songSearchTask.listener = listenerFor(searchGeneration);
        songSearchTask.execute();
    }


    @Override
    public void onSuccess(String gsonString, int responseCode, Selection sel) {

        Log.d(logTag, "OnProcessFinish");
        loading = false;
        progressDialog.cancel();
        // The footer is shown by default and hidden only when the server reports no records.
        loadingView.setVisibility(View.VISIBLE);
        switch (responseCode) {
            case 1:
                // The server signals an empty result with this exact JSON string, quotes included.
                if (gsonString.equals("\"No Record Found\"")) {
                    loadingView.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    ll_empty_display.setVisibility(View.VISIBLE);
                    connectionUtils.showSnackbar(linearLayout, getResources().getString(R.string.no_match_record_found));
                    // Leaving loading true stops the scroll listener from requesting pages for a
                    // search with no results.
                    loading = true;
                } else {
                    try {
                        // Throws when no earlier list exists, in which case a fresh list is
                        // created instead.
                        songList.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                        songList = new ArrayList<>();
                    }
                    try {
                        jsonArray = new JSONArray(gsonString);
                        for (int a = 0; a < jsonArray.length(); a++) {
                            jsonObject = jsonArray.getJSONObject(a);
                            if (jsonObject != null) {
                                Song mLQueue = MovieJsonParser.parseSong(jsonObject);
                                songList.add(mLQueue);
                                // Each song is also stored in the local search table, which the
                                // offline path and the error fallback later query.
                                songDatabase.insertSearchSong(mLQueue.songId, mLQueue.movieId, mLQueue.songName, mLQueue.releaseDate
                                        , mLQueue.artist, mLQueue.lyrics, mLQueue.modifiedDate, mLQueue.updateSongDate
                                        , mLQueue.modifiedDateAlt, mLQueue.movieName, mLQueue.language, mLQueue.music,
                                        mLQueue.actors);
                            }
                        }
                        // Builds a new adapter and scroll listener, so the list starts again at
                        // the top.
                        showSongList();
                    } catch (Exception e) {
                        e.printStackTrace();
                        connectionUtils.reportError(app.getIpAddress2(), e.toString(), " OnTrueResult -> case: LOAD_FROM_SERVER_METHOD ", sel);
                        connectionUtils.showSnackbar(linearLayout, getResources().getString(R.string.something_went_wrong));
                    }
                }
                break;
            // Appends to the same songList object the adapter already holds, so a notify is enough
            // and no new adapter is needed.
            case 2:
                if (gsonString.equals("\"No Record Found\"")) {
                    loadingView.setVisibility(View.GONE);
                    loading = true;
                } else {
                    try {
                        jsonArray = new JSONArray(gsonString);
                        for (int a = 0; a < jsonArray.length(); a++) {
                            jsonObject = jsonArray.getJSONObject(a);
                            if (jsonObject != null) {
                                Song mLQueue = MovieJsonParser.parseSong(jsonObject);
                                songList.add(mLQueue);
                                songDatabase.insertSearchSong(mLQueue.songId, mLQueue.movieId, mLQueue.songName, mLQueue.releaseDate
                                        , mLQueue.artist, mLQueue.lyrics, mLQueue.modifiedDate, mLQueue.updateSongDate
                                        , mLQueue.modifiedDateAlt, mLQueue.movieName, mLQueue.language, mLQueue.music,
                                        mLQueue.actors);
                            }
                        }
                        // The first visible position is saved before the notify and restored after
                        // it, so the user stays where they were.
                        int currentPosition = listView.getFirstVisiblePosition();
                        songAdapter.notifyDataSetChanged();
                        listView.setSelection(currentPosition);
                        // For example, 10 shown songs plus 10 appended gives offset 20 for the
                        // next request.
                        offset = songList.size();
                        Log.d(logTag, "songList.size" + songList.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                        connectionUtils.reportError(app.getIpAddress2(), e.toString(), " OnTrueResult -> case: LOAD_MORE_DATA_METHOD", sel);
                        connectionUtils.showSnackbar(linearLayout, getResources().getString(R.string.something_went_wrong));
                    }
                }
                break;
        }
    }

    @Override
    public void onError(String gsonString, int responseCode, Selection sel) {
        // Clearing loading lets a later scroll to the list end request the failed page again.
        loading = false;
        progressDialog.dismiss();
        switch (responseCode) {
            case 1:
                // A failed first page falls back to whatever the local search table holds for
                // searchText. A failed appended page only shows a message and keeps the list.
                try {
                    songList = songDatabase.searchSearchSongsByName(searchText);
                    if (songList.size() > 0) {
                        showSongList();
                    } else {
                        connectionUtils.showSnackbar(linearLayout, getResources().getString(R.string.something_went_wrong));
                    }
                } catch (Exception e) {
                    connectionUtils.showSnackbar(linearLayout, getResources().getString(R.string.something_went_wrong));
                }
                break;
            case 2:
                connectionUtils.showSnackbar(linearLayout, getResources().getString(R.string.something_went_wrong));
                break;
        }
        // The error is reported for every response code, after any fallback.
        connectionUtils.reportError(app.getIpAddress2(), gsonString, "OnError", sel);
    }

    private void loadMoreSongs() {
        Log.d(logTag, "Offset :" + offset);
        // Offline, nothing is sent and no message is shown. The footer stays as it was.
        if (connectionUtils.isNetworkConnected()) {
            if (connectionUtils.isVpnActive()) {
                connectionUtils.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
                return;
            }
            // Set before execute so that further scroll events do not start a second page request.
            loading = true;
            // request type 2: next page appended to the list
            SongSearchTask songSearchTask = new SongSearchTask(Constant.GetAppPackage(context), app.getIpAddress2(), searchText, Integer.toString(Constant.defaultLimit), Integer.toString(offset), 2);
            // Uses the current generation without bumping it, so the page counts as part of the
            // active search.
            songSearchTask.listener = listenerFor(searchGeneration);
            songSearchTask.execute();
        }
    }

    /**
     * Compares the captured value with the field when the response arrives. For example, search A
     * runs as generation 1, search B raises it to 2, and A's later response (1 ≠ 2) is silently
     * dropped.
     */
    private SongSearchTask.SearchTaskListener listenerFor(final int generation) {
        return new SongSearchTask.SearchTaskListener() {
            @Override
            public void onSuccess(String gsonString, int responseCode, Selection sel) {
                if (generation == searchGeneration) {
                    SongSearchActivity.this.onSuccess(gsonString, responseCode, sel);
                }
            }

            @Override
            public void onError(String gsonString, int responseCode, Selection sel) {
                if (generation == searchGeneration) {
                    SongSearchActivity.this.onError(gsonString, responseCode, sel);
                }
            }
        };
    }

    private void showSongList() {
        ll_empty_display.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        // A new adapter and a new scroll listener are installed on every call, replacing the
        // previous ones.
        songAdapter = new SongListAdapter2(songList, this);
        listView.setAdapter(songAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the loading footer, so this holds once the footer comes
                // into view. It also holds right away when a short list fits on screen, which
                // immediately asks for the next page.
                if ((firstVisibleItem + visibleItemCount == totalItemCount)) {
                    if (!loading) {
                        // offset is refreshed from the list size right before the request is
                        // built.
                        offset = songList.size();
                        loadMoreSongs();
                    }
                }
            }
        });
    }

    private void hideKeyboard() {
        Log.d(logTag, "method call close keyboard");
        // With no focused view there is no window token, and the keyboard is left alone.
        focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            Log.d(logTag, "close keyboard");
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }
}
