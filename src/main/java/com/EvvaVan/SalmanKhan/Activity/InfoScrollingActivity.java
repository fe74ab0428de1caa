/*
 * Shows one movie's details, taken from the launching intent under "MovieList". onCreate inflates
 * and binds the layout, then calls initData. initData either swaps in the no-data view when no
 * movie arrived, or fills the header and the IMDb text and calls populateMovieDetails to build the
 * three-tab pager, star row and Wikipedia link. The movie, typeface and AppUtility set in initData
 * are shared by populateMovieDetails and ShareMovieInfo, so initData must run before either. The
 * share button stays hidden except while the second tab is selected.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.db.DatabaseHelper;
import app.model.MovieInfo;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.MovieTabsAdapter;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.Fragment.MovieInfo.MovieDialoguesFragment;
import com.EvvaVan.SalmanKhan.Fragment.MovieInfo.MovieInfoFragment;
import com.EvvaVan.SalmanKhan.Fragment.MovieInfo.MovieSongFragment;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;

import java.util.List;

public class InfoScrollingActivity extends BaseActivity {
    @BindView(R.id.vp_content_scrolling)
    ViewPager viewPager;
    @BindView(R.id.tl_info_scrolling)
    TabLayout tabLayout;
    @BindView(R.id.toolbar_scroll_activity)
    Toolbar toolbar;
    @BindView(R.id.collaps_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tv_header_year)
    TextView tv_header_year;
    @BindView(R.id.fab_share)
    FloatingActionButton fab_share;
    @BindView(R.id.tv_genre)
    TextView tv_genre;
    @BindView(R.id.ll_imdb_rating)
    LinearLayout ll_imdb_rating;
    @BindView(R.id.ll_no_view)
    LinearLayout ll_no_view;
    @BindView(R.id.tv_sub_header_text)
    TextView tv_sub_header_text;
    @BindView(R.id.tv_header_date)
    TextView tv_header_date;
    @BindView(R.id.tv_add_review)
    TextView tv_add_review;

    @BindView(R.id.tv_imdb_rating)
    TextView tv_imdb_rating;


    @BindView(R.id.ll_wikipedia)
    LinearLayout ll_wikipedia;

    @BindView(R.id.tv_wikipedia)
    TextView tv_wikipedia;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    /**
     * showRating indexes these five stars 0 to 4, left to right.
     */
    @BindViews({R.id.firstStar, R.id.secondStar, R.id.thirdStar, R.id.fourthStar, R.id.fifthStar})
    List<ImageView> ratingStars;

    MovieInfo movie;
    Intent intent;
    Context context;
    AppUtility movieUtils;
    MovieTabsAdapter tabsAdapter;
    Typeface typeface;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_scrolling);
        // Binding has to come before initData, which touches the bound views.
        ButterKnife.bind(this);
        context = this;
        initData();


    }

    /**
     * Both the back icon and the okay button simply go back.
     */
    @OnClick({R.id.iv_back_home, R.id.btn_okay})
    public void onBackClick() {
        onBackPressed();
    }

    private void initData() {
        new DatabaseHelper(context);
        movie = new MovieInfo();
        intent = getIntent();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Medium.ttf");
        movie = intent.getParcelableExtra("MovieList");
        movieUtils = new AppUtility(context);
        setSupportActionBar(toolbar);
        // getSupportActionBar may return null; the catch stops a missing action bar from aborting
        // the rest of setup.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no movie, the content is hidden and the no-data layout is shown. The return skips
        // the IMDb code below, which would dereference the null movie.
        if (movie != null) {
            populateMovieDetails();
        } else {
            coordinatorLayout.setVisibility(View.GONE);
            ll_no_view.setVisibility(View.VISIBLE);
            return;
        }
        String imdb = "";
        // "N/A" is shown as is; any other value, e.g. "7.5", becomes "7.5/10 Imdb Rating".
        if (movie.getImdbRating().equals("N/A")) {
            imdb = movie.getImdbRating();
        } else {
            imdb = movie.getImdbRating() + "/10 Imdb Rating";
        }

        SpannableString spannableString = new SpannableString(imdb);
        try {
            // Enlarges the first three characters ("7.5" in the example) by half; the 1f span from
            // index 7 ("Imdb Rating") keeps normal size. For "10" the large span covers "10/". For
            // "N/A", only three characters long, the second span starts past the end and throws;
            // the catch keeps the first span.
            spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, 3, 0);
            spannableString.setSpan(new RelativeSizeSpan(1f), 7, imdb.length(), 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_imdb_rating.setText(spannableString);
        tv_imdb_rating.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vac_star_red, 0, 0, 0);

    }

    @OnClick(R.id.fab_share)
    public void ShareMovieInfo() {
        // An empty message hides the share button instead of opening an empty chooser.
        String message = movieUtils.buildMovieMessage(context, movie);
        if (message.length() > 0) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(shareIntent, "Share"));
        } else {
            fab_share.setVisibility(View.GONE);
        }
    }

    private void populateMovieDetails() {
        collapsingToolbarLayout.setTitle(movie.getMovieName());

        collapsingToolbarLayout.setExpandedTitleTypeface(typeface);
        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
        try {
            tv_header_year.setTypeface(typeface);
            tv_header_year.setText(movieUtils.formatDateShortMonth(movie.getReleaseDateField()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A genre string such as "Action, Drama" is displayed as "Action • Drama".
        tv_genre.setText(movie.getGenre().replace(", ", " \u2022 "));
        tabsAdapter = new MovieTabsAdapter(getSupportFragmentManager());
        MovieSongFragment songFragment = new MovieSongFragment();
        songFragment.setMovieInfo(movie);

        MovieInfoFragment infoFragment = new MovieInfoFragment();
        infoFragment.setMovie(movie);


        MovieDialoguesFragment photosFragment = new MovieDialoguesFragment();
        photosFragment.setMovie(movie);

        // Insertion order fixes tab positions: Songs 0, Info 1, Dialogues 2. The tab listener
        // below depends on Info being position 1.
        tabsAdapter.addFragment(songFragment, "Songs");
        tabsAdapter.addFragment(infoFragment, "Info");
        tabsAdapter.addFragment(photosFragment, "Dialogues");

        viewPager.setAdapter(tabsAdapter);
        // A limit of 3 covers every page, so swiping keeps all three fragments alive rather than
        // recreating them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        try {
            // A non-numeric rating such as "N/A" throws here, and the stars stay as the layout
            // drew them.
            Double rating = Double.parseDouble(movie.getImdbRating());

            showRating(rating);
        } catch (NumberFormatException nte) {
            nte.printStackTrace();
        }

        // Without a link, both the text and its container are removed from the layout. With one, a
        // tap passes the link and the movie name to WikiLinkActivity.
        if (movie.getWikiLink() != null && movie.getWikiLink().length() > 0) {
            tv_wikipedia.setVisibility(View.VISIBLE);
            tv_wikipedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent wikiLinkIntent = new Intent(context, WikiLinkActivity.class);
                    Bundle movieWikilinkBundle = new Bundle();
                    movieWikilinkBundle.putString("WikiLinkKey", movie.getWikiLink());
                    movieWikilinkBundle.putString("MovieWikiLinkKey", movie.getMovieName());
                    wikiLinkIntent.putExtras(movieWikilinkBundle);
                    startActivity(wikiLinkIntent);
                }
            });
        } else {
            tv_wikipedia.setVisibility(View.GONE);
            ll_wikipedia.setVisibility(View.GONE);
        }

        // Hidden at start; the listener shows it only when a tab change selects position 1 (Info)
        // and hides it on any other tab.
        fab_share.setVisibility(View.GONE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tabs) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabs) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                // share button only shows on the second tab
                if (tabs.getPosition() == 1) {
                    fab_share.setVisibility(View.VISIBLE);
                } else {
                    fab_share.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar's up arrow acts like back, and the superclass still gets the item
        // afterwards.
        if (i == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps a 0–10 rating onto five stars. The rating is halved and its whole part is filled; any
     * remainder adds one half star. For example, 7.5 becomes 3.75, so stars 0–2 are filled and
     * star 3 is half. A rating of 10 gives 5 full stars and no half star.
     */
    private void showRating(double rating) {
        rating /= 2;
        int fullStars = (int) rating;
        for (int i = 0; i < fullStars; i++) {
            ratingStars.get(i).setImageResource(R.drawable.ic_rating_fill_star_small);
        }
        if (rating > fullStars) {
            ratingStars.get(fullStars).setImageResource(R.drawable.ic_rating_halfstar);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
