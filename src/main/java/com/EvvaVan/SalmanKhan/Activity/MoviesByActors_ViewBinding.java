/*
 * Binds the views of a MoviesByActors screen to its fields, wires their click handlers, and later
 * undoes both. The constructor looks up each view by id inside source and stores the ones the
 * screen uses as fields on target. It attaches debounced click listeners that call target's
 * handler methods, and keeps the clicked views in this object's own fields. unbind must come after
 * construction and only once: it nulls target's view fields and detaches every listener it
 * attached, so the views no longer hold references back to the screen.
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

import com.EvvaVan.SalmanKhan.CustomClass.PinHeader.PinnedHeaderListView;
import com.EvvaVan.SalmanKhan.R;

public class MoviesByActors_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled in. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private MoviesByActors target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. Both retry pairs and both
   * okay buttons each share one handler.
   */
  private View viewSearchBack;

  private View viewSearch;

  private View viewRetry;

  private View viewRetryInternet;

  private View viewRetryName;

  private View viewRetryInternetName;

  private View viewBackHome;

  private View viewOkay;

  private View viewOkayName;

  private View viewSearchCancel;

  /**
   * Any id missing from source makes the required-view lookups throw, with the field or method
   * name in the message. The layout under source must therefore contain every id listed here.
   */
  public MoviesByActors_ViewBinding(final MoviesByActors target, View source) {
    this.target = target;

    View view;
    target.ll_movies_list = Utils.findRequiredViewAsType(source, R.id.ll_movies_list, "field 'll_movies_list'", LinearLayout.class);
    target.ll_hint_list = Utils.findRequiredViewAsType(source, R.id.ll_hint_list, "field 'll_hint_list'", LinearLayout.class);
    target.lv_movies = Utils.findRequiredViewAsType(source, R.id.lv_movies, "field 'lv_movies'", ListView.class);
    target.pinnedHeaderListView = Utils.findRequiredViewAsType(source, R.id.pin_listview, "field 'pinnedHeaderListView'", PinnedHeaderListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_hint, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_internet_name = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_name, "field 'll_no_internet_name'", LinearLayout.class);
    target.ll_no_data_name = Utils.findRequiredViewAsType(source, R.id.ll_no_data_name, "field 'll_no_data_name'", LinearLayout.class);
    target.ll_no_record_name = Utils.findRequiredViewAsType(source, R.id.ll_no_record_name, "field 'll_no_record_name'", LinearLayout.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // The back icon is both a field and a click target. It is found once as a plain View, cast for
    // the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'SetSearchBack'");
    target.iv_search_back = Utils.castView(view, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
    viewSearchBack = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops near-simultaneous repeat
    // clicks before doClick forwards to the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetSearchBack();
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header'", TextView.class);
    // The search icon has no field on the screen; only its click is bound, to SetOpenHint.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'SetOpenHint'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetOpenHint();
      }
    });
    // btn_retry and btn_retry_internet both call SetRetry, so either error panel retries the same
    // way. The _name pair below does the same with SetRetryName.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    viewRetryInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_name, "method 'SetRetryName'");
    viewRetryName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetryName();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet_name, "method 'SetRetryName'");
    viewRetryInternetName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetryName();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetHomeBack'");
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetHomeBack();
      }
    });
    // Both okay buttons lead to setBack.
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setBack'");
    viewOkay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_okay_name, "method 'setBack'");
    viewOkayName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'SetSearchCancel'");
    viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetSearchCancel();
      }
    });
  }

  @Override
  public void unbind() {
    MoviesByActors target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the rest, so the binding counts as cleared even if a later
    // step fails.
    this.target = null;

    target.ll_movies_list = null;
    target.ll_hint_list = null;
    target.lv_movies = null;
    target.pinnedHeaderListView = null;
    target.swipeRefreshLayout = null;
    target.linearLayout = null;
    target.ll_no_internet = null;
    target.ll_no_data = null;
    target.ll_no_record = null;
    target.ll_no_internet_name = null;
    target.ll_no_data_name = null;
    target.ll_no_record_name = null;
    target.ll_main = null;
    target.ll_search = null;
    target.et_search = null;
    target.iv_search_back = null;
    target.tv_header = null;

    // Each stored view has its listener removed before it is dropped. The anonymous listeners
    // capture target and would otherwise keep the screen reachable from its views.
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewRetryInternet.setOnClickListener(null);
    viewRetryInternet = null;
    viewRetryName.setOnClickListener(null);
    viewRetryName = null;
    viewRetryInternetName.setOnClickListener(null);
    viewRetryInternetName = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
    viewOkay.setOnClickListener(null);
    viewOkay = null;
    viewOkayName.setOnClickListener(null);
    viewOkayName = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
  }
}
