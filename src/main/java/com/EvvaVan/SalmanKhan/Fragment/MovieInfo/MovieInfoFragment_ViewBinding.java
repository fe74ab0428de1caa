/*
 * Connects a MovieInfoFragment to the views of its inflated layout and later releases them. The
 * constructor finds each view by id in the given root and writes it into the fragment's
 * package-visible fields, so it must run after the layout is inflated and before the fragment
 * reads those fields. unbind sets every one of those fields back to null and drops the reference
 * to the fragment, after which the fields must not be used again.
 */
package com.EvvaVan.SalmanKhan.Fragment.MovieInfo;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.CustomClass.ExpandableHeightListView;
import com.EvvaVan.SalmanKhan.CustomClass.ScaleRateBar.BaseRatingBar;
import com.EvvaVan.SalmanKhan.R;

public class MovieInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MovieInfoFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the requested class,
   * naming the quoted field in the message, so a layout lacking any of these ids fails here rather
   * than later with a null field.
   */
  public MovieInfoFragment_ViewBinding(MovieInfoFragment target, View source) {
    this.target = target;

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
    // The view at this id is cast to the app's own BaseRatingBar, so the layout must declare that
    // class or a subclass of it.
    target.base_rating_bar = Utils.findRequiredViewAsType(source, R.id.base_rating_bar, "field 'base_rating_bar'", BaseRatingBar.class);
    target.tv_imdb_votes = Utils.findRequiredViewAsType(source, R.id.tv_imdb_votes, "field 'tv_imdb_votes'", TextView.class);
    target.ll_rating = Utils.findRequiredViewAsType(source, R.id.ll_rating, "field 'll_rating'", LinearLayout.class);
    target.tv_no_rating = Utils.findRequiredViewAsType(source, R.id.tv_no_rating, "field 'tv_no_rating'", TextView.class);
    target.lv_actors = Utils.findRequiredViewAsType(source, R.id.lv_actors, "field 'lv_actors'", ExpandableHeightListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_movie_info, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    // Only this view is bound without a type, so the field receives a plain View of whatever class
    // the layout declares.
    target.dummy_swipe_view = Utils.findRequiredView(source, R.id.dummy_swipe_view, "field 'dummy_swipe_view'");
  }

  @Override
  public void unbind() {
    MovieInfoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment outlive its view hierarchy without holding on to the
    // old views.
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
    target.base_rating_bar = null;
    target.tv_imdb_votes = null;
    target.ll_rating = null;
    target.tv_no_rating = null;
    target.lv_actors = null;
    target.swipeRefreshLayout = null;
    target.ll_no_record = null;
    target.ll_no_data = null;
    target.ll_no_internet = null;
    target.dummy_swipe_view = null;
  }
}
