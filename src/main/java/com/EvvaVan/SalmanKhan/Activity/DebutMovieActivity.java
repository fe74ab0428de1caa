/*
 * Shows a list of movies that match the name passed in the launching intent under the extra
 * "Movie_name". onCreate binds views, prepares helpers and a progress dialog, then starts a
 * network search; MovieSearchTask reports back through onMovieSearchSuccess or
 * onMovieSearchFailure. A successful reply is parsed from JSON into MovieInfo objects, shown
 * through MovieListAdapter and written to the DatabaseHelper cache. If parsing fails, movies
 * cached under the same name are shown instead. Four panels share the screen: the swipe list and
 * the no-internet, no-data and no-record layouts, and each path toggles them so the panel matching
 * the outcome shows.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.db.DatabaseHelper;
import app.model.MovieInfo;
import app.model.Selection;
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

public class DebutMovieActivity extends BaseActivity implements MovieSearchTask.MovieSearchListener {

    @BindView(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lv_movie_list)
    ListView listView;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;

    MovieListAdapter movieAdapter;
    JSONArray movieArray;
    JSONObject movieObject;
    /**
     * movies stays null until the first successful reply creates it; the fallback path replaces it
     * with the list read from the cache.
     */
    ArrayList<MovieInfo> movies;
    DatabaseHelper cacheDatabase;
    AppUtility networkHelper;
    ProgressDialog progressDialog;
    Context context;
    MyApplication application;
    /**
     * Search term and header title, read from the intent in initViews and used both for the server
     * query and for the cache lookup after a parse failure.
     */
    String movieName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debut_movie);
        ButterKnife.bind(this);

        // initViews must run before loadMovies, which relies on networkHelper, progressDialog,
        // application and movieName already being set.
        initViews();
        loadMovies();
    }

    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }

    private void initViews() {
        application = (MyApplication) getApplication();
        context = this;
        networkHelper = new AppUtility(this);
        cacheDatabase = new DatabaseHelper(this);

        iv_search.setVisibility(View.GONE);
        // getStringExtra returns null when the extra is absent, which overwrites the empty-string
        // default.
        movieName = getIntent().getStringExtra("Movie_name");
        tv_header_name.setText(movieName);

        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        // The dialog is cancelable, so the user can close the spinner with back while the request
        // is still running.
        progressDialog.setCancelable(true);
    }

    /**
     * The header back arrow and the no-record panel's okay button both leave the screen.
     */
    @OnClick({R.id.iv_back_home, R.id.btn_okay})
    public void setBackHome() {
        onBackPressed();
    }

    /**
     * Both retry buttons hide the no-internet panel and rerun the search; loadMovies resets the
     * other panels itself.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void setRefresh() {
        ll_no_internet.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        loadMovies();
    }

    /**
     * Starts by showing the list panel and hiding all three message panels, so every attempt
     * begins from the same state.
     */
    private void loadMovies() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);

        if (networkHelper.isNetworkConnected()) {
            // When a VPN is detected only a snackbar appears; no request is sent and the panels
            // stay as reset above.
            if (networkHelper.isVpnActive()) {
                networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
            } else {
                progressDialog.show();

                // Arguments are the app package, the address held by the application, the search
                // name, the page size from Constant.defaultLimit converted to text, then the
                // string "0" and the int 1.
                MovieSearchTask searchMovie = new MovieSearchTask(Constant.GetAppPackage(context),
                        application.getIpAddress2(), movieName, Integer.toString(Constant.defaultLimit),
                        "0", 1);
                // The callback is set before execute so the result methods below receive the
                // reply.
                searchMovie.listener = this;
                searchMovie.execute();
            }

        } else {
            // Without a connection the no-internet panel takes the place of the list.
            progressDialog.dismiss();
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter over the current movies list on every call rather than updating an
     * existing one.
     */
    private void showMovies() {
        movieAdapter = new MovieListAdapter(movies, this);
        listView.setAdapter(movieAdapter);
    }

    @Override
    public void onMovieSearchFailure(String s, int i, Selection selection) {
        // Reports the error text under the tag "OnError", then closes the spinner and shows the
        // no-data panel instead of the list.
        networkHelper.reportError(application.getIpAddress2(), s, "OnError", selection);
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        ll_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onMovieSearchSuccess(String s, int i, Selection selection) {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);

        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);

        // An empty result arrives as a JSON string literal, so the comparison includes the quote
        // characters: a body that is the phrase wrapped in double quotes matches, while the bare
        // words do not.
        if (s.equals("\"No Record Found\"")) {
            networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.no_match_record_found));
            ll_no_record.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            return;
        }

        // On the first reply movies is still null, so clear() throws and the catch creates the
        // list; later replies empty and reuse the existing list.
        try {
            movies.clear();
        } catch (Exception e) {
            e.printStackTrace();
            movies = new ArrayList<>();
        }

        try {
            // Each array entry becomes one MovieInfo. optInt and optString give 0 or an empty
            // string for a missing key, so an absent field does not stop parsing.
            movieArray = new JSONArray(s);
            for (int index = 0; index < movieArray.length(); index++) {
                movieObject = movieArray.getJSONObject(index);
                if (movieObject != null) {
                    MovieInfo movie = new MovieInfo();

                    movie.movieId = movieObject.optInt("MovieId");
                    // Html.fromHtml turns markup and entities in the text fields into plain text,
                    // while ids, dates, ratings and similar fields are copied as received.
                    movie.movieName = Html.fromHtml(movieObject.optString("MovieName")).toString();
                    movie.releaseDate = movieObject.optString("ReleaseDate");
                    movie.actors = Html.fromHtml(movieObject.optString("Actors_Actresses")).toString();
                    movie.updateSongDate = movieObject.optString("UpdateSongDate");
                    movie.modifiedDate = movieObject.optString("ModifiedDate");
                    movie.plot = Html.fromHtml(movieObject.optString("Plot")).toString();
                    movie.director = Html.fromHtml(movieObject.optString("Director")).toString();
                    movie.language = Html.fromHtml(movieObject.optString("Language")).toString();
                    movie.country = Html.fromHtml(movieObject.optString("Country")).toString();
                    movie.awards = movieObject.optString("Awards");
                    movie.writer = Html.fromHtml(movieObject.optString("Writer")).toString();
                    movie.rated = movieObject.optString("Rated");
                    movie.runtime = movieObject.optString("Runtime");
                    movie.genre = Html.fromHtml(movieObject.optString("Genre")).toString();
                    movie.metascore = movieObject.optString("Metascore");
                    movie.imdbRating = movieObject.optString("ImdbRating");
                    movie.imdbVotes = movieObject.optString("ImdbVotes");
                    movie.wikiLink = movieObject.optString("Wiki_Link");
                    movie.updateDialoguesDate = movieObject.optString("UpdateDialoguesDate");

                    movies.add(movie);

                    // Every parsed movie is also written to the cache with a final argument of 0,
                    // like other search results, so the fallback below can find it by name later.
                    cacheDatabase.insertMovie(movie.movieId, movie.releaseDate,
                            movie.movieName, movie.actors,
                            movie.updateSongDate, movie.modifiedDate,
                            movie.plot, movie.director, movie.language,
                            movie.country, movie.awards, movie.writer,
                            movie.rated, movie.runtime, movie.genre,
                            movie.metascore, movie.imdbRating, movie.imdbVotes,
                            movie.wikiLink, movie.updateDialoguesDate, 0);
                }
            }
            // The list is shown only after every entry has parsed. An exception part way through
            // skips this call and goes to the cache fallback.
            showMovies();

        } catch (Exception e) {
            // Any parse or database error is reported with its exception text, then movies cached
            // under the same name are loaded; an empty result shows the no-data panel.
            networkHelper.reportError(application.getIpAddress2(), e.toString(), "OnProcessFinish -> case:LOAD_FROM_SERVER_METHOD", selection);
            e.printStackTrace();
            try {
                movies = cacheDatabase.findMoviesByName(movieName);
                if (movies.size() > 0)
                    showMovies();
                else {
                    ll_no_data.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }

            } catch (Exception ex) {
                // Errors from the cache lookup are only printed, and the list panel stays visible.
                ex.printStackTrace();
            }
        }
    }
}
