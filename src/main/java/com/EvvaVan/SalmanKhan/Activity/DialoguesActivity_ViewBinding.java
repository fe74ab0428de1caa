/*
 * Wires a DialoguesActivity to its layout. The constructor looks up six required views in the
 * source view and stores them in the activity's fields, then attaches click listeners that call
 * SetBack and ok_press. unbind reverses this by clearing the fields and detaching the listeners,
 * and it can succeed only once per binding.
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

public class DialoguesActivity_ViewBinding implements Unbinder {
  private DialoguesActivity target;

  /**
   * Kept so unbind can remove the listener that was set on the back view.
   */
  private View backHomeView;

  private View okayButtonView;

  public DialoguesActivity_ViewBinding(final DialoguesActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a mismatched layout
    // fails during construction.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_dialog, "field 'listView'", ListView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_dialogues, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
    backHomeView = view;
    // The debouncing listener keeps a rapid double tap from calling SetBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.SetBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'ok_press'");
    okayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ok_press();
      }
    });
  }

  @Override
  public void unbind() {
    DialoguesActivity target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.listView = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.swipRefresh = null;
    target.ll_no_record = null;

    // Detaching the listener stops the view from holding the anonymous listener, which references
    // the activity.
    backHomeView.setOnClickListener(null);
    backHomeView = null;
    okayButtonView.setOnClickListener(null);
    okayButtonView = null;
  }
}
