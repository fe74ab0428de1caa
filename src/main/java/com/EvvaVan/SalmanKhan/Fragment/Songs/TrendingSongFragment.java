/*
 * Shows a list of popular songs in a swipe-to-refresh list. The list is backed by a local database
 * cache, which is refreshed from the server once it is older than a configured number of days.
 * Startup is lazy: setMenuVisibility and onCreateView together call start, which runs initViews
 * and then setupRefreshAndLoad to choose between the cache, a full server load or an incremental
 * refresh. Every request is a PopularSongTask whose method code (1 full load, 2 next page, 3
 * incremental refresh, 4 refresh follow-up) comes back in onPopularSongSuccess or
 * onPopularSongFailure to choose the handling. The shared songCount is the offset of each request,
 * and isLoading holds back scroll paging while a request is running.
 */
package com.EvvaVan.SalmanKhan.Fragment.Songs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.listener.event.Cancellable;
import app.db.DatabaseHelper;
import app.model.MovieJsonParser;
import app.model.Selection;
import app.model.Song;
import app.model.Title;
import app.network.PopularSongTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Activity.SongsTabActivity;
import com.EvvaVan.SalmanKhan.Adapter.RecyclerAdapter.SongListCustomAdapter;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrendingSongFragment extends Fragment implements PopularSongTask.PopularSongListener, Cancellable {


    MyApplication app;
    Context context;
    AppUtility networkHelper;
    ArrayList<Song> songs;
    ArrayList<Title> cachedSongs;
    SongListCustomAdapter songAdapter;
    InputMethodManager inputMethodManager;
    /**
     * Number of rows from the end at which scrolling triggers loadMore; with 1 and a list of 20
     * items, more are requested once position 19 is visible, since 20 <= 19 + 1.
     */
    int loadMoreThreshold = 1;
    /**
     * Set before a page request and cleared by each successful response; it stays true after a "No
     * Record Found" reply, so no further pages are requested until the next success.
     */
    boolean isLoading = false;
    boolean isSearching = false;
    JSONArray songsArray;
    JSONObject songObject;
    SongsTabActivity songsTabActivity;
    ProgressDialog progressDialog;
    String currentDateText;
    Date currentDate, cachedDate;
    Calendar calendar;
    DateFormat dateFormat;
    View rootView, focusedView;
    String cachedDateText;
    DatabaseHelper dbHelper;
    /**
     * Id of the cached song at index 30, used by the incremental refresh as the point where new
     * server songs meet the cache; 0 means there was no such song.
     */
    int lastSongId = 0;
    /**
     * Number of songs loaded so far, sent as the offset of the next server request; a swipe
     * refresh resets it to 0 so the list is fetched from the start.
     */
    int songCount = 0;
    @BindView(R.id.btn_okay)
    Button btn_okay;
    @BindView(R.id.et_search)
    EditText et_search;
    private TextWatcher searchWatcher;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.rv_trending_song)
    RecyclerView recyclerView;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.swipe_refresh_song)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set once the tab is shown, so onCreateView can start loading if the view is created after
     * the tab became visible.
     */
    boolean initPending = false;
    /**
     * Sets up the helpers, shows the progress dialog and reads the time of the last server fetch
     * from settings row 3. On the first run, flagged by AppPreferences.isPopular, that row is
     * created with the current time, so getSettings(3) is expected to return at least one entry
     * here.
     */
    private void initViews() {

        context = getActivity();
        dbHelper = new DatabaseHelper(getActivity());
        networkHelper = new AppUtility(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
        btn_okay.setVisibility(View.GONE);
        songs = new ArrayList<>();
        calendar = Calendar.getInstance();
        currentDate = calendar.getTime();
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        // The current time is kept as text because it is written to settings with updateSetting
        // after a successful fetch and parsed back with the same format.
        currentDateText = dateFormat.format(currentDate);
        if (AppPreferences.isPopular(getActivity())) {
            dbHelper.insertSetting(3, currentDateText);
            AppPreferences.setPopular(getActivity(), false);
        }
        cachedSongs = dbHelper.getSettings(3);
        cachedDateText = cachedSongs.get(0).getName();

    }

    /**
     * Registers the swipe refresh, then picks the first load from the age of the cache. Example:
     * with the last fetch 3 days ago and a refresh interval of 2, diffInDays is 3 >= 2, so a
     * connected device without VPN runs refreshFromServer; with a 1-day-old cache the database
     * rows are shown if any exist.
     */
    private void setupRefreshAndLoad() {

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the offset makes the refresh request the first page rather than the
                // page after what is shown.
                songCount = 0;
                loadFromServerOnStartUp();
            }
        });

        // If either date text fails to parse, the outer catch only prints the trace and no load
        // starts.
        try {
            currentDate = dateFormat.parse(currentDateText);
            cachedDate = dateFormat.parse(cachedDateText);
            long duration = currentDate.getTime() - cachedDate.getTime();
            long diffInDays = TimeUnit.MILLISECONDS.toDays(duration);
            long refreshDays = AppPreferences.getUpdate(getActivity());
            // Any exception from the decision below falls back to a full server load.
            try {
                if (diffInDays >= refreshDays) {
                    if (networkHelper.isNetworkConnected()) {
                        // With VPN active, loading stops here with a message and nothing from the
                        // cache is shown.
                        if (networkHelper.isVpnActive()) {
                            progressDialog.dismiss();
                            networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
                            return;
                        }
                        refreshFromServer();
                    } else {
                        loadFromDB();
                    }
                } else {
                    if (dbHelper.getPopularSongs().size() > 0) {
                        loadFromDB();
                    } else {
                        loadFromServerOnStartUp();
                    }
                }
            } catch (Exception ex) {
                loadFromServerOnStartUp();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the list with the database contents and binds a new adapter, scroll listener and
     * search watcher. When the database is empty it returns early, leaving the progress dialog and
     * refresh indicator as they were.
     */
    private void showSongs() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        try {
            // If songs is null, the catch creates an empty list instead.
            songs.clear();
        } catch (Exception ex) {
            songs = new ArrayList<>();
        }
        songs = dbHelper.getPopularSongs();
        // A null result from the database is treated like an empty one.
        try {
            if (songs.size() == 0) {
                return;
            }
        } catch (Exception ex) {
            return;
        }
        songCount = songs.size();
        songAdapter = new SongListCustomAdapter(getActivity(), songs, false, true);
        recyclerView.setAdapter(songAdapter);
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Pages on scroll: the first local holds the adapter's total item count, not a position,
        // so the test fires when the last visible position is within loadMoreThreshold of the end,
        // and never while a request is running or a search is active.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!isLoading && !isSearching && firstVisibleItem <= lastVisibleItem + loadMoreThreshold) {
                    isLoading = true;
                    loadMore();
                }
            }

        });
        // showSongs runs after every load, so the previous watcher is removed first; otherwise
        // each call would add another watcher and filter the list again on every keystroke.
        if (searchWatcher != null) {
            et_search.removeTextChangedListener(searchWatcher);
        }
        et_search.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // The filter gets the lowercased text; a non-empty query stops paging and hides
                // the loading footer, and clearing it restores both.
                songAdapter.getFilter().filter(sequence.toString().toLowerCase());
                if (sequence.length() > 0) {
                    isSearching = true;
                    songAdapter.hideFooter2();
                } else {
                    isSearching = false;
                    songAdapter.showFooter2();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public static TrendingSongFragment newInstance() {

        return new TrendingSongFragment();

    }

    /**
     * Bound to both retry buttons; shows the dialog again and reloads from the server at offset
     * songCount.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {
        progressDialog.show();
        loadFromServerOnStartUp();
    }


    /**
     * A first tap clears the query, which resets the filter through the watcher; a tap on an empty
     * query hides the search bar and the keyboard.
     */
    @OnClick(R.id.iv_search_cancel)
    public void SetSearchClear() {
        if (et_search.getText().toString().length() > 0) {
            et_search.setText("");
        } else {
            AppUtility.hideWithAnimation(getActivity(), ll_search);
            hideKeyboard();
        }
    }

    /**
     * Opens the search bar with keyboard and focus only when it is hidden, so repeated calls do
     * nothing while it is open.
     */
    @Override
    public void onCancel() {
        if (ll_search.getVisibility() == View.GONE) {
            AppUtility.showWithAnimation(getActivity(), ll_search);
            showKeyboard();
            et_search.requestFocus();
        }
    }


    private void initApp() {
        app = (MyApplication) getActivity().getApplication();
    }

    /**
     * Order matters: initViews creates the helpers, dialog and date fields that
     * setupRefreshAndLoad reads.
     */
    public void start() {
        initApp();
        initViews();
        setupRefreshAndLoad();

    }

    /**
     * Shows cached songs or, when the cache is empty, the matching empty-state panel: no data when
     * online, no internet when offline. Any exception ends in a generic error snackbar with the
     * list hidden.
     */
    public void loadFromDB() {
        ArrayList<Song> songList = new ArrayList<>();
        songList = dbHelper.getPopularSongs();
        try {
            if (songList.size() > 0) {
                songs = songList;
                songCount = songList.size();
                showSongs();
                // A list shown from the cache gets no loading footer.
                songAdapter.hideFooter2();
            } else {
                progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                if (networkHelper.isNetworkConnected()) {
                    ll_no_data.setVisibility(View.VISIBLE);
                } else if (networkHelper.isVpnActive()) {
                    networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
                    return;
                } else {
                    ll_no_internet.setVisibility(View.VISIBLE);
                }
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.something_went_wrong));
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each failure is reported, then handled by request type: a full load shows the no-data panel,
     * an incremental refresh falls back to the cache, a failed page removes the footer so
     * scrolling can retry, and a failed follow-up shows what is already stored.
     */
    @Override
    public void onPopularSongFailure(String result, int method, Selection task) {
        networkHelper.reportError(app.getIpAddress2(), result, "OnFailure", task);
        switch (method) {
            case 1:
                progressDialog.dismiss();
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                break;
            case 3:
                loadFromDB();
                break;
            case 2:
                isLoading = false;
                if (songAdapter != null) {
                    songAdapter.hideFooter2();
                }
                break;
            case 4:
                showSongs();
                break;
        }
    }

    /**
     * Full load of Constant.defaultLimit songs from offset songCount as method 1; offline it hides
     * the dialog and falls back to the cache. All empty-state panels are hidden first, so a retry
     * starts from a clear screen.
     */
    public void loadFromServerOnStartUp() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        if (networkHelper.isNetworkConnected()) {
            if (networkHelper.isVpnActive()) {
                progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
                return;
            } else {
                PopularSongTask task = new PopularSongTask(Constant.GetAppPackage(context), app.getIpAddress2(), Integer.toString(Constant.defaultLimit), Integer.toString(songCount), 1);
                task.listener = this;
                task.execute();
            }
        } else {
            progressDialog.dismiss();
            loadFromDB();
        }
    }

    /**
     * Incremental refresh asking for 40 songs as method 3; offline it shows the cache with a
     * no-internet message.
     */
    public void refreshFromServer() {
        if (networkHelper.isNetworkConnected()) {
            if (networkHelper.isVpnActive()) {
                networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
                return;
            } else {
                PopularSongTask task = new PopularSongTask(Constant.GetAppPackage(context), app.getIpAddress2(), "40", Integer.toString(songCount), 3);
                task.listener = this;
                task.execute();
            }
        } else {
            loadFromDB();
            networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Requests the next page at offset songCount as method 2 and shows the footer meanwhile;
     * offline, isLoading is cleared so a later scroll can try again.
     */
    public void loadMore() {
        if (networkHelper.isNetworkConnected()) {
            if (networkHelper.isVpnActive()) {
                networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
                return;
            } else {
                songAdapter.showFooter2();
                isLoading = true;
                PopularSongTask task = new PopularSongTask(Constant.GetAppPackage(context), app.getIpAddress2(), Integer.toString(Constant.defaultLimit), Integer.toString(songCount), 2);
                task.listener = this;
                task.execute();
            }
        } else {
            isLoading = false;
            songAdapter.hideFooter2();
            networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * The shared success path clears flags and panels, then branches on the method code the task
     * was created with.
     */
    @Override
    public void onPopularSongSuccess(String result, int method, Selection task) {
        isLoading = false;
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        switch (method) {
            case 1:
                try {
                    songs.clear();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    songs = new ArrayList<>();
                }
                // The server answers an empty result with this quoted string; isLoading is left
                // true so scrolling does not ask for more.
                if (result.equals("\"No Record Found\"")) {
                    isLoading = true;
                    ll_no_record.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    return;
                } else {
                    try {
                        songsArray = new JSONArray(result);
                        // The fetch time is saved and the cache emptied before rows are inserted,
                        // so the cache is rebuilt from this response.
                        dbHelper.updateSetting(3, currentDateText);
                        dbHelper.clearPopularSongs();
                        for (int i = 0; i < songsArray.length(); i++) {
                            songObject = songsArray.getJSONObject(i);
                            if (songObject != null) {
                                Song song = MovieJsonParser.parseSong(songObject);
                                songs.add(song);
                                songCount++;
                                // When the insert returns 0, the song is written with
                                // updatePopularSong instead.
                                if (dbHelper.insertPopularSong(song) == 0) {
                                    dbHelper.updatePopularSong(song);
                                }
                            }
                        }
                        showSongs();
                        isLoading = false;
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ll_no_data.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        isLoading = false;
                        swipeRefreshLayout.setRefreshing(false);
                        networkHelper.reportError(app.getIpAddress2(), ex.toString(), "OnResult -> case Constant.LOAD_FROM_SERVER_METHOD:", task);
                    }
                }
                break;
            // Merges new songs into the cache without clearing it. The id of the 31st cached song
            // marks where earlier data begins, and songs are inserted until that id appears.
            // Example: if it shows up at position 12 of the 40 returned, 12 songs are added and
            // the cache is shown.
            case 3:
                try {
                    songsArray = new JSONArray(result);
                    lastSongId = 0;
                    if (dbHelper.getPopularSongs().size() > 30) {
                        try {
                            lastSongId = dbHelper.getPopularSongs().get(30).getSongId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dbHelper.updateSetting(3, currentDateText);
                    boolean isSongIdFound = false;
                    // add new songs until the already cached one is reached
                    for (int i = 0; i < songsArray.length(); i++) {
                        songObject = songsArray.getJSONObject(i);
                        if (songObject != null) {
                            Song song = MovieJsonParser.parseSong(songObject);
                            if (song.songId == lastSongId) {
                                isSongIdFound = true;
                                break;
                            } else {
                                songCount++;
                                songs.add(song);
                                if (dbHelper.insertPopularSong(song) == 0) {
                                    dbHelper.updatePopularSong(song);
                                }
                            }
                        }
                    }
                    // When a marker exists but was not among the returned songs, a follow-up asks
                    // for 10 more at offset 40 as method 4; offline, the stored songs are shown as
                    // they are.
                    if (isSongIdFound || lastSongId == 0) {
                        showSongs();
                        return;
                    } else {
                        if (networkHelper.isNetworkConnected()) {
                            if (networkHelper.isVpnActive()) {
                                networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
                                return;
                            } else {
                                PopularSongTask popularSongTask = new PopularSongTask(Constant.GetAppPackage(context), app.getIpAddress2(), "10", "40", 4);
                                popularSongTask.listener = this;
                                popularSongTask.execute();
                                return;
                            }
                        }
                        showSongs();
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showSongs();
                    networkHelper.reportError(app.getIpAddress2(), ex.toString(), "OnResult -> case Constant.LOAD_MATCH_DATA_METHOD:", task);
                }
                break;
            // Continues the merge with the follow-up page, again stopping at lastSongId, then
            // shows the cache whether or not the marker was found.
            case 4:
                try {
                    songsArray = new JSONArray(result);
                    for (int i = 0; i < songsArray.length(); i++) {
                        songObject = songsArray.getJSONObject(i);
                        if (songObject != null) {
                            Song song = MovieJsonParser.parseSong(songObject);
                            if (song.songId == lastSongId) {
                                break;
                            } else {
                                songCount++;
                                songs.add(song);
                                if (dbHelper.insertPopularSong(song) == 0) {
                                    dbHelper.updatePopularSong(song);
                                }
                            }
                        }
                    }
                    showSongs();
                    return;
                } catch (Exception ex) {
                    showSongs();
                    networkHelper.reportError(app.getIpAddress2(), ex.toString(), "OnResult -> case Constant.LOAD_UN_MATCH_DATA_METHOD:", task);
                }
                break;
            // Appends the page to the current list and cache and refreshes the adapter in place,
            // keeping the scroll position; songCount advances so the next page starts after it.
            case 2:
                // No more pages: isLoading stays true so the scroll listener stops requesting.
                if (result.equals("\"No Record Found\"")) {
                    songAdapter.hideFooter2();
                    isLoading = true;
                    return;
                } else {
                    try {
                        songsArray = new JSONArray(result);
                        for (int i = 0; i < songsArray.length(); i++) {
                            songObject = songsArray.getJSONObject(i);
                            if (songObject != null) {
                                Song song = MovieJsonParser.parseSong(songObject);
                                songs.add(song);
                                songCount++;
                                if (dbHelper.insertPopularSong(song) == 0) {
                                    dbHelper.updatePopularSong(song);
                                }
                            }
                        }
                        songAdapter.notifyDataSetChanged();
                        isLoading = false;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                        networkHelper.reportError(app.getIpAddress2(), ex.toString(), "OnResult -> case Constant.LOAD_MORE_DATA_METHOD:", task);
                        isLoading = false;
                    }
                }
                break;
        }
    }

    /**
     * Hides the soft keyboard for the focused view; with no focused view nothing happens.
     */
    public void hideKeyboard() {
        focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Forces the keyboard open, but only when some view in the activity already has focus.
     */
    public void showKeyboard() {
        focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Registers this fragment as the activity's firstTabFragment; the cast requires the host to be
     * a SongsTabActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        songsTabActivity = (SongsTabActivity) activity;
        songsTabActivity.firstTabFragment = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The view is inflated and bound only once and reused after that, so the fragment keeps its
     * list when the view is requested again; start runs here when the tab was shown before the
     * view existed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_trending_song, container, false);
            ButterKnife.bind(this, rootView);
            if (initPending) {
                start();
            }
        }
        return rootView;
    }

    /**
     * Starts loading the first time the tab becomes visible; songs stays null until initViews
     * runs, so later visibility changes do not start again.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            initPending = true;
            if (rootView != null && songs == null) {
                start();
            }
        }
    }

    /**
     * Dismisses the dialog so it does not stay on screen after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
