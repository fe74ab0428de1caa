/*
 * Shows a paged list of movies and lets the user search them by name, reading from the server when
 * online and from a local DatabaseHelper cache otherwise. onCreate binds the views, then initViews
 * wires up the search box, list footers and header button, and initData fills the browse list from
 * the cache or starts an AllMovieTask. Both lists page the same way: a scroll listener calls a
 * load-more method when the last row is visible and no request is pending. The task passes back
 * method 1 for a first page or 2 for a following page, and the success callback parses the JSON
 * array, caches each movie and advances offset or searchOffset. The isLoading and isSearchLoading
 * flags gate these requests, and they stay set once the server answers "No Record Found", which
 * ends paging.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.db.DatabaseHelper;
import app.model.MovieInfo;
import app.model.Selection;
import app.network.AllMovieTask;
import app.network.MovieSearchTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.MovieListAdapter;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AllMovieTask reports to onSuccess and onFailure, and MovieSearchTask reports to
 * onMovieSearchSuccess and onMovieSearchFailure. Each callback gets back the method code its task
 * was created with.
 */
public class MovieSearchActivity extends BaseActivity implements AllMovieTask.AllMovieListener, MovieSearchTask.MovieSearchListener {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ll_songlist)
    LinearLayout linearLayout;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_main_list)
    LinearLayout ll_main_lsit;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_data_name)
    LinearLayout ll_no_data_search;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_internet_name)
    LinearLayout ll_no_internet_search;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_record_name)
    LinearLayout ll_no_record_search;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_search_list)
    LinearLayout ll_search_list;
    @BindView(R.id.lv_main)
    ListView lv_main;
    @BindView(R.id.lv_search)
    ListView lv_search;
    ProgressDialog progressDialog;
    @BindView(R.id.swipe_refresh_activity_song)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    InputMethodManager inputMethodManager;
    View focusedView;
    MyApplication app;
    Context context;

    /**
     * Local cache that receives every movie parsed from the server and is read back for the browse
     * list and for offline search.
     */
    DatabaseHelper movieCache;
    MovieListAdapter adapter;
    /**
     * Backing list for the browse adapter. It is rebuilt on a first page and appended to on later
     * pages.
     */
    ArrayList<MovieInfo> movies;
    MovieListAdapter searchAdapter;
    /**
     * Backing list for the search adapter. Each new search replaces it and search paging appends
     * to it.
     */
    ArrayList<MovieInfo> searchResults;

    JSONArray movieArray;
    JSONObject currentMovieJson;
    AppUtility connectionHelper;
    LayoutInflater layoutInflater;
    View footerView;
    View searchFooterView;

    /**
     * Number of browse movies loaded so far, sent as the server offset for the next page. For
     * example, after two pages of 10 rows it is 20.
     */
    int offset = 0;
    /**
     * The same count for the current search query, reset to 0 before each first search page is
     * requested.
     */
    int searchOffset = 0;
    /**
     * True while a browse page request is pending, or after the server has reported no more
     * records. The scroll listener loads more only while it is false.
     */
    boolean isLoading = false;
    /**
     * Search-list counterpart of isLoading. It gates loadMoreSearchResults in the same way.
     */
    boolean isSearchLoading = false;
    /**
     * Query the shown search results belong to. Load-more requests reuse it, so edits to the box
     * take effect only after a new search.
     */
    String searchQuery = "";

    private String logTag = "_movie_search_activity_";

    /**
     * Builds a MovieInfo from one server JSON object. optInt and optString return 0 or an empty
     * string for a missing key instead of throwing, so a partial record still parses. Free-text
     * fields pass through Html.fromHtml, which turns HTML markup and entities into plain text.
     * Ids, dates, ratings, runtime and the link are stored exactly as sent.
     */
    private MovieInfo parseMovie(JSONObject json) {
        MovieInfo model = new MovieInfo();
        model.movieId = json.optInt("MovieId");
        model.movieName = Html.fromHtml(json.optString("MovieName")).toString();
        model.releaseDate = json.optString("ReleaseDate");
        model.actors = Html.fromHtml((json.optString("Actors_Actresses"))).toString();
        model.updateSongDate = json.optString("UpdateSongDate");
        model.modifiedDate = json.optString("ModifiedDate");
        model.plot = Html.fromHtml((json.optString("Plot"))).toString();
        model.director = Html.fromHtml((json.optString("Director"))).toString();
        model.language = Html.fromHtml((json.optString("Language"))).toString();
        model.country = Html.fromHtml((json.optString("Country"))).toString();
        model.awards = Html.fromHtml((json.optString("Awards"))).toString();
        model.writer = Html.fromHtml((json.optString("Writer"))).toString();
        model.rated = json.optString("Rated");
        model.runtime = json.optString("Runtime");
        model.genre = Html.fromHtml((json.optString("Genre"))).toString();
        model.metascore = json.optString("Metascore");
        model.imdbRating = json.optString("ImdbRating");
        model.imdbVotes = json.optString("ImdbVotes");
        model.wikiLink = json.optString("Wiki_Link");
        model.updateDialoguesDate = json.optString("UpdateDialoguesDate");
        return model;
    }

    /*
    * Searches on the server when online, otherwise in the locally cached movies.
    * */
    private void performSearch() {
        // The query is trimmed before its length is checked. So "  a " counts as 1 character and
        // gets the character-limit message, while "ab" goes on to search.
        String query = et_search.getText().toString().trim();
        int searchLength = query.length();
        if (searchLength == 0) {
            connectionHelper.showMessage(linearLayout, getResources().getString(R.string.movie_name_error));
        } else if(searchLength >= 2){
            hideKeyboard();
            searchQuery = et_search.getText().toString().trim();
            // Switches from the browse panel to the search-list panel before the search runs, so
            // any result or empty-state view appears in its place.
            ll_search_list.setVisibility(View.VISIBLE);
            ll_main_lsit.setVisibility(View.GONE);
            if (!connectionHelper.isNetworkAvailable()) {
                try {
                    // Offline results come only from movies cached earlier. When the bottom of
                    // this list is reached, loadMoreSearchResults runs and hides the footer while
                    // there is no network.
                    searchResults = movieCache.searchMoviesByName(searchQuery);
                    if (searchResults.size() > 0) {
                        setupSearchList();
                    } else {
                        lv_search.setVisibility(View.GONE);
                        ll_no_internet_search.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception from the local search shows the no-internet message instead of
                    // a result list.
                    connectionHelper.showMessage(linearLayout, getResources().getString(R.string.no_internet));
                }
            } else {
                boolean isVpnConnected = connectionHelper.isVpnConnected();
                if (isVpnConnected) {
                    connectionHelper.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                } else {
                    offset = 0;
                    // fetchSearchResults resets searchOffset itself and requests the first page
                    // with method 1.
                    fetchSearchResults();
                }
            }
        }
        else {
            connectionHelper.showMessage(linearLayout, getResources().getString(R.string.movie_character_limit));
        }
    }

    private void initViews() {
        app = (MyApplication) getApplication();
        context = this;
        connectionHelper = new AppUtility(this);
        movieCache = new DatabaseHelper(this);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        connectionHelper = new AppUtility(this);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        tv_header_name.setText(getResources().getString(R.string._movie_search_header));
        et_search.setHint(getResources().getString(R.string.movie_hint));
        et_search.setSingleLine(true);
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The search key on the soft keyboard runs performSearch. Returning false leaves the
        // editor to carry on with its default handling of the action.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                }
                return false;
            }
        });
        layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Two separate footer views are inflated from the same layout, because one View can belong
        // to only one parent list.
        footerView = layoutInflater.inflate(R.layout.listview_loading_layout, null);
        searchFooterView = layoutInflater.inflate(R.layout.listview_loading_layout, null);
        // This guards against adding the footer twice if initViews runs again on the same
        // list.
        if (lv_main.getFooterViewsCount() <= 0) {
            lv_main.addFooterView(footerView);
        }
        lv_main.setDivider(null);
        lv_search.setDivider(null);
        // The header's "By actor" button opens the actor-by-actor movie lists.
        findViewById(R.id.tv_movies_by_actor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MoviesByActors.class));
            }
        });
    }

    private void initData() {
        // Cached browse movies are shown first so the screen fills without the network. offset
        // takes their count, so 25 cached rows make the next page request start at 25.
        movies = movieCache.getScrollMovies();
        if (movies != null && movies.size() > 0) {
            setupMainList();
            offset = movies.size();
        } else {
            // With nothing cached, the first page comes from the server, or the no-internet panel
            // appears when offline.
            fetchMovies();
        }
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.border_blue), getResources().getColor(R.color.border_red), getResources().getColor(R.color.border_Green));
        // Pull-to-refresh reloads the browse list from its first page.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchMovies();
            }
        });
    }

    private void fetchMovies() {
        // Clears every empty-state panel before trying, so a retry from one of them brings the
        // list back.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        if (!connectionHelper.isNetworkAvailable()) {
            // Offline, falls back to the cached browse rows. The no-internet panel appears only
            // when there are none.
            movies = movieCache.getScrollMovies();
            if (movies != null && movies.size() > 0) {
                offset = movies.size();
                setupMainList();
            } else {
                ll_no_internet.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            boolean isVpnConnected = connectionHelper.isVpnConnected();
            if (isVpnConnected) {
                connectionHelper.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                // Stops the pull-to-refresh spinner, since no request is started in the VPN case.
                swipeRefreshLayout.setRefreshing(false);
            } else {
                offset = 0;
                // Method 1 marks a first page, so onSuccess rebuilds the list.
                // Constant.defaultLimitText is passed as the page size and offset 0 as the start.
                AllMovieTask task = new AllMovieTask(Constant.GetAppPackage(context), app.getIpAddress2(), Constant.defaultLimitText, String.valueOf(offset), 1);
                task.listener = this;
                task.execute();
                progressDialog.show();
            }
        }
    }

    /*
    * This method is used to load more data from server.
    * it is called when list's bottom is reached by the user.
    * On successfull fetch movie data will be added to the current list
    * */
    private void loadMoreMovies() {
        if (!connectionHelper.isNetworkAvailable()) {
            // Offline there is nothing to fetch, so the loading footer is hidden. isLoading is
            // still set below and no task will clear it, so scrolling stops asking for pages.
            footerView.setVisibility(View.GONE);
        } else {
            boolean isVpnConnected = connectionHelper.isVpnConnected();
            if (isVpnConnected) {
                connectionHelper.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                // Returns before isLoading is set, so the flag keeps its earlier value.
                return;
            } else {
                Log.w(logTag, "LoadMoreDataMethod:offset " + offset);
                // Method 2 marks a following page. onSuccess appends it to movies and keeps the
                // scroll position.
                AllMovieTask task = new AllMovieTask(Constant.GetAppPackage(context), app.getIpAddress2(), Constant.defaultLimitText, String.valueOf(offset), 2);
                task.listener = this;
                task.execute();
            }
        }
        isLoading = true;
    }

    /*
    * This method is used to load more data from server when search result exists.
    * it is called when list's bottom is reached by the user.
    * On successfull fetch movie data will be added to the current list
    * */
    private void loadMoreSearchResults() {
        if (!connectionHelper.isNetworkAvailable()) {
            searchFooterView.setVisibility(View.GONE);
        } else {
            boolean isVpnConnected = connectionHelper.isVpnConnected();
            if (isVpnConnected) {
                connectionHelper.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                return;
            } else {
                Log.w(logTag, "LoadMoreDataMethod:offset " + offset);
                // Uses the stored searchQuery and searchOffset with method 2, so
                // onMovieSearchSuccess appends the page to searchResults.
                MovieSearchTask task = new MovieSearchTask(Constant.GetAppPackage(context), app.getIpAddress2(), searchQuery, Constant.defaultLimitText, String.valueOf(searchOffset), 2);
                task.listener = this;
                task.execute();
            }
        }
        // As in loadMoreMovies, this blocks repeated requests. onMovieSearchFailure clears this
        // flag so scrolling can retry.
        isSearchLoading = true;
    }

    /*
    * This method is used to fetch the first page of search results from server
    * On successfull fetch the search list is replaced with the new results
    * */
    private void fetchSearchResults() {
        lv_search.setVisibility(View.VISIBLE);
        ll_no_internet_search.setVisibility(View.GONE);
        ll_no_data_search.setVisibility(View.GONE);
        ll_no_record_search.setVisibility(View.GONE);
        if (!connectionHelper.isNetworkAvailable()) {
            // Dismisses any progress dialog and shows the no-internet panel in place of the search
            // list.
            progressDialog.dismiss();
            lv_search.setVisibility(View.GONE);
            ll_no_internet_search.setVisibility(View.VISIBLE);
        } else {
            boolean isVpnConnected = connectionHelper.isVpnConnected();
            if (isVpnConnected) {
                connectionHelper.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
            } else {
                searchOffset = 0;
                progressDialog.show();
                MovieSearchTask task = new MovieSearchTask(Constant.GetAppPackage(context), app.getIpAddress2(), searchQuery, Constant.defaultLimitText, String.valueOf(searchOffset), 1);
                task.listener = this;
                task.execute();
                // Set as soon as the first page is requested, so the search list's scroll listener
                // cannot start a page request before this one returns.
                isSearchLoading = true;
            }
        }
    }

    /*
    * This method is used to setup movie list view
    * */
    private void setupMainList() {
        // A new adapter over the current movies list is made on each call, which shows the list
        // from its top.
        adapter = new MovieListAdapter(movies, this);
        lv_main.setAdapter(adapter);
        lv_main.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // lastInScreen equals totalItemCount when the bottom row, the loading footer, is
                // on screen. For example, first visible 5 plus 6 visible rows out of 11 gives 11,
                // so the next page is requested.
                int lastInScreen = firstVisibleItem + visibleItemCount;
                if ((lastInScreen == totalItemCount) && !(isLoading)) {
                    loadMoreMovies();
                }
            }
        });
    }

    /*
    * This method is used to setup search result list view
    * */
    private void setupSearchList() {
        searchAdapter = new MovieListAdapter(searchResults, this);
        lv_search.setAdapter(searchAdapter);
        // A ListView can hold a footer only once, and setupSearchList runs on every new result
        // set, so the count check keeps it from being added twice. lv_search has its own footer
        // view, separate from the one on lv_main.
        if (lv_search.getFooterViewsCount() <= 0) {
            lv_search.addFooterView(searchFooterView);
        }
        lv_search.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int lastInScreen = firstVisibleItem + visibleItemCount;
                // This triggers only while no search page request is in flight.
                if ((lastInScreen == totalItemCount) && !(isSearchLoading)) {
                    loadMoreSearchResults();
                }
            }
        });
    }

    /**
     * All three header back controls go through onBackPressed, so they close search mode before
     * they close the screen.
     */
    @OnClick({R.id.ll_back_btn, R.id.tv_header_back, R.id.iv_back_btn})
    public void SetBackHome() {
        onBackPressed();
    }

    /**
     * Retry on the search no-data panel reruns the search with the current box text.
     */
    @OnClick({R.id.tv_no_data_retry_btn, R.id.btn_no_data_retry})
    public void SetRetry() {
        performSearch();
    }

    /**
     * Retry on the no-internet panel reloads the browse list. Its name differs from SetRetry only
     * in the case of the first letter.
     */
    @OnClick({R.id.tv_no_internet_retry_btn, R.id.btn_no_internet_retry})
    public void setRetry() {
        fetchMovies();
    }

    /**
     * Hides the soft keyboard using the window token of whichever view has focus. It does nothing
     * when no view is focused.
     */
    public void hideKeyboard() {
        focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);

        }
    }

    /**
     * Forces the soft keyboard open. Like hideKeyboard, it does nothing unless some view holds
     * focus.
     */
    public void showKeyboard() {
        focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Replaces the browse header with the search bar and focuses the search box.
     */
    @OnClick(R.id.iv_search)
    public void setSearch() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showKeyboard();
        et_search.requestFocus();
    }

    /**
     * Leaves the search bar but, unlike onBackPressed, keeps the query text and the list panels as
     * they are.
     */
    @OnClick(R.id.iv_search_back)
    public void setSearchBack() {
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        hideKeyboard();
    }

    /**
     * Clears only the text. The shown search results stay until a new search or a back press.
     */
    @OnClick(R.id.iv_search_cancel)
    public void SetSearchCancel() {
        et_search.setText("");
    }

    @Override
    public void onMovieSearchFailure(String s, int method, Selection errorCode) {
        // Clears isSearchLoading so the next scroll to the bottom retries. For a first page, the
        // list gives way to the no-data panel. A failed later page leaves the loaded results on
        // screen.
        progressDialog.dismiss();
        isSearchLoading = false;
        connectionHelper.reportError(app.getIpAddress2(), s, "OnErrorOccure", errorCode);
        if (method == 1) {
            ll_no_data_search.setVisibility(View.VISIBLE);
            lv_search.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String s, int method, Selection errorCode) {
        // Same handling as onMovieSearchFailure for the browse list. It also stops the refresh
        // spinner, and a failed first page hides the whole refresh layout behind the no-data
        // panel.
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        connectionHelper.reportError(app.getIpAddress2(), s, "OnError", errorCode);
        if (method == 1) {
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMovieSearchSuccess(String s, int method, Selection errorCode) {
        // Clears the flag and every search empty-state panel first. The "No Record Found" branches
        // then set the flag again to end paging.
        isSearchLoading = false;
        lv_search.setVisibility(View.VISIBLE);
        ll_no_record_search.setVisibility(View.GONE);
        ll_no_internet_search.setVisibility(View.GONE);
        ll_no_data_search.setVisibility(View.GONE);
        progressDialog.dismiss();
        switch (method) {
            case 1:
                // The server signals an empty result with the JSON string literal "No Record
                // Found", quotes included, so the raw body is compared rather than parsed. Leaving
                // isSearchLoading true afterwards stops the scroll listener from asking for further
                // pages.
                if (s.equals("\"No Record Found\"")) {
                    ll_no_record_search.setVisibility(View.VISIBLE);
                    lv_search.setVisibility(View.GONE);
                    isSearchLoading = true;
                    searchFooterView.setVisibility(View.GONE);
                } else {
                    try {
                        // A fresh list replaces the previous query's results. searchOffset was
                        // reset to 0 by fetchSearchResults, so after the loop it equals the number
                        // of rows parsed, such as 10.
                        searchResults = new ArrayList<>();
                        movieArray = new JSONArray(s);
                        for (int i = 0; i < movieArray.length(); i++) {
                            currentMovieJson = movieArray.getJSONObject(i);
                            if (currentMovieJson != null) {
                                MovieInfo model = parseMovie(currentMovieJson);
                                searchResults.add(model);
                                searchOffset += 1;
                                // Search results are cached with a last argument of 0, while
                                // browse rows in onSuccess use 1.
                                movieCache.insertMovie(model.movieId, model.releaseDate, model.movieName, model.actors, model.updateSongDate, model.modifiedDate, model.plot, model.director, model.language, model.country,
                                        model.awards, model.writer, model.rated, model.runtime, model.genre, model.metascore, model.imdbRating, model.imdbVotes, model.wikiLink, model.updateDialoguesDate, 0);
                            }
                        }
                        setupSearchList();
                    } catch (Exception e) {
                        e.printStackTrace();
                        connectionHelper.reportError(app.getIpAddress2(), e.toString(), "OnResultReceive -> " + "LOAD_FROM_SERVER_METHOD", errorCode);
                        // A body that is not a JSON array, or any other error while parsing,
                        // replaces the list with the no-data panel.
                        ll_no_data_search.setVisibility(View.VISIBLE);
                        lv_search.setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                // Reaching the end of the search results keeps isSearchLoading true and hides the
                // footer, so scrolling to the bottom no longer triggers loadMoreSearchResults for
                // this query.
                if (s.equals("\"No Record Found\"")) {
                    searchFooterView.setVisibility(View.GONE);
                    isSearchLoading = true;
                } else {
                    try {
                        movieArray = new JSONArray(s);
                        for (int i = 0; i < movieArray.length(); i++) {
                            currentMovieJson = movieArray.getJSONObject(i);
                            if (currentMovieJson != null) {
                                MovieInfo model = parseMovie(currentMovieJson);
                                searchResults.add(model);
                                searchOffset += 1;
                                movieCache.insertMovie(model.movieId, model.releaseDate, model.movieName, model.actors, model.updateSongDate, model.modifiedDate, model.plot, model.director, model.language, model.country,
                                        model.awards, model.writer, model.rated, model.runtime, model.genre, model.metascore, model.imdbRating, model.imdbVotes, model.wikiLink, model.updateDialoguesDate, 0);
                            }
                        }
                        // Saves the first visible row and its pixel offset from the list top,
                        // because setting a new adapter shows the list from the top.
                        // setSelectionFromTop then restores the view, so row 7 scrolled 30 pixels
                        // past the edge stays exactly there.
                        int position = lv_search.getFirstVisiblePosition();
                        View v = lv_search.getChildAt(0);
                        int top = (v == null) ? 0 : v.getTop();
                        searchAdapter = new MovieListAdapter(searchResults, this);
                        lv_search.setAdapter(searchAdapter);
                        lv_search.setSelectionFromTop(position, top);
                    } catch (Exception e) {
                        e.printStackTrace();
                        connectionHelper.reportError(app.getIpAddress2(), e.toString(), "OnResultReceive -> " + "LOAD_MORE_DATA_METHOD", errorCode);
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccess(String s, int method, Selection errorCode) {
        progressDialog.dismiss();
        // Stops pull-to-refresh and clears isLoading on every outcome. The "No Record Found"
        // branches set the flag again.
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        Log.w(logTag, "OnProcessFinish: offset " + offset);
        switch (method) {
            case 1:
                if (s.equals("\"No Record Found\"")) {
                    progressDialog.dismiss();
                    // An empty first page replaces the refresh layout with the no-record panel and
                    // stops paging.
                    ll_no_record.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    footerView.setVisibility(View.GONE);
                    isLoading = true;
                } else {
                    try {
                        movieArray = new JSONArray(s);
                        // A fresh list is built. offset was reset to 0 by fetchMovies, so after
                        // the loop it equals the number of rows parsed.
                        movies = new ArrayList<MovieInfo>();
                        movieCache.clearScrollMovies();
                        for (int i = 0; i < movieArray.length(); i++) {
                            currentMovieJson = movieArray.getJSONObject(i);
                            if (currentMovieJson != null) {
                                MovieInfo model = parseMovie(currentMovieJson);
                                movies.add(model);
                                offset += 1;
                                movieCache.insertMovie(model.movieId, model.releaseDate, model.movieName, model.actors, model.updateSongDate, model.modifiedDate, model.plot, model.director, model.language, model.country,
                                        model.awards, model.writer, model.rated, model.runtime, model.genre, model.metascore, model.imdbRating, model.imdbVotes, model.wikiLink, model.updateDialoguesDate, 1);
                            }
                        }
                        setupMainList();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse error on the first page hides the list and shows the no-data
                        // panel.
                        swipeRefreshLayout.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                        connectionHelper.reportError(app.getIpAddress2(), e.toString(), "OnProcessFinish", errorCode);
                    }
                }
                break;
            case 2:
                if (s.equals("\"No Record Found\"")) {
                    progressDialog.dismiss();
                    footerView.setVisibility(View.GONE);
                    isLoading = true;
                } else {
                    try {
                        movieArray = new JSONArray(s);
                        for (int i = 0; i < movieArray.length(); i++) {
                            currentMovieJson = movieArray.getJSONObject(i);
                            if (currentMovieJson != null) {
                                MovieInfo model = parseMovie(currentMovieJson);
                                movies.add(model);
                                offset += 1;
                                movieCache.insertMovie(model.movieId, model.releaseDate, model.movieName, model.actors, model.updateSongDate, model.modifiedDate, model.plot, model.director, model.language, model.country,
                                        model.awards, model.writer, model.rated, model.runtime, model.genre, model.metascore, model.imdbRating, model.imdbVotes, model.wikiLink, model.updateDialoguesDate, 1);
                            }
                        }
                        // Re-attaches the existing adapter after appending to movies and notifies
                        // it, then scrolls back to the row that was first visible. Unlike the
                        // search list, the pixel offset within that row is not kept.
                        int position = lv_main.getFirstVisiblePosition();
                        lv_main.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        lv_main.setSelection(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed following page is only reported. isLoading was already cleared
                        // above, so the next scroll to the bottom retries.
                        connectionHelper.reportError(app.getIpAddress2(), e.toString(), "OnProcessFinish", errorCode);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // ll_main being hidden means the search bar is open. Back then restores the browse view
        // and clears the query instead of closing the activity.
        if (ll_main.getVisibility() == View.GONE) {
            ll_main.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
            ll_search_list.setVisibility(View.GONE);
            ll_main_lsit.setVisibility(View.VISIBLE);
            et_search.setText("");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_search);
        // Binding must happen after setContentView and before initViews, which uses the bound
        // fields.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog so it is not left attached to the window of a destroyed activity.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
