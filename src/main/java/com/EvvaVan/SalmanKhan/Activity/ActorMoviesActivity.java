/*
 * Shows a paged list of movies for the actor named in the launching intent, fetching pages from
 * the network and writing each received movie to the local database. onCreate binds views, loads a
 * banner ad, and calls initViews to prepare helpers and the progress dialog; setupSwipeRefresh
 * then triggers the first loadMovies. loadMovies either starts a first-page MovieByActorTask,
 * shows cached movies when offline, or shows an empty-state panel. Scrolling to the end of the
 * list calls loadMoreMovies for the next page. Both kinds of request report back through onSuccess
 * and onError, which share movieList, movieCount and isLoading with the loaders to choose offsets
 * and to avoid overlapping requests.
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

import app.model.MovieJsonParser;
import app.model.MovieInfo;
import app.model.Selection;

import app.db.DatabaseHelper;

import app.network.MovieByActorTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.MovieListAdapter;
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

/**
 * The activity is the listener for its own MovieByActorTask requests: it passes 1 as the last task
 * argument for a first page and 2 for a following page, and onSuccess and onError handle type 1
 * and type 2 results differently.
 */
public class ActorMoviesActivity extends BaseActivity implements MovieByActorTask.FetchListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lv_movie_list)
    ListView listview;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
    ArrayList<MovieInfo> movieList;
    MyApplication app;
    AppUtility networkHelper;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    LayoutInflater inflater;
    View footerView;
    /**
     * Set while a request is running and checked by the scroll listener, so reaching the list end
     * does not start a second page request; it is also left true after an empty page to stop
     * further paging.
     */
    boolean isLoading = false;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;

    DatabaseHelper dbHelper;
    Context context;
    /**
     * Number of movies received so far, which doubles as the offset sent with the next request:
     * after a first page of 3 movies the next request sends offset "3". Pull-to-refresh resets it
     * to 0.
     */
    int movieCount = 0;
    MovieListAdapter adapter;

    /**
     * Scratch holders for the JSON being parsed in onSuccess.
     */
    JSONObject currentJson;
    JSONArray jsonArray;

    private AdView adView;

    /**
     * Filled from the "Actor_name" intent extra and used for the header text, the network query
     * and the database lookups.
     */
    String actorName = "";
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_movies);
        ButterKnife.bind(this);
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        initViews();
        setupSwipeRefresh();
    }

    @Override
    protected void onDestroy() {
        // The dialog is created in initViews during onCreate, so it exists here; dismissing it
        // keeps its window from outliving the activity.
        progressDialog.dismiss();
        super.onDestroy();
    }
    private void initViews() {
        app = (MyApplication) getApplication();
        context = this;
        networkHelper = new AppUtility(this);
        dbHelper = new DatabaseHelper(this);
        iv_search.setVisibility(View.GONE);
        actorName = getIntent().getStringExtra("Actor_name");
        tv_header_name.setText(actorName+getResources().getString(R.string.s_movie_list));
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The loading footer is inflated once and reused; page loads only toggle its visibility.
        footerView =  inflater.inflate(R.layout.listview_loading_layout, null);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        // The user can close the dialog with back.
        progressDialog.setCancelable(true);
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.border_red),
                getResources().getColor(R.color.border_blue),
                getResources().getColor(R.color.border_Green));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the offset makes the refresh fetch the first page again, and onSuccess
                // case 1 then replaces movieList.
                movieCount = 0;
                loadMovies();
            }
        });
        // Runs the first load without waiting for a swipe.
        loadMovies();
    }

    private void loadMovies() {
        // All empty-state panels are hidden first, so only the one chosen below, if any, is
        // visible afterwards.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        // Check internet connection
        if (networkHelper.isNetworkConnected()) {
            // While a VPN is active no request is sent and the progress dialog is not shown, so
            // the refresh spinner is cleared here.
            if (networkHelper.isVpnActive()) {
                networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
                swipeRefreshLayout.setRefreshing(false);
            } else {
                isLoading = true;
                progressDialog.show();
                // First-page request: the offset is movieCount (0 at start or after a refresh),
                // the page size is Constant.defaultLimit, and the type is 1.
                MovieByActorTask moviesTask = new MovieByActorTask(Constant.GetAppPackage(context), app.getIpAddress2(),actorName,String.valueOf(Constant.defaultLimit), String.valueOf(movieCount), 1);
                moviesTask.listener = this;
                moviesTask.execute();
            }
        } else {
            // Offline path: shows cached movies for this actor. movieCount is left unchanged here,
            // and loadMoreMovies later corrects it from the cache size.
            movieList = dbHelper.findMoviesByActors(actorName);
            if (movieList != null && movieList.size() > 0) {
                showMovies();
                swipeRefreshLayout.setRefreshing(false);
            } else {
                // Nothing is cached either, so the no-internet panel is shown; its retry button
                // calls SetRetry.
                ll_no_internet.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }
    /**
     * Builds a new adapter from movieList on each call. An empty list leaves the previous adapter
     * and scroll listener in place.
     */
    private void showMovies() {
        if (movieList.size() > 0) {
            adapter = new MovieListAdapter(movieList, this);
            listview.setAdapter(adapter);
            // showMovies runs again on every refresh, so this check keeps the loading footer from
            // being added more than once.
            if(listview.getFooterViewsCount() <= 0)
                listview.addFooterView(footerView);
            listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Load the next page once the end of the list is reached
                    if(firstVisibleItem+visibleItemCount == totalItemCount){
                        // totalItemCount includes the footer row. With 10 movies plus the footer,
                        // a first visible item of 5 and 6 visible items gives 11 == 11, so a page
                        // is requested unless one is already loading or paging was stopped.
                        if(!isLoading)
                            loadMoreMovies();
                    }
                }
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }
            });
        }
    }
    /**
     * Both the no-internet retry button and the generic retry button restart a first-page load,
     * using the current movieCount as the offset.
     */
    @OnClick({R.id.btn_retry_internet, R.id.btn_retry})
    public void SetRetry()
    {
        loadMovies();
    }
    @Override
    public void onError(String result, int type,Selection logbj) {
        // Every loading indicator is cleared whatever the request type, and then the failure is
        // reported.
        footerView.setVisibility(View.GONE);
        progressDialog.dismiss();
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        networkHelper.buildErrorReportWithUrl(app.getIpAddress2(),result,"OnErrorOccure",logbj);
        // Only a failed first page swaps the list for the no-data panel. A failed following page
        // leaves the loaded movies visible and isLoading false, so scrolling to the end again
        // retries.
        if(type == 1)
        {
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onSuccess(String result, int type,Selection logbj) {
        try {
            footerView.setVisibility(View.GONE);
            isLoading = false;
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            ll_no_internet.setVisibility(View.GONE);
            ll_no_record.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.GONE);
                switch (type) {
                    case 1:
                        // The server signals an empty result with a JSON string literal, quotes
                        // included, instead of an array.
                        if(result.equals("\"No Record Found\"")){
                            ll_no_record.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            // Leaving isLoading true stops the scroll listener from asking for
                            // more pages until a later successful response clears it.
                            isLoading = true;
                        } else {
                            jsonArray = new JSONArray(result);
                            // A first page replaces the list, while movieCount keeps counting up
                            // from its current value (0 after a refresh).
                            movieList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                currentJson = jsonArray.getJSONObject(i);
                                if (currentJson != null) {
                                    MovieInfo movieInfo = MovieJsonParser.parseMovie(currentJson);
                                    movieList.add(movieInfo);
                                    movieCount++;
                                    // Each parsed movie is also stored in the database, which is
                                    // what the offline path in loadMovies reads back.
                                    dbHelper.insertMovie(movieInfo.movieId, movieInfo.releaseDate,
                                            movieInfo.movieName, movieInfo.actors,
                                            movieInfo.updateSongDate, movieInfo.modifiedDate, movieInfo.plot,
                                            movieInfo.director, movieInfo.language,
                                            movieInfo.country, movieInfo.awards, movieInfo.writer, movieInfo.rated, movieInfo.runtime,
                                            movieInfo.genre, movieInfo.metascore, movieInfo.imdbRating,movieInfo.imdbVotes,movieInfo.wikiLink,movieInfo.updateDialoguesDate, 0);
                                }
                            }
                            showMovies();
                        }
                        break;
                    // A following page appends to the same movieList the current adapter already
                    // holds.
                    case 2:
                        if(result.equals("\"No Record Found\"")){
                            // The server has no further records, so paging stops.
                            isLoading = true;
                        } else {
                            jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                currentJson = jsonArray.getJSONObject(i);
                                if (currentJson != null) {
                                    MovieInfo movieInfo = MovieJsonParser.parseMovie(currentJson);
                                    movieList.add(movieInfo);
                                    movieCount++;
                                    dbHelper.insertMovie(movieInfo.movieId, movieInfo.releaseDate,
                                            movieInfo.movieName, movieInfo.actors,
                                            movieInfo.updateSongDate, movieInfo.modifiedDate, movieInfo.plot,
                                            movieInfo.director, movieInfo.language, movieInfo.country,
                                            movieInfo.awards, movieInfo.writer, movieInfo.rated, movieInfo.runtime,
                                            movieInfo.genre, movieInfo.metascore, movieInfo.imdbRating,movieInfo.imdbVotes,movieInfo.wikiLink,movieInfo.updateDialoguesDate, 0);
                                }
                            }
                            // Setting the adapter again moves the list back to the top, so the
                            // first visible position is saved and restored to keep the user's
                            // place.
                            int index = listview.getFirstVisiblePosition();
                            listview.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            listview.setSelection(index);
                            isLoading = false;
                        }
                        break;
                }
        } catch (Exception e) {
            e.printStackTrace();
            networkHelper.buildErrorReportWithUrl(app.getIpAddress2(),e.toString(),"OnResultReceive",logbj);
            if(type == 1) {
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }
    @OnClick({R.id.iv_back_home,R.id.btn_okay})
    public void setBack() {
        onBackPressed();
    }
    /**
     * Requests the page that follows the movies already counted in movieCount.
     */
    public void loadMoreMovies() {
        try {
            // After an offline load, movieCount is still 0 while the list shows cached rows, so
            // the cached count for this actor becomes the offset: 12 cached movies give offset 12.
            // If the lookup fails, the offset stays 0.
            if (movieCount == 0) {
                movieCount = dbHelper.findMoviesByActors(actorName).size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Check internet connection
        if (networkHelper.isNetworkConnected()) {
            // While a VPN is active no request is sent and isLoading is unchanged, so the next
            // scroll to the end tries again.
            if (networkHelper.isVpnActive())
                networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
            else {
                isLoading = true;
                footerView.setVisibility(View.VISIBLE);
                // Type 2 makes onSuccess append to the list instead of replacing it.
                MovieByActorTask moviesTask = new MovieByActorTask(Constant.GetAppPackage(context), app.getIpAddress2(),actorName,String.valueOf(Constant.defaultLimit), String.valueOf(movieCount), 2);
                moviesTask.listener = this;
                moviesTask.execute();
            }
        } else {
            // Offline, nothing can be fetched, so the loading row is hidden and scrolling stays
            // enabled.
            isLoading = false;
            footerView.setVisibility(View.GONE);
        }
    }
}
