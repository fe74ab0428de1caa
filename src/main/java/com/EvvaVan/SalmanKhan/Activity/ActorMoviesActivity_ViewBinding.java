/*
 * Connects the views and click handlers declared with ButterKnife annotations in
 * ActorMoviesActivity. The constructor finds each required view in the source layout, assigns it
 * to the activity's field, and attaches click listeners that forward to SetRetry or setBack. The
 * clicked views are kept in fields so that unbind can detach their listeners and clear every
 * reference, after which the binding cannot be used again.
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

public class ActorMoviesActivity_ViewBinding implements Unbinder {
  private ActorMoviesActivity target;

  private View viewRetryInternet;

  private View viewRetry;

  private View viewBackHome;

  private View viewOkay;

  /**
   * The findRequired lookups throw if an id is missing from the layout or has another type, so a
   * layout mismatch shows up at bind time; the quoted text names the field or method in that
   * error.
   */
  public ActorMoviesActivity_ViewBinding(final ActorMoviesActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listview'", ListView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    // Two buttons share each handler: both retry buttons call SetRetry, and both the back icon and
    // the okay button call setBack.
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    viewRetryInternet = view;
    // DebouncingOnClickListener ignores a click that follows another one too quickly, so a double
    // tap does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setBack'");
    viewOkay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBack();
      }
    });
  }

  @Override
  public void unbind() {
    ActorMoviesActivity target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.listview = null;
    target.tv_header_name = null;
    target.linearLayout = null;
    target.iv_search = null;
    target.ll_no_internet = null;
    target.ll_no_data = null;
    target.ll_no_record = null;

    // Each listener holds the activity through the captured target, so the listeners are removed
    // together with the stored views.
    viewRetryInternet.setOnClickListener(null);
    viewRetryInternet = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
    viewOkay.setOnClickListener(null);
    viewOkay = null;
  }
}
