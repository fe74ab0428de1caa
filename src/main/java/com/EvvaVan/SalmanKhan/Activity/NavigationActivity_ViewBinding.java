/*
 * Binds NavigationActivity's drawer, search, list and empty-state views to its fields and routes
 * six clickable views to its handler methods through debouncing listeners; unbind reverses all of
 * it. The back/home and search icons are both stored into activity fields and given listeners, so
 * a single lookup serves both purposes. The other four clickable views are held only here, for
 * later listener removal. Construction must finish before the activity uses any bound field, and
 * unbind may run only once, after which every field it lists is null.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null here makes a repeat unbind throw IllegalStateException.
   */
  private NavigationActivity target;

  private View viewIvBackHome;

  private View viewIvSearch;

  private View viewIvSearchCancel;

  private View viewBtnRetry;

  private View viewBtnRetryInternet;

  private View viewIvSearchBack;

  public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
    this.target = target;

    View view;
    target.ll_songList = Utils.findRequiredViewAsType(source, R.id.ll_songlist, "field 'll_songList'", LinearLayout.class);
    // One lookup serves both the field and the click handler; the description names both, so an
    // error for a missing id reports every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setMenuOpen'");
    // castView checks the already-found view against ImageView and throws on mismatch, avoiding a
    // second search of the tree.
    target.iv_back_home = Utils.castView(view, R.id.iv_back_home, "field 'iv_back_home'", ImageView.class);
    viewIvBackHome = view;
    // The listener captures the final target parameter, not the field, so it keeps calling
    // setMenuOpen after unbind nulls this.target, until the listener itself is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMenuOpen();
      }
    });
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'setSearchLayout'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearchLayout();
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.lv_main = Utils.findRequiredViewAsType(source, R.id.lv_main, "field 'lv_main'", ListView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_song_activity = Utils.findRequiredViewAsType(source, R.id.ll_song_activity, "field 'll_song_activity'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_activity_song, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // No type argument: dummy_swipe_view is taken as a plain View, so any widget type at that id
    // is accepted.
    target.dummy_swipe_view = Utils.findRequiredView(source, R.id.dummy_swipe_view, "field 'dummy_swipe_view'");
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'setSearchCancel'");
    viewIvSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearchCancel();
      }
    });
    // btn_retry and btn_retry_internet both invoke setbtn_refresh; each has its own held reference
    // because each listener must be removed separately.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'setbtn_refresh'");
    viewBtnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setbtn_refresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'setbtn_refresh'");
    viewBtnRetryInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setbtn_refresh();
      }
    });
    // iv_search_back calls SetSearchBack, a handler distinct from setSearchCancel on
    // iv_search_cancel, so the two search exits can behave differently.
    view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
    viewIvSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetSearchBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local before nulling lets the guard and the clearing happen in one pass; a
    // second call sees null and throws.
    NavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_songList = null;
    target.iv_back_home = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.et_search = null;
    target.lv_main = null;
    target.ll_main = null;
    target.ll_search = null;
    target.ll_song_activity = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.swipeRefreshLayout = null;
    target.dummy_swipe_view = null;
    target.ll_no_internet = null;
    target.ll_no_data = null;
    target.ll_no_record = null;

    // Listeners are removed only after the fields are nulled; the held references are still valid
    // because this object, not the activity, owns them.
    viewIvBackHome.setOnClickListener(null);
    viewIvBackHome = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvSearchCancel.setOnClickListener(null);
    viewIvSearchCancel = null;
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
    viewBtnRetryInternet.setOnClickListener(null);
    viewBtnRetryInternet = null;
    viewIvSearchBack.setOnClickListener(null);
    viewIvSearchBack = null;
  }
}
