/*
 * Shows the details of one movie set through setMovie: plot, credits, release information, an IMDb
 * rating and an actor list. onCreateView binds the views, runs initViews and immediately shows the
 * movie already held, with no network call. A pull-to-refresh calls fetchMovieInfo, which
 * downloads the movie with MovieByIdTask, replaces movie with the parsed result and redraws. The
 * list and the no-record, no-data and no-internet panels are toggled to match the outcome.
 */
package com.EvvaVan.SalmanKhan.Fragment.MovieInfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.db.DatabaseHelper;
import app.listener.GenericCallback;
import app.listener.TrackCallback;
import app.model.MovieInfo;
import app.model.MovieJsonParser;
import app.model.Selection;
import app.network.MovieByIdTask;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.EvvaVan.SalmanKhan.Adapter.ActorNameAdapter;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.CustomClass.ExpandableHeightListView;
import com.EvvaVan.SalmanKhan.CustomClass.ScaleRateBar.BaseRatingBar;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovieInfoFragment extends Fragment {

    View rootView;
    ProgressDialog progressDialog;
    /**
     * Actor names split from the comma-separated actors string; for example, "A, B" becomes ["A",
     * "B"].
     */
    String[] actorNames;

    JSONObject jsonObject;
    JSONArray jsonArray;

    MovieInfo movie;
    Context context;
    AppUtility helper;
    DatabaseHelper dbHelper;
    MyApplication app;

    @BindView(R.id.tv_overview)
    TextView tv_overview;

    @BindView(R.id.tv_runtime)
    TextView tv_runtime;

    @BindView(R.id.tv_writer)
    TextView tv_writer;

    @BindView(R.id.tv_director)
    TextView tv_director;

    @BindView(R.id.tv_awards)
    TextView tv_awards;

    @BindView(R.id.tv_country)
    TextView tv_country;

    @BindView(R.id.tv_language)
    TextView tv_language;

    @BindView(R.id.tv_genre)
    TextView tv_genre;

    @BindView(R.id.tv_metascore)
    TextView tv_metascore;

    @BindView(R.id.tv_release_date)
    TextView tv_release_date;

    @BindView(R.id.tv_no_rating)
    TextView tv_no_rating;

    @BindView(R.id.tv_no_actors)
    TextView tv_no_actors;

    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;

    @BindView(R.id.ll_rating)
    LinearLayout ll_rating;

    @BindView(R.id.dummy_swipe_view)
    View dummy_swipe_view;

    @BindView(R.id.base_rating_bar)
    BaseRatingBar base_rating_bar;

    @BindView(R.id.lv_actors)
    ExpandableHeightListView lv_actors;

    @BindView(R.id.tv_imdb_votes)
    TextView tv_imdb_votes;

    @BindView(R.id.tv_imdb_rating)
    TextView tv_imdb_rating;

    @BindView(R.id.swipe_refresh_movie_info)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Needs initViews to have run and movie to be set. getWriter, getImdbRating, getImdbVotes and
     * getActors are called with string methods, so they must not return null.
     */
    private void showMovieDetails() {

        tv_overview.setText(movie.getPlot());
        tv_runtime.setText(movie.getRuntime());
        tv_director.setText(movie.getDirector());
        tv_language.setText(movie.getLanguage());
        tv_country.setText(movie.getCountry());
        tv_awards.setText(movie.getAwards());
        // Puts each writer on its own line; for example, "A, B" is shown as "A" and "B" on two
        // lines.
        tv_writer.setText(movie.getWriter().replace(", ", "\n"));
        tv_genre.setText(movie.getGenre());
        tv_metascore.setText(movie.getMetascore());
        tv_release_date.setText(helper.reformatIsoDateToDmy(movie.getReleaseDateField()));

        // A rating containing "N/A" hides the rating row and shows the no-rating text. Otherwise
        // "7.4" is shown as "7.4/10", and votes of "12,345" as "(12,345 votes)"; a vote count
        // containing "N/A" leaves the votes text unchanged.
        if (!movie.getImdbRating().contains("N/A")) {
            tv_no_rating.setVisibility(View.GONE);
            ll_rating.setVisibility(View.VISIBLE);
            tv_imdb_rating.setText(movie.getImdbRating() + "/10");
            if (!movie.getImdbVotes().contains("N/A"))
                tv_imdb_votes.setText("(" + movie.getImdbVotes() + " votes)");
        } else {
            tv_no_rating.setVisibility(View.VISIBLE);
            ll_rating.setVisibility(View.GONE);
        }
        // The split runs even when the value is "N/A", but its result is used only in the branch
        // below.
        actorNames = movie.getActors().split(", ");

        // Only the exact value "N/A" counts as having no actors. The adapter also receives the
        // actor names stored in the database.
        if (!movie.getActors().equals("N/A")) {
            tv_no_actors.setVisibility(View.GONE);
            lv_actors.setDivider(null);
            lv_actors.setAdapter(new ActorNameAdapter(
                    context,
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                    actorNames,
                    dbHelper.getActorNames()));

            lv_actors.setExpanded(true);
        } else {
            tv_no_actors.setVisibility(View.VISIBLE);
        }


        try {
            // The bar is given half of the 10-point rating, so 7.4 becomes 3.7. A non-numeric
            // value such as "N/A" throws and is caught, leaving the bar unchanged.
            float rating = Float.parseFloat(movie.getImdbRating());
            base_rating_bar.setRating(rating / 2);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        // Registered again on each redraw, replacing the previous listener; every pull requests
        // fresh data from the server.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchMovieInfo();
            }
        });
    }

    /**
     * Must run before showMovieDetails or fetchMovieInfo. It creates the helpers and a cancellable
     * progress dialog styled with MyTheme.
     */
    private void initViews() {
        app = (MyApplication) getActivity().getApplication();
        context = getActivity();
        helper = new AppUtility((FragmentActivity) context);
        dbHelper = new DatabaseHelper(context);
        progressDialog = new ProgressDialog(context, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
    }

    /**
     * With no network it shows the no-internet panel, and with an active VPN it only shows a
     * snackbar and sends nothing. Otherwise it clears the panels, shows the dialog unless a swipe
     * is already spinning, and starts the request.
     */
    private void fetchMovieInfo() {
        if (helper.isNetworkConnected()) {
            if (helper.isVpnActive()) {
                swipeRefreshLayout.setRefreshing(false);
                helper.showSnackbar(rootView, getResources().getString(R.string.vpn_detected));
            } else {
                if (!swipeRefreshLayout.isRefreshing())
                    progressDialog.show();

                ll_no_internet.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.GONE);
                ll_no_record.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);

                MovieByIdTask movieService = new MovieByIdTask(
                        Constant.GetAppPackage(context),
                        app.getIpAddress2(),
                        String.valueOf(movie.getMovieId()),
                        new GenericCallback() {
                            @Override
                            public void onItem(Object item, int code, Selection selection) {

                                // Progress is stopped before any branch, so both the early return
                                // and the catch block leave it cleared.
                                swipeRefreshLayout.setRefreshing(false);
                                progressDialog.cancel();

                                // The server marks an empty result with this text instead of JSON,
                                // so it is tested before parsing.
                                if (item.toString().contains("No Record Found")) {
                                    ll_no_record.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                    return;
                                }

                                try {
                                    jsonArray = new JSONArray(item.toString());
                                    // Each element is parsed in turn and assigned to movie, so
                                    // when there are several rows the last one wins. An empty
                                    // array leaves movie as it was and simply redraws it.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        jsonObject = jsonArray.getJSONObject(i);
                                        if (jsonObject != null)
                                            movie = MovieJsonParser.parseMovie(jsonObject);
                                    }
                                    showMovieDetails();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    helper.reportError(app.getIpAddress2(), ex.toString(),
                                            "MovieServiceCall -> onResponse", selection);
                                    ll_no_data.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                }
                            }
                        }, new TrackCallback() {
                    // A failed request reports its message and shows the no-data panel in place of
                    // the list.
                    @Override
                    public void onTrack(String message, int responseCode, Selection selection) {
                        swipeRefreshLayout.setRefreshing(false);
                        progressDialog.cancel();
                        helper.reportError(app.getIpAddress2(), message,
                                "onResponse -> OnErrorResponse", selection);
                        ll_no_data.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            // Only the swipe spinner is stopped here, because this method is called only from the
            // refresh listener.
            swipeRefreshLayout.setRefreshing(false);
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before the view is created, because onCreateView shows this movie straight
     * away.
     */
    public void setMovie(MovieInfo movie) {
        this.movie = movie;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_movie_info, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        showMovieDetails();
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
