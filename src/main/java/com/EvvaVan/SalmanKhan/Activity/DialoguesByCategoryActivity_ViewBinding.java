/*
 * Looks up each view that DialoguesByCategoryActivity uses inside the given source view, stores it
 * in the activity's fields, and attaches debounced click listeners that forward taps to the
 * activity's methods. The constructor does every lookup at once, so a missing id or a view of the
 * wrong type fails during binding rather than later. Views that only carry a click handler are
 * kept in private fields so unbind can detach their listeners. unbind undoes the constructor: it
 * clears the activity's fields, removes each listener, and can succeed only once per binding.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class DialoguesByCategoryActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private DialoguesByCategoryActivity target;

  /**
   * Kept only so unbind can remove the listener. There is one such field for each of the ten
   * clickable views.
   */
  private View ivSearchBackView;

  private View searchCancelView;

  private View retryNameView;

  private View retryInternetNameView;

  private View retryView;

  private View retryInternetView;

  private View okayView;

  private View okayNameView;

  private View searchView;

  private View backHomeView;

  /**
   * source is the root that is searched. Each findRequired call throws when the id is absent, and
   * the quoted text names the field or method in that error. The AsType variants also cast and
   * fail on a type mismatch.
   */
  public DialoguesByCategoryActivity_ViewBinding(DialoguesByCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.lv_dialogues = Utils.findRequiredViewAsType(source, R.id.lv_dialogues, "field 'lv_dialogues'", ListView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // The field name and the id differ here: tv_header receives the view whose id is
    // tv_header_name.
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header'", TextView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.ll_dialog_list = Utils.findRequiredViewAsType(source, R.id.ll_dialog_list, "field 'll_dialog_list'", LinearLayout.class);
    target.ll_hint_list = Utils.findRequiredViewAsType(source, R.id.ll_hint_list, "field 'll_hint_list'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.gv_category_list = Utils.findRequiredViewAsType(source, R.id.gv_category_list, "field 'gv_category_list'", GridView.class);
    // iv_search_back is both a field and a click target, so the view is found once, cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'setIvSearchBack'");
    target.iv_search_back = Utils.castView(view, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
    ivSearchBackView = view;
    // The debouncing listener ignores clicks that arrive before an earlier one has been handled,
    // so a quick double tap runs setIvSearchBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvSearchBack();
      }
    });
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_internet_name = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_name, "field 'll_no_internet_name'", LinearLayout.class);
    target.ll_no_data_name = Utils.findRequiredViewAsType(source, R.id.ll_no_data_name, "field 'll_no_data_name'", LinearLayout.class);
    target.ll_no_record_name = Utils.findRequiredViewAsType(source, R.id.ll_no_record_name, "field 'll_no_record_name'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'iv_search_cancel'");
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_search_cancel();
      }
    });
    // Both name-panel retry buttons, this one and btn_retry_internet_name, call SetRetryName, so a
    // change to that method affects both.
    view = Utils.findRequiredView(source, R.id.btn_retry_name, "method 'SetRetryName'");
    retryNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetryName();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet_name, "method 'SetRetryName'");
    retryInternetNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetryName();
      }
    });
    // btn_retry and btn_retry_internet both call SetRetry.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    retryInternetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetry();
      }
    });
    // Both okay buttons reuse setIvSearchBack, the same handler as iv_search_back, so three views
    // share that behaviour.
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setIvSearchBack'");
    okayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvSearchBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_okay_name, "method 'setIvSearchBack'");
    okayNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvSearchBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearchLayout();
      }
    });
    // iv_back_home is wired to setIvBack.
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setIvBack'");
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvBack();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is nulled, so the activity's fields can
    // still be cleared below.
    DialoguesByCategoryActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_dialogues = null;
    target.ll_main = null;
    target.ll_search = null;
    target.et_search = null;
    target.tv_header = null;
    target.linearlayout = null;
    target.ll_dialog_list = null;
    target.ll_hint_list = null;
    target.swipeRefreshLayout = null;
    target.gv_category_list = null;
    target.iv_search_back = null;
    target.ll_no_internet = null;
    target.ll_no_data = null;
    target.ll_no_record = null;
    target.ll_no_internet_name = null;
    target.ll_no_data_name = null;
    target.ll_no_record_name = null;

    // Each listener captured the activity, so it is detached before the reference is dropped.
    // Otherwise a view that outlives the binding would keep calling into the activity.
    ivSearchBackView.setOnClickListener(null);
    ivSearchBackView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    retryNameView.setOnClickListener(null);
    retryNameView = null;
    retryInternetNameView.setOnClickListener(null);
    retryInternetNameView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    retryInternetView.setOnClickListener(null);
    retryInternetView = null;
    okayView.setOnClickListener(null);
    okayView = null;
    okayNameView.setOnClickListener(null);
    okayNameView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
