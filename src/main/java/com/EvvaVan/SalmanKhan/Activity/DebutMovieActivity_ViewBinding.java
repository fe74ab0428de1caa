/*
 * Connects a DebutMovieActivity to its layout. Each required view is found by id and stored in the
 * matching activity field, and four buttons get click listeners that call the activity's
 * setBackHome or setRefresh. The views with listeners are kept in private fields so unbind can
 * detach them. unbind also nulls every activity field and throws if it is called a second time.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class DebutMovieActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private DebutMovieActivity target;

  private View viewBackHome;

  private View viewOkay;

  private View viewRetry;

  private View viewRetryInternet;

  /**
   * A missing id or a mismatched view type stops binding with an exception that names the quoted
   * field or method.
   */
  public DebutMovieActivity_ViewBinding(final DebutMovieActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listView'", ListView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    // Two buttons share each handler: iv_back_home and btn_okay both call setBackHome, and the two
    // retry buttons both call setRefresh. Each still gets its own listener and its own saved
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBackHome'");
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setBackHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setBackHome'");
    viewOkay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setBackHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'setRefresh'");
    viewRetryInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRefresh'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    DebutMovieActivity target = this.target;
    // target is read and cleared first, so a repeated unbind is rejected rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to views from this layout.
    target.swipeRefreshLayout = null;
    target.listView = null;
    target.linearLayout = null;
    target.iv_search = null;
    target.tv_header_name = null;
    target.ll_no_internet = null;
    target.ll_no_data = null;
    target.ll_no_record = null;

    // Detaching the listeners stops later taps on these buttons from calling into the activity.
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
    viewOkay.setOnClickListener(null);
    viewOkay = null;
    viewRetryInternet.setOnClickListener(null);
    viewRetryInternet = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
