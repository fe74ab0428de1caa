/*
 * Connects InfoScrollingActivity's annotated fields and click handlers to the inflated layout. The
 * constructor assigns each view field by id and collects the five star views into ratingStars. It
 * also attaches debounced click listeners: the share button calls ShareMovieInfo, and both the
 * okay button and the back icon call onBackClick. The three clickable views are held privately
 * only so unbind can detach their listeners; unbind then nulls every field and may run once.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class InfoScrollingActivity_ViewBinding implements Unbinder {
  private InfoScrollingActivity target;

  private View backHomeView;

  private View okayButtonView;

  private View shareButtonView;

  /**
   * Any missing id or wrong widget type throws at its lookup, with the quoted field or method text
   * used to describe the failure.
   */
  public InfoScrollingActivity_ViewBinding(final InfoScrollingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_sub_header_text = Utils.findRequiredViewAsType(source, R.id.tv_sub_header_text, "field 'tv_sub_header_text'", TextView.class);
    target.tv_header_year = Utils.findRequiredViewAsType(source, R.id.tv_header_year, "field 'tv_header_year'", TextView.class);
    target.tv_header_date = Utils.findRequiredViewAsType(source, R.id.tv_header_date, "field 'tv_header_date'", TextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collaps_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_scroll_activity, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_info_scrolling, "field 'tabLayout'", TabLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.ll_no_view = Utils.findRequiredViewAsType(source, R.id.ll_no_view, "field 'll_no_view'", LinearLayout.class);
    target.tv_add_review = Utils.findRequiredViewAsType(source, R.id.tv_add_review, "field 'tv_add_review'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content_scrolling, "field 'viewPager'", ViewPager.class);
    target.tv_wikipedia = Utils.findRequiredViewAsType(source, R.id.tv_wikipedia, "field 'tv_wikipedia'", TextView.class);
    target.tv_genre = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'tv_genre'", TextView.class);
    target.ll_imdb_rating = Utils.findRequiredViewAsType(source, R.id.ll_imdb_rating, "field 'll_imdb_rating'", LinearLayout.class);
    target.ll_wikipedia = Utils.findRequiredViewAsType(source, R.id.ll_wikipedia, "field 'll_wikipedia'", LinearLayout.class);
    target.tv_imdb_rating = Utils.findRequiredViewAsType(source, R.id.tv_imdb_rating, "field 'tv_imdb_rating'", TextView.class);
    // fab_share is both a field and a click target, so it is found once as a View, cast for the
    // field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.fab_share, "field 'fab_share' and method 'ShareMovieInfo'");
    target.fab_share = Utils.castView(view, R.id.fab_share, "field 'fab_share'", FloatingActionButton.class);
    shareButtonView = view;
    // The debouncing listener ignores a repeat tap that arrives before clicks are re-enabled on
    // the main thread, so a quick double tap shares once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ShareMovieInfo();
      }
    });
    // Separate listeners on two views both lead to onBackClick.
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'onBackClick'");
    okayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'onBackClick'");
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The list order, firstStar to fifthStar, must match the indexes that showRating fills.
    target.ratingStars = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.firstStar, "field 'ratingStars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.secondStar, "field 'ratingStars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.thirdStar, "field 'ratingStars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.fourthStar, "field 'ratingStars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.fifthStar, "field 'ratingStars'", ImageView.class));
  }

  @Override
  public void unbind() {
    InfoScrollingActivity target = this.target;
    // Because target is cleared before the fields, a repeated call fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sub_header_text = null;
    target.tv_header_year = null;
    target.tv_header_date = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.coordinatorLayout = null;
    target.ll_no_view = null;
    target.tv_add_review = null;
    target.viewPager = null;
    target.tv_wikipedia = null;
    target.tv_genre = null;
    target.ll_imdb_rating = null;
    target.ll_wikipedia = null;
    target.tv_imdb_rating = null;
    target.fab_share = null;
    target.ratingStars = null;

    // Each anonymous listener captured target; detaching them removes the views' references to the
    // activity.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    okayButtonView.setOnClickListener(null);
    okayButtonView = null;
    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
