/*
 * Binds the views of a movie-details layout to the fields of a MovieInfoActivity, then releases
 * them again. The constructor looks up each view by its resource id inside the given source view
 * and casts it to the field's type. It gathers the plain and red star images into two ordered
 * lists. It also attaches a debounced click handler to the song list button that calls
 * setSongActivity on the activity. unbind reverses all of this, nulling every field the
 * constructor set and detaching the handler, and works only once per instance.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.CustomClass.ExpandableHeightListView;
import com.EvvaVan.SalmanKhan.R;

public class MovieInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private MovieInfoActivity target;

  /**
   * Only the song list button is kept here, because it is the one view with a listener that unbind
   * must detach; the other views need only their activity fields nulled.
   */
  private View songListView;

  /**
   * Each findRequiredViewAsType call fails with an exception if the id is absent or the view has
   * another type, and the quoted description names the field in that error. The activity's fields
   * are therefore all non-null once this constructor returns.
   */
  public MovieInfoActivity_ViewBinding(final MovieInfoActivity target, View source) {
    this.target = target;

    target.rl_movie_info = Utils.findRequiredViewAsType(source, R.id.rl_movie_info, "field 'rl_movie_info'", RelativeLayout.class);
    target.tv_sub_header_text = Utils.findRequiredViewAsType(source, R.id.tv_sub_header_text, "field 'tv_sub_header_text'", TextView.class);
    target.tv_header_year = Utils.findRequiredViewAsType(source, R.id.tv_header_year, "field 'tv_header_year'", TextView.class);
    target.tv_header_date = Utils.findRequiredViewAsType(source, R.id.tv_header_date, "field 'tv_header_date'", TextView.class);
    target.collaps_toolbar = Utils.findRequiredViewAsType(source, R.id.collaps_toolbar_layout, "field 'collaps_toolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_scroll_activity, "field 'toolbar'", Toolbar.class);
    target.tv_overview = Utils.findRequiredViewAsType(source, R.id.tv_overview, "field 'tv_overview'", TextView.class);
    target.tv_runtime = Utils.findRequiredViewAsType(source, R.id.tv_runtime, "field 'tv_runtime'", TextView.class);
    target.tv_director = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'tv_director'", TextView.class);
    target.tv_no_actors = Utils.findRequiredViewAsType(source, R.id.tv_no_actors, "field 'tv_no_actors'", TextView.class);
    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
    target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", TextView.class);
    target.tv_awards = Utils.findRequiredViewAsType(source, R.id.tv_awards, "field 'tv_awards'", TextView.class);
    target.tv_writer = Utils.findRequiredViewAsType(source, R.id.tv_writer, "field 'tv_writer'", TextView.class);
    target.tv_release_date = Utils.findRequiredViewAsType(source, R.id.tv_release_date, "field 'tv_release_date'", TextView.class);
    target.tv_genre = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'tv_genre'", TextView.class);
    target.tv_metascore = Utils.findRequiredViewAsType(source, R.id.tv_metascore, "field 'tv_metascore'", TextView.class);
    target.tv_imdb_rating = Utils.findRequiredViewAsType(source, R.id.tv_imdb_rating, "field 'tv_imdb_rating'", TextView.class);
    target.tv_imdb_votes = Utils.findRequiredViewAsType(source, R.id.tv_imdb_votes, "field 'tv_imdb_votes'", TextView.class);
    target.ll_rating = Utils.findRequiredViewAsType(source, R.id.ll_rating, "field 'll_rating'", LinearLayout.class);
    target.tv_no_rating = Utils.findRequiredViewAsType(source, R.id.tv_no_rating, "field 'tv_no_rating'", TextView.class);
    target.lv_actors = Utils.findRequiredViewAsType(source, R.id.lv_actors, "field 'lv_actors'", ExpandableHeightListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_info_scrolling, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.fab_dialogues = Utils.findRequiredViewAsType(source, R.id.fab_dialogues, "field 'fab_dialogues'", FloatingActionButton.class);
    // Fetched as a plain View first so the same reference can be cast into the field and also
    // stored for the listener. The description names both the field and the click method, so a
    // missing view is reported against both.
    View view = Utils.findRequiredView(source, R.id.fab_song_list, "field 'fab_song_list' and method 'setSongActivity'");
    target.fab_song_list = Utils.castView(view, R.id.fab_song_list, "field 'fab_song_list'", FloatingActionButton.class);
    songListView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens the song screen once
    // even if taps arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSongActivity();
      }
    });
    // Bound without a type cast, so any view class in the layout satisfies this field.
    target.dummy_swipe_view = Utils.findRequiredView(source, R.id.dummy_swipe_view, "field 'dummy_swipe_view'");

    // The list keeps the order written here, so index 0 is firstStar and index 4 is fifthStar.
    // Code that lights stars by rating can index by count.
    target.ratingStars = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.firstStar, "field 'ratingStars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.secondStar, "field 'ratingStars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.thirdStar, "field 'ratingStars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.fourthStar, "field 'ratingStars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.fifthStar, "field 'ratingStars'", ImageView.class));
    // Same five-slot order as ratingStars, so index i in both lists refers to the same star
    // position. For example, index 2 is thirdStar and thirdStarRed.
    target.rating_red_star = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.firstStarRed, "field 'rating_red_star'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.secondStarRed, "field 'rating_red_star'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.thirdStarRed, "field 'rating_red_star'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.fourthStarRed, "field 'rating_red_star'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.fifthStarRed, "field 'rating_red_star'", ImageView.class));
  }

  @Override
  public void unbind() {
    // The field is copied and then nulled before any clearing, so a second call finds null and
    // throws instead of clearing twice.
    MovieInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_movie_info = null;
    target.tv_sub_header_text = null;
    target.tv_header_year = null;
    target.tv_header_date = null;
    target.collaps_toolbar = null;
    target.toolbar = null;
    target.tv_overview = null;
    target.tv_runtime = null;
    target.tv_director = null;
    target.tv_no_actors = null;
    target.tv_language = null;
    target.tv_country = null;
    target.tv_awards = null;
    target.tv_writer = null;
    target.tv_release_date = null;
    target.tv_genre = null;
    target.tv_metascore = null;
    target.tv_imdb_rating = null;
    target.tv_imdb_votes = null;
    target.ll_rating = null;
    target.tv_no_rating = null;
    target.lv_actors = null;
    target.swipeRefreshLayout = null;
    target.fab_dialogues = null;
    target.fab_song_list = null;
    target.dummy_swipe_view = null;
    target.ratingStars = null;
    target.rating_red_star = null;

    // No null check is needed because a successful constructor always sets songListView. Removing
    // the listener stops a late click from calling into the released activity.
    songListView.setOnClickListener(null);
    songListView = null;
  }
}
