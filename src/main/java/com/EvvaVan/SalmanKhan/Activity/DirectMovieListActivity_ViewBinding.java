/*
 * Binds DirectMovieListActivity's views from the source view into its fields and routes clicks on
 * iv_back_home to setIv_back_home, the only click handler here. Every lookup throws when the id is
 * missing or the view has another type. unbind clears the fields and removes that one listener,
 * and it throws if called a second time.
 */
package com.EvvaVan.SalmanKhan.Activity;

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

public class DirectMovieListActivity_ViewBinding implements Unbinder {
  private DirectMovieListActivity target;

  /**
   * Kept only so unbind can detach the back-home listener.
   */
  private View ivBackHomeView;

  public DirectMovieListActivity_ViewBinding(DirectMovieListActivity target, View source) {
    this.target = target;

    View view;
    target.lv_main = Utils.findRequiredViewAsType(source, R.id.lv_main, "field 'lv_main'", ListView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    // The field spelled iv_search_cancle is bound to the view with id iv_search_cancel.
    target.iv_search_cancle = Utils.findRequiredViewAsType(source, R.id.iv_search_cancel, "field 'iv_search_cancle'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // This view is both a field and a click target, so it is found once and used for both.
    view = Utils.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setIv_back_home'");
    target.iv_back_home = Utils.castView(view, R.id.iv_back_home, "field 'iv_back_home'", ImageView.class);
    ivBackHomeView = view;
    // The listener captures the activity and calls setIv_back_home, which leads to onBackPressed.
    // Repeated taps arriving before the first is handled are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIv_back_home();
      }
    });
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.swipe_refresh_song = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_activity_song, "field 'swipe_refresh_song'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DirectMovieListActivity target = this.target;
    // Throws on a second call because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_main = null;
    target.ll_main = null;
    target.ll_search = null;
    target.iv_search_cancle = null;
    target.et_search = null;
    target.iv_back_home = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.swipe_refresh_song = null;

    // Detaching the listener drops the view's hold on the activity it captured.
    ivBackHomeView.setOnClickListener(null);
    ivBackHomeView = null;
  }
}
