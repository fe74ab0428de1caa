/*
 * Wires ActorSongSearchActivity to its layout. The constructor looks up each view in source,
 * stores it in the activity's fields, and attaches click listeners that forward taps to activity
 * methods; unbind undoes all of this. Several buttons share one handler: both retry-name buttons
 * call setRetryName, both plain retry buttons call setRetry, and iv_search_back, btn_okay and
 * btn_okay_name all call setIvSearchBack. The clickable views are also held in private fields
 * here, because unbind needs them to detach listeners after the activity's own fields are cleared.
 * The constructor needs a layout that already holds every id, and unbind may run only once.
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

public class ActorSongSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ActorSongSearchActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners. A view bound to both a
   * field and a method, such as iv_search_back, is kept here as well.
   */
  private View viewSearchBack;

  private View viewRetryName;

  private View viewRetryInternetName;

  private View viewRetry;

  private View viewRetryInternet;

  private View viewSearchCancel;

  private View viewOkay;

  private View viewOkayName;

  private View viewSearch;

  private View viewBackHome;

  public ActorSongSearchActivity_ViewBinding(final ActorSongSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, with the quoted text naming the field in the message. A layout lacking any of these
    // ids therefore fails at bind time rather than later.
    target.pinnedHeaderListView = Utils.findRequiredViewAsType(source, R.id.pin_listview, "field 'pinnedHeaderListView'", PinnedHeaderListView.class);
    target.lv_song = Utils.findRequiredViewAsType(source, R.id.lv_song, "field 'lv_song'", ListView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // iv_search_back is both a field and a click target, so it is found once as a plain View and
    // then cast. That way the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'setIvSearchBack'");
    target.iv_search_back = Utils.castView(view, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
    viewSearchBack = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier click is still
    // pending, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIvSearchBack();
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header'", TextView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.ll_dialog_list = Utils.findRequiredViewAsType(source, R.id.ll_dialog_list, "field 'll_dialog_list'", LinearLayout.class);
    target.ll_hint_list = Utils.findRequiredViewAsType(source, R.id.ll_hint_list, "field 'll_hint_list'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_hint, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_internet_name = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_name, "field 'll_no_internet_name'", LinearLayout.class);
    target.ll_no_data_name = Utils.findRequiredViewAsType(source, R.id.ll_no_data_name, "field 'll_no_data_name'", LinearLayout.class);
    target.ll_no_record_name = Utils.findRequiredViewAsType(source, R.id.ll_no_record_name, "field 'll_no_record_name'", LinearLayout.class);
    // The retry buttons have no activity field; they are bound here only as click targets.
    view = Utils.findRequiredView(source, R.id.btn_retry_name, "method 'setRetryName'");
    viewRetryName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRetryName();
      }
    });
    // Uses the same handler as btn_retry_name, so either retry button in the name-search area
    // reruns setRetryName.
    view = Utils.findRequiredView(source, R.id.btn_retry_internet_name, "method 'setRetryName'");
    viewRetryInternetName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRetryName();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRetry'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRetry();
      }
    });
    // Pairs with btn_retry, so both retry buttons outside the name-search area run setRetry.
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'setRetry'");
    viewRetryInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'iv_search_cancel'");
    viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_search_cancel();
      }
    });
    // Both okay buttons reuse setIvSearchBack, so dismissing a message behaves like tapping the
    // search back arrow.
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setIvSearchBack'");
    viewOkay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIvSearchBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_okay_name, "method 'setIvSearchBack'");
    viewOkayName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIvSearchBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSearchLayout();
      }
    });
    // iv_back_home calls setSerchBack, which is a different method from the setIvSearchBack used
    // above.
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setSerchBack'");
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSerchBack();
      }
    });
  }

  @Override
  public void unbind() {
    ActorSongSearchActivity target = this.target;
    // Guards against a double unbind: target is cleared on the first call, so a second call throws
    // instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops the activity's references to the view tree.
    target.pinnedHeaderListView = null;
    target.lv_song = null;
    target.ll_main = null;
    target.ll_search = null;
    target.et_search = null;
    target.iv_search_back = null;
    target.tv_header = null;
    target.linearlayout = null;
    target.ll_dialog_list = null;
    target.ll_hint_list = null;
    target.swipeRefreshLayout = null;
    target.ll_no_internet = null;
    target.ll_no_data = null;
    target.ll_no_record = null;
    target.ll_no_internet_name = null;
    target.ll_no_data_name = null;
    target.ll_no_record_name = null;

    // Listeners are detached before the references are dropped, so a late tap cannot call into the
    // activity once it is unbound.
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewRetryName.setOnClickListener(null);
    viewRetryName = null;
    viewRetryInternetName.setOnClickListener(null);
    viewRetryInternetName = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewRetryInternet.setOnClickListener(null);
    viewRetryInternet = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewOkay.setOnClickListener(null);
    viewOkay = null;
    viewOkayName.setOnClickListener(null);
    viewOkayName = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
