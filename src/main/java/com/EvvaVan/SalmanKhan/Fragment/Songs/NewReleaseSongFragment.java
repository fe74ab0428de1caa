/*
 * Shows a paged, searchable list of songs fetched for a date window, and switches between a list
 * panel and the no-internet, no-data and no-record panels. initialize builds the date window and
 * progress dialog, then starts a request through SongByDateTask. Each request carries a tag that
 * onResult uses to choose how to handle the reply: 1 is the first page, 2 is the next page, and 5
 * is the first page after the window has moved. The shared loading and searching flags, together
 * with offset, gate paging driven by scrolling. setupAdapter rebuilds the adapter and its
 * listeners after every successful page.
 */
package com.EvvaVan.SalmanKhan.Fragment.Songs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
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

import app.listener.event.Refreshable;
import app.model.MovieJsonParser;
import app.model.Selection;
import app.model.Song;
import app.network.SongByDateTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Activity.SongsTabActivity;
import com.EvvaVan.SalmanKhan.Adapter.RecyclerAdapter.SongListCustomAdapter;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewReleaseSongFragment extends Fragment implements SongByDateTask.Callback, Refreshable {

    /**
     * Created only in setupAdapter, so it stays null until the first non-empty reply arrives;
     * onError checks for that case.
     */
    SongListCustomAdapter songAdapter;
    public static CharSequence title = "Latest Release";
    MyApplication app;
    AppUtility connectionHelper;
    SongsTabActivity tabActivity;
    /**
     * Number of songs parsed since the last reset to 0 in fetchSongs or fetchSongsByDate. It is
     * sent as the start position of the next page.
     */
    int offset = 0;
    Context context;
    @BindView(R.id.swipe_refresh_new_release)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_new_release_song)
    RecyclerView recyclerView;
    View rootView;
    /**
     * Null until setupState runs, which setMenuVisibility treats as the sign that initialize has
     * not happened yet. Tags 1 and 5 replace it with a new list, and tag 2 appends to it.
     */
    ArrayList<Song> songs;
    /**
     * True while a request is outstanding. It stays true after an empty next page, so scrolling
     * stops asking for more pages.
     */
    boolean loading = false;
    /**
     * Set once the fragment's menu first becomes visible. Loading starts only when both this flag
     * is set and the view has been inflated.
     */
    boolean visibleToUser = false;
    public static NewReleaseSongFragment newInstance() {

        return new NewReleaseSongFragment();
    }

    @OnClick(R.id.iv_search_cancel)
    public void SetSearchClear() {
        // When text is present, a tap only clears it, and the text watcher then resets the filter.
        // A tap on an already empty box hides the search bar and the keyboard.
        if (et_search.getText().toString().length() > 0) {
            et_search.setText("");
        } else {
            AppUtility.hideWithAnimation(getActivity(), ll_search);
            hideKeyboard();
        }
    }

    @BindView(R.id.btn_okay)
    Button btn_okay;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;

    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @BindView(R.id.et_search)
    EditText et_search;
    private TextWatcher searchWatcher;

    @OnClick({R.id.btn_retry_internet,R.id.btn_retry})
    public void SetRetry() {



        // Bound to both the no-internet and the no-data retry buttons. It assumes initialize has
        // already created progressDialog.
        progressDialog.show();
        fetchSongs();
    }

    ProgressDialog progressDialog;
    InputMethodManager imm;
    View focusedView;
    boolean searching = false;
    /**
     * Next-page requests still outstanding, and how many of them a later reload has outdated.
     */
    int pendingPages = 0;
    int stalePages = 0;
    /**
     * Paging starts when the last visible position plus this value reaches the item count; see the scroll listener in setupAdapter.
     */
    int prefetchThreshold = 1;

    /**
     * Holds the object being parsed in the current loop step, and parseSong reads it from here.
     */
    JSONObject song;
    JSONArray songsArray;

    Calendar calendar;

    // Parses the item currently held in the song field
    private Song parseSong(JSONObject jsonObject){
        return MovieJsonParser.parseSong(song);
    }

    /**
     * Date strings sent with every request. fromDate stays fixed after setupState, while
     * advanceDate moves toDate.
     */
    String toDate;
    String fromDate;

    /**
     * Must run after binding, because it touches recyclerView and btn_okay. fromDate is today
     * shifted by Constant.maxVolume days and toDate is today shifted by Constant.lowThreshold
     * days, each formatted by AppUtility.formatDate. calendar is left holding the toDate instant
     * so that advanceDate continues from there.
     */
    private void setupState() {
        app = (MyApplication) getActivity().getApplication();;
        context=getActivity();
        songs = new ArrayList<>();
        connectionHelper = new AppUtility(getActivity());
        progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        calendar = Calendar.getInstance();
        btn_okay.setVisibility(View.GONE);
        calendar.add(Calendar.DATE, Constant.maxVolume);
        fromDate = connectionHelper.formatDate(calendar.getTime());
        // A fresh instance is needed because the previous one was already shifted to build
        // fromDate.
        calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, Constant.lowThreshold);
        toDate = connectionHelper.formatDate(calendar.getTime());
    }

    /**
     * Called when the first fetch comes back empty. It moves the window end by
     * Constant.silenceThreshold more days from the last toDate and asks again with tag 5. An empty
     * tag 5 reply shows the no-record panel instead of moving the window again, so each fetchSongs
     * moves the window at most once.
     */
    private void advanceDate() {
        calendar.add(Calendar.DATE, Constant.silenceThreshold);
        toDate = connectionHelper.formatDate(calendar.getTime());
        progressDialog.show();
       fetchSongsByDate();
    }

    /**
     * Starts the first load with the progress dialog showing. A later swipe gesture reloads from
     * offset 0 without the dialog and relies on the swipe spinner instead.
     */
    private void setupRefresh() {
        progressDialog.show();
        fetchSongs();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchSongs();
            }
        });
    }

    private void fetchSongs() {
        // Returns to the list panel before each attempt, so an error panel from an earlier attempt
        // does not linger.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        if (connectionHelper.isNetworkConnected()) {
            // When a VPN is active, no request is made, the snackbar is the only feedback, and
            // loading keeps its value.
            if (connectionHelper.isVpnActive()) {
                connectionHelper.showSnackbar(rootView, getResources().getString(R.string.vpn_detected));
                progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            loading = true;
            offset = 0;
            // Tag 1 comes back in onResult and selects the first-page branch there; offset was
            // just reset to 0.
            stalePages = pendingPages;
            SongByDateTask songByDateTask = new SongByDateTask(Constant.GetAppPackage(context), app.getIpAddress2(), toDate, fromDate, Integer.toString(Constant.defaultLimit), Integer.toString(offset), 1);
            songByDateTask.listener = this;
            songByDateTask.execute();
        } else {
            progressDialog.dismiss();
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the next page from the current offset with tag 2. When offline, it only hides the
     * footer. loading stays true, as the scroll listener set it, so scrolling requests nothing
     * more.
     */
    private void fetchMore() {
        if (connectionHelper.isNetworkConnected()) {
            if (connectionHelper.isVpnActive()) {
                connectionHelper.showSnackbar(rootView, getResources().getString(R.string.vpn_detected));
                return;
            }
            loading = true;
            pendingPages++;
            SongByDateTask songByDateTask = new SongByDateTask(Constant.GetAppPackage(context), app.getIpAddress2(), toDate, fromDate, Integer.toString(Constant.defaultLimit), Integer.toString(offset), 2);
            songByDateTask.listener = this;
            songByDateTask.execute();
        } else {
            songAdapter.hideFooter2();
        }
    }

    /**
     * Makes the same request as fetchSongs, but tagged 5 and without resetting the panels. When
     * offline, it only dismisses the dialog.
     */
    private void fetchSongsByDate() {
        if (connectionHelper.isNetworkConnected()) {
            if (connectionHelper.isVpnActive()) {
                connectionHelper.showSnackbar(rootView, getResources().getString(R.string.vpn_detected));
                progressDialog.dismiss();
                return;
            }
            loading = true;
            offset = 0;
            SongByDateTask songByDateTask = new SongByDateTask(Constant.GetAppPackage(context), app.getIpAddress2(), toDate, fromDate, Integer.toString(Constant.defaultLimit), Integer.toString(offset), 5);
            songByDateTask.listener = this;
            songByDateTask.execute();
        } else {
            progressDialog.dismiss();

        }
    }

    /**
     * Runs after every successful page. Each call builds a new adapter over the whole songs list
     * and installs the scroll listener and text watcher on it.
     */
    private void setupAdapter() {
        songAdapter = new SongListCustomAdapter(getActivity(), songs, false,true);
        recyclerView.setAdapter(songAdapter);
        final LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The item count is compared with the last visible position plus prefetchThreshold.
                // For example, 20 items and position 19 give 20 <= 20, so a page is fetched. loading is set before
                // the call so later scroll events do not start a second request.
                final int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!loading && !searching && totalItemCount <= (lastVisibleItem + prefetchThreshold)) {
                    loading = true;
                    fetchMore();
                }
            }
        });

        if (searchWatcher != null) {
            et_search.removeTextChangedListener(searchWatcher);
        }
        et_search.addTextChangedListener(searchWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The query is lower-cased and trimmed before filtering. Any non-empty text turns
                // paging off and hides the footer, and clearing the text turns paging back on.
                songAdapter.getFilter().filter(s.toString().toLowerCase().trim());
                if (s.length() > 0) {
                    searching = true;
                    songAdapter.hideFooter2();
                } else {
                    searching = false;
                    songAdapter.showFooter2();
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registers this fragment on the host as its second tab. Hosting it in anything other than
        // SongsTabActivity throws ClassCastException here.
        tabActivity = (SongsTabActivity) activity;
        tabActivity.secondTabFragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and bound only once and is returned again on later calls, so the
        // list and panels persist between calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_new_release_song, container, false);
            ButterKnife.bind(this, rootView);
            // Loading starts here only if visibility was reported before the view existed;
            // otherwise setMenuVisibility starts it.
            if (visibleToUser) {
                initialize();
            }
        }
        return rootView;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            this.visibleToUser = true;
            // songs is null only before setupState runs, so this starts loading once, and only
            // after the view exists.
            if (rootView != null && songs == null) {
                initialize();
            }
        }
    }

    public void initialize() {
        setupState();
        setupRefresh();
    }

    /**
     * Does nothing when no view has focus, because hiding the keyboard needs that view's window
     * token.
     */
    public void hideKeyboard() {
        focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is toggled with SHOW_FORCED rather than shown for a specific view, so
            // calling this while the keyboard is open closes it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void onResult(String result, int tag, Selection errorRq) {
        // A next-page reply that a later reload has outdated is dropped.
        if (tag == 2) {
            pendingPages--;
            if (stalePages > 0) {
                stalePages--;
                return;
            }
        }
        // Every other reply first stops the spinners and returns to the list panel; the branches below
        // may switch panels again.
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        progressDialog.dismiss();
        switch (tag) {
            case 1:
                try {
                    // An empty array and the quoted text No Record Found both count as an empty
                    // reply. On a first load, this moves the date window and asks again, with
                    // loading kept true until that reply arrives.
                    if (result.equals("[]") || result.equals("\"No Record Found\"")) {
                        loading = true;
                        advanceDate();
                    } else {
                        songs = new ArrayList<>();
                        songsArray = new JSONArray(result);
                        // Each non-null object increments offset. Since fetchSongs reset offset to
                        // 0, after 3 parsed objects the next page starts at 3.
                        for (int i = 0; i < songsArray.length(); i++) {
                            song = songsArray.getJSONObject(i);
                            if (song != null) {
                                Song item = parseSong(song);
                                songs.add(item);
                                offset = offset + 1;
                            }
                        }
                        setupAdapter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    swipeRefreshLayout.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                    connectionHelper.reportError(app.getIpAddress2(), e.toString(), "OnReceiveResult", errorRq);
                }
                break;
            case 2:
                try {
                    // An empty next page ends paging. loading stays true and the footer is hidden,
                    // so nothing more is requested until a refresh runs fetchSongs again.
                    if (result.equals("[]") || result.equals("\"No Record Found\"")) {
                        loading = true;
                        songAdapter.hideFooter2();
                    } else {
                        songsArray = new JSONArray(result);
                        for (int i = 0; i < songsArray.length(); i++) {
                            song = songsArray.getJSONObject(i);
                            if (song != null) {
                                Song item = parseSong(song);
                                songs.add(item);
                                offset = offset + 1;
                            }
                        }
                        // New items were appended to songs, and the adapter is rebuilt over the
                        // whole list while keeping the scroll position.
                        Parcelable listState = recyclerView.getLayoutManager().onSaveInstanceState();
                        setupAdapter();
                        recyclerView.getLayoutManager().onRestoreInstanceState(listState);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    swipeRefreshLayout.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                    connectionHelper.reportError(app.getIpAddress2(), e.toString(), "OnReceiveResult", errorRq);
                }
                break;

            case 5:
                try {
                    // Once the window has moved, an empty reply shows the no-record panel and
                    // hides the list instead of moving the window again.
                    if (result.equals("[]") || result.equals("\"No Record Found\"")) {
                        loading = true;
                        ll_no_record.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                    } else {
                        songs = new ArrayList<>();
                        songsArray = new JSONArray(result);
                        for (int i = 0; i < songsArray.length(); i++) {
                            song = songsArray.getJSONObject(i);
                            if (song != null) {
                                Song item = parseSong(song);
                                songs.add(item);
                                offset = offset + 1;
                            }
                        }
                        setupAdapter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    swipeRefreshLayout.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                    connectionHelper.reportError(app.getIpAddress2(), e.toString(), "OnReceiveResult", errorRq);
                }
                break;
        }
    }

    @Override
    public void onError(String error, int tag, Selection errorRq) {
        if (tag == 2) {
            pendingPages--;
            if (stalePages > 0) {
                stalePages--;
                return;
            }
        }
        progressDialog.dismiss();
        swipeRefreshLayout.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        if (songAdapter != null) {
            songAdapter.hideFooter2();
        }
        connectionHelper.reportError(app.getIpAddress2(), error, "OnGenerateError", errorRq);
    
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        if (ll_search.getVisibility() == View.GONE) {
            AppUtility.showWithAnimation(getActivity(), ll_search);
            showKeyboard();
            et_search.requestFocus();
        }
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
