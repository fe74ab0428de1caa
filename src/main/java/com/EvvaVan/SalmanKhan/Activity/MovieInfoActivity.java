/*
 * Shows one movie's details, passed in as a parcelable, in a collapsing-toolbar screen and keeps
 * that movie's dialogues available offline. onCreate binds the views, reads the movie and helpers
 * in initialize, fills the screen in populateMovieInfo, then loadDialogues compares the cached
 * dialogues' update date with the movie's and downloads when needed. Two network callbacks feed
 * back in: onSuccess rebuilds the movie after a pull-to-refresh and refills the views, and
 * onResult stores fetched dialogues and reveals the dialogues button. On the first visit a
 * three-step tooltip tour walks over the swipe area and the two floating buttons.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.db.DatabaseHelper;
import app.model.Dialogue;
import app.model.MovieInfo;
import app.model.Selection;
import app.network.DialogueByIdTask;
import app.network.MovieDetailTask;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.ActorNameAdapter;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.CustomClass.ExpandableHeightListView;
import com.EvvaVan.SalmanKhan.CustomClass.tooltip.BalloonTooltip;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovieInfoActivity extends BaseActivity implements DialogueByIdTask.DialogueByIdListener, MovieDetailTask.MovieDetailListener {

    @BindView(R.id.tv_overview)
    TextView tv_overview;
    @BindView(R.id.tv_runtime)
    TextView tv_runtime;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.tv_language)
    TextView tv_language;
    @BindView(R.id.tv_awards)
    TextView tv_awards;
    @BindView(R.id.tv_writer)
    TextView tv_writer;
    @BindView(R.id.tv_director)
    TextView tv_director;
    @BindView(R.id.tv_genre)
    TextView tv_genre;
    @BindView(R.id.tv_metascore)
    TextView tv_metascore;
    @BindView(R.id.tv_imdb_rating)
    TextView tv_imdb_rating;
    @BindView(R.id.tv_imdb_votes)
    TextView tv_imdb_votes;
    @BindView(R.id.lv_actors)
    ExpandableHeightListView lv_actors;
    @BindView(R.id.tv_release_date)
    TextView tv_release_date;
    @BindView(R.id.fab_song_list)
    FloatingActionButton fab_song_list;
    @BindView(R.id.fab_dialogues)
    FloatingActionButton fab_dialogues;
    @BindView(R.id.toolbar_scroll_activity)
    Toolbar toolbar;
    @BindView(R.id.rl_movie_info)
    RelativeLayout rl_movie_info;
    @BindView(R.id.ll_rating)
    LinearLayout ll_rating;
    @BindView(R.id.collaps_toolbar_layout)
    CollapsingToolbarLayout collaps_toolbar;
    @BindView(R.id.tv_header_year)
    TextView tv_header_year;
    @BindView(R.id.tv_header_date)
    TextView tv_header_date;
    /**
     * Index i is star i+1 from the left. showRating fills both lists at the same indexes, so each
     * list must hold five views in this order.
     */
    @BindViews({R.id.firstStarRed, R.id.secondStarRed, R.id.thirdStarRed,
            R.id.fourthStarRed, R.id.fifthStarRed})
    List<ImageView> rating_red_star;
    @BindViews({R.id.firstStar, R.id.secondStar, R.id.thirdStar,
            R.id.fourthStar, R.id.fifthStar})
    List<ImageView> ratingStars;
    @BindView(R.id.dummy_swipe_view)
    View dummy_swipe_view;
    @BindView(R.id.swipe_refresh_info_scrolling)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_sub_header_text)
    TextView tv_sub_header_text;
    @BindView(R.id.tv_no_rating)
    TextView tv_no_rating;
    @BindView(R.id.tv_no_actors)
    TextView tv_no_actors;

    Intent intent;
    MovieInfo movie;
    ArrayList<Dialogue> dialogues;
    DatabaseHelper dialogueDatabase;
    MyApplication application;
    AppUtility networkHelper;
    Context appContext;
    String[] actorNames;
    /**
     * One tooltip instance is created in showMovieInfoTutorial and reused by the later tour steps,
     * which only change its anchor, layout and listeners.
     */
    BalloonTooltip balloonTooltip;
    /**
     * These are scratch values, overwritten by both onResult and onSuccess while they walk a
     * response array.
     */
    JSONObject resultObject;
    JSONArray resultArray;

    // The rating is out of 10 and each of the five stars stands for 2 points
    private void showRating(double rating) {
        int _rating;
        // Truncation gives the count of full stars. For 7.3 the half is 3.65, so stars 0–2 are
        // filled, and because 3.65 > 3, star 3 gets the half icon. For 8.0 the half is exactly 4,
        // giving four full stars and no half. Stars are only ever set to filled or half here; the
        // rest keep their layout image.
        _rating = (int) (rating / 2);
        for (int i = 0; i < _rating; i++) {
            ratingStars.get(i).setImageResource(R.drawable.ic_rating_fill_star_small);
            rating_red_star.get(i).setImageResource(R.drawable.ic_rating_fill_star_small);
        }

        if (rating / 2 > _rating) {
            ratingStars.get(_rating).setImageResource(R.drawable.ic_rating_halfstar);
            rating_red_star.get(_rating).setImageResource(R.drawable.ic_rating_halfstar);
        }
    }

    /**
     * Copies every field of movie into the views and installs the pull-to-refresh listener. It
     * runs from onCreate and again after each successful refresh, so each setter overwrites the
     * earlier value and the listener is replaced.
     */
    private void populateMovieInfo() {
        if (movie != null) {

            collaps_toolbar.setTitle(movie.getMovieName());

            try {
                // The same release date supplies the header year, the header day-and-month
                // and the release-date line. A failure while formatting the header is caught and
                // leaves the header text unset.
                tv_header_year.setText(networkHelper.getYearOf(movie.getReleaseDateField()));
                tv_header_date.setText(networkHelper.formatDayAndMonth(movie.getReleaseDateField()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            tv_overview.setText(movie.getPlot());
            tv_runtime.setText(movie.getRuntime());
            tv_director.setText(movie.getDirector());
            tv_language.setText(movie.getLanguage());
            tv_country.setText(movie.getCountry());
            tv_awards.setText(movie.getAwards());
            // Comma-separated writers are shown one per line, so "A, B" becomes "A" and "B" on
            // separate lines.
            tv_writer.setText(movie.getWriter().replace(", ", "\n"));
            tv_genre.setText(movie.getGenre());
            tv_metascore.setText(movie.getMetascore());
            tv_release_date.setText(networkHelper.reformatIsoDateToDmy(movie.getReleaseDateField()));
            // Any rating text containing N/A hides the whole rating row and shows the no-rating
            // text instead. The vote count is shown only when it too is not N/A.
            if (movie.getImdbRating().contains("N/A")) {
                tv_no_rating.setVisibility(View.VISIBLE);
                ll_rating.setVisibility(View.GONE);
            } else {
                tv_no_rating.setVisibility(View.GONE);
                ll_rating.setVisibility(View.VISIBLE);
                tv_imdb_rating.setText(movie.getImdbRating() + "/10");
                if (!movie.getImdbVotes().contains("N/A")) {
                    tv_imdb_votes.setText("(" + movie.getImdbVotes() + " votes)");
                }
            }
            // For "N/A" the split yields a single element that is never used, because that branch
            // only shows the no-actors text. Otherwise the adapter also receives the actor names
            // stored in the database.
            actorNames = movie.getActors().split(", ");
            if (!movie.getActors().equals("N/A")) {
                tv_no_actors.setVisibility(View.GONE);
                lv_actors.setDivider(null);
                lv_actors.setAdapter(new ActorNameAdapter(this, (LayoutInflater)
                        this.getSystemService(Context.LAYOUT_INFLATER_SERVICE), actorNames, dialogueDatabase.getActorNames()));
                lv_actors.setExpanded(true);
            } else
                tv_no_actors.setVisibility(View.VISIBLE);

            try {
                // An N/A rating makes parseDouble throw NumberFormatException, which is caught
                // here, so no stars are filled in that case.
                showRating(Double.valueOf(Double.parseDouble(movie.getImdbRating())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        // A refresh reloads the details for the current movie id, and MovieDetailTask reports back
        // through onSuccess or onFailure, both of which stop the spinner. When offline, the
        // spinner is stopped here at once. When a VPN is active, only a snackbar is shown.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (networkHelper.isNetworkConnected()) {
                    boolean vpnDetected = networkHelper.isVpnActive();

                    if (!vpnDetected) {
                        MovieDetailTask movieDetailTask = new MovieDetailTask(Constant.GetAppPackage(appContext), application.getIpAddress2(),
                                Integer.toString(movie.getMovieId()));
                        movieDetailTask.listener = MovieInfoActivity.this;
                        movieDetailTask.execute();
                    } else
                        networkHelper.showSnackbar(rl_movie_info, getResources().getString(R.string.vpn_detected));

                } else
                    swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Decides whether the dialogues button can appear now from cached rows or must wait for a
     * download to finish.
     */
    private void loadDialogues() {
        //Check dialogue count
        boolean vpnDetected = false;

        dialogues = dialogueDatabase.findDialoguesByMovie(movie.getMovieId());

        if (dialogues.size() > 0) {
            // If cached rows exist, they are refetched only when the first cached row's update
            // date differs from the movie's. The button is shown straight away in every case
            // except when a VPN blocks the refetch, in which case only the snackbar appears.
            if (!movie.getUpdateDialoguesDate().equals(dialogues.get(0).getUpdateDialoguesDate())) {
                //check internet connectivity
                if (networkHelper.isNetworkConnected()) {
                    vpnDetected = networkHelper.isVpnActive();

                    if (!vpnDetected) {
                        DialogueByIdTask dialogueByIdTask = new DialogueByIdTask(Constant.GetAppPackage(appContext),
                                application.getIpAddress2(),
                                Integer.toString(movie.getMovieId()));
                        dialogueByIdTask.listener = this;
                        dialogueByIdTask.execute();
                        showDialoguesFab();
                    } else
                        networkHelper.showSnackbar(rl_movie_info, getResources().getString(R.string.vpn_detected));
                } else
                    showDialoguesFab();
            } else
                showDialoguesFab();
        } else {
            // If nothing is cached, the button stays hidden until onResult stores the downloaded
            // dialogues. When offline, nothing happens at all.
            if (networkHelper.isNetworkConnected()) {
                vpnDetected = networkHelper.isVpnActive();

                if (!vpnDetected) {
                    DialogueByIdTask dialogueByIdTask = new DialogueByIdTask(Constant.GetAppPackage(appContext),
                            application.getIpAddress2(),
                            Integer.toString(movie.getMovieId()));
                    dialogueByIdTask.listener = this;
                    dialogueByIdTask.execute();
                } else
                    networkHelper.showSnackbar(rl_movie_info, getResources().getString(R.string.vpn_detected));
            }
        }
    }

    /**
     * Must run after ButterKnife.bind, because setSupportActionBar needs the bound toolbar. The
     * movie is read from the "MovieList" parcelable extra, the same key that setSongActivity
     * writes.
     */
    private void initialize() {
        application = ((MyApplication) getApplication());
        appContext = this;
        dialogueDatabase = new DatabaseHelper(this);
        movie = new MovieInfo();
        intent = getIntent();
        intent.getIntExtra("Position", 0);
        movie = intent.getParcelableExtra("MovieList");
        networkHelper = new AppUtility(this);
        setSupportActionBar(toolbar);

        // If enabling the up arrow throws, the exception is caught and the screen opens without
        // the arrow.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call installs an identical listener, so repeated calls from loadDialogues and onResult
     * add nothing new. The button opens DialoguesActivity with the movie id under "DialoguesList".
     */
    private void showDialoguesFab() {
        fab_dialogues.setVisibility(View.VISIBLE);
        fab_dialogues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MovieInfoActivity.this, DialoguesActivity.class);
                i.putExtra("DialoguesList", movie.getMovieId());
                startActivity(i);
            }
        });
    }

    private void showMovieInfoTutorial() {
        balloonTooltip = BalloonTooltip.create(this);

        // The preference is marked before the tour shows, so onCreate never starts the tour again,
        // even if the user leaves partway through.
        AppPreferences.setInfoActivity(this, true);

        balloonTooltip.setAnchorView(dummy_swipe_view);
        // Colours, elevation and corner radius set here stay on the shared tooltip for the later
        // steps, which never reset them.
        balloonTooltip.setBackgroundColor(0xEE4D4D4D);
        balloonTooltip.setTextColor(0xCC8E8E8E);
        balloonTooltip.setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        balloonTooltip.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        balloonTooltip.setLayout(R.layout.description_info_swip_down, Gravity.CENTER);
        // The tooltip is not cancelable in this step or the song-list step; only the last step
        // makes it cancelable.
        balloonTooltip.setCancelable(false);
        balloonTooltip.setOffset((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        // Touching outside the tooltip advances the tour just like Next. Returning false leaves
        // the touch unconsumed, so other handlers still receive it.
        balloonTooltip.setOutSideTouchHideListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                balloonTooltip.dismiss();
                showSongListTutorial();
                return false;
            }
        });

        // Skip dismisses the tooltip without advancing, which ends the tour.
        balloonTooltip.setClickListener(R.id.tv_skip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balloonTooltip.dismiss();
            }
        });

        balloonTooltip.setClickListener(R.id.tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balloonTooltip.dismiss();
                showSongListTutorial();
            }
        });

        balloonTooltip.show();
    }

    /**
     * Relies on the balloonTooltip already created by showMovieInfoTutorial. This step only
     * re-anchors it to the song-list button and swaps the layout and listeners.
     */
    private void showSongListTutorial() {
        balloonTooltip.setAnchorView(fab_song_list);
        balloonTooltip.setLayout(R.layout.description_fab_songlist, Gravity.BOTTOM);

        balloonTooltip.setOutSideTouchHideListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                balloonTooltip.dismiss();
                // The dialogues step is skipped when the dialogues button is hidden, so for movies
                // without dialogues the tour ends here.
                if (fab_dialogues.getVisibility() == View.VISIBLE)
                    showDialoguesTutorial();
                return false;
            }
        });

        balloonTooltip.setClickListener(R.id.tv_skip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balloonTooltip.dismiss();
            }
        });

        balloonTooltip.setClickListener(R.id.tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balloonTooltip.dismiss();

                if (fab_dialogues.getVisibility() == View.VISIBLE)
                    showDialoguesTutorial();
            }
        });
        balloonTooltip.show();
    }

    private void showDialoguesTutorial() {
        balloonTooltip.setAnchorView(fab_dialogues);
        balloonTooltip.setLayout(R.layout.description_dialogues, Gravity.BOTTOM);
        // This is the last step: it turns cancelable on and sets the same 24dp offset again. Both
        // an outside touch and OK simply dismiss the tooltip.
        balloonTooltip.setCancelable(true);
        balloonTooltip.setOffset((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        balloonTooltip.setOutSideTouchHideListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                balloonTooltip.dismiss();
                return false;
            }
        });

        balloonTooltip.setClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balloonTooltip.dismiss();
            }
        });

        balloonTooltip.show();
    }

    @OnClick(R.id.fab_song_list)
    public void setSongActivity() {
        // Hands the current movie, including any refreshed details, to SongListActivity under
        // "MovieList". It then finishes this screen, so Back does not return here.
        Intent i = new Intent(MovieInfoActivity.this, SongListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("MovieList", movie);
        i.putExtras(bundle);
        startActivity(i);
        finish();
    }

    @Override
    public void onResult(String result, Selection selection) {
        try {
            // This is the DialogueByIdTask callback. Any response containing "No Record Found" is
            // ignored, which leaves the cache and the button unchanged.
            if (result.contains("No Record Found")) {

            } else {
                // Each array element becomes a Dialogue, with its text fields HTML-decoded, and is
                // added to a fresh list and inserted into the database. The button is shown only
                // once the whole loop has finished. movieType is parsed but is not passed to
                // insertDialogue.
                resultArray = new JSONArray(result);
                dialogues = new ArrayList<Dialogue>();
                // The movie's cached rows are replaced, as the same DID would refuse a re-insert.
                dialogueDatabase.deleteDialoguesByMovie(movie.getMovieId());
                for (int i = 0; i < resultArray.length(); i++) {
                    resultObject = resultArray.getJSONObject(i);
                    if (resultObject != null) {
                        Dialogue obj = new Dialogue();
                        obj.dialogueId = resultObject.optInt("Dia_Id");
                        obj.movieId = resultObject.optInt("MovieId");
                        obj.movieName = Html.fromHtml(resultObject.optString("MovieName")).toString();
                        obj.movieType = resultObject.optString("MovieType");
                        obj.hindiDialogue = Html.fromHtml(resultObject.optString("Dialogues_Hindi")).toString();
                        obj.englishDialogue = Html.fromHtml(resultObject.optString("Dialogues_English")).toString();
                        obj.star = Html.fromHtml(resultObject.optString("Star")).toString();
                        obj.category = Html.fromHtml(resultObject.optString("Category")).toString();
                        obj.updateDialoguesDate = resultObject.optString("ModifiedDate");
                        obj.releaseDate = resultObject.optString("Release_Date");
                        //Add dialogue object to list
                        dialogues.add(obj);

                        //Insert dialogue into database
                        dialogueDatabase.insertDialogue(obj.dialogueId, obj.movieId, obj.movieName,
                                obj.hindiDialogue, obj.getEnglishDialogue(), obj.star, obj.category,
                                obj.updateDialoguesDate, obj.releaseDate);
                    }
                }

                showDialoguesFab();
            }

        } catch (Exception e) {
            // A JSON or database error stops the loop partway through, and rows inserted before it
            // remain. The error is reported together with the selection that made the request.
            e.printStackTrace();
            networkHelper.reportError(application.getIpAddress2(), e.toString(), "OnResultOk DialoguesService", selection);
        }
    }

    /**
     * A failed request is only reported; the button stays as loadDialogues left it.
     */
    @Override
    public void onError(String result, Selection selection) {
        networkHelper.reportError(application.getIpAddress2(), result, "OnErrorResult", selection);
    }

    @Override
    public void onSuccess(String result, int type, Selection selection) {
        // This is the MovieDetailTask callback. The spinner is stopped first, so it ends even when
        // the response is a no-record reply or fails to parse.
        swipeRefreshLayout.setRefreshing(false);

        if (result.contains("No Record Found")) {

        } else {
            try {
                resultArray = new JSONArray(result);
                for (int i = 0; i < resultArray.length(); i++) {
                    resultObject = resultArray.getJSONObject(i);
                    if (resultObject != null) {
                        // A new MovieInfo is built for each element, so when there are several the
                        // last one wins. Fields absent from the JSON fall back to the optString
                        // and optInt defaults.
                        movie = new MovieInfo();
                        movie.movieId = resultObject.optInt("MovieId");
                        movie.movieName = Html.fromHtml(resultObject.optString("MovieName")).toString();
                        movie.releaseDate = resultObject.optString("ReleaseDate");
                        movie.actors = Html.fromHtml(resultObject.optString("Actors_Actresses")).toString();
                        movie.updateSongDate = resultObject.optString("UpdateSongDate");
                        movie.modifiedDate = resultObject.optString("ModifiedDate");
                        movie.plot = Html.fromHtml(resultObject.optString("Plot")).toString();
                        movie.director = Html.fromHtml(resultObject.optString("Director")).toString();
                        movie.language = Html.fromHtml(resultObject.optString("Language")).toString();
                        movie.country = Html.fromHtml(resultObject.optString("Country")).toString();
                        movie.awards = Html.fromHtml(resultObject.optString("Awards")).toString();
                        movie.writer = Html.fromHtml(resultObject.optString("Writer")).toString();
                        movie.rated = resultObject.optString("Rated");
                        movie.runtime = resultObject.optString("Runtime");
                        movie.genre = Html.fromHtml(resultObject.optString("Genre")).toString();
                        movie.metascore = resultObject.optString("Metascore");
                        movie.imdbRating = resultObject.optString("ImdbRating");
                        movie.imdbVotes = resultObject.optString("ImdbVotes");
                        movie.wikiLink = resultObject.optString("Wiki_Link");
                        movie.updateDialoguesDate = resultObject.optString("UpdateDialoguesDate");
                    }
                }
                // Refills every view from the rebuilt movie. Dialogues are not reloaded here.
                populateMovieInfo();
            } catch (Exception ex) {
                ex.printStackTrace();
                networkHelper.reportError(application.getIpAddress2(), ex.toString(), "OnProcessSuccess", selection);
            }
        }
    }

    @Override
    public void onFailure(String result, int type, Selection selection) {
        swipeRefreshLayout.setRefreshing(false);
        networkHelper.reportError(application.getIpAddress2(), result, "OnProcessSuccess", selection);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initialize runs, and movie and
        // networkHelper must be set before populateMovieInfo and loadDialogues use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_info);

        ButterKnife.bind(this);

        initialize();
        populateMovieInfo();
        loadDialogues();

        if (!AppPreferences.isInfoActivity(this))
            showMovieInfoTutorial();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow acts as Back, and the item is still passed to the base class
        // afterwards.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
