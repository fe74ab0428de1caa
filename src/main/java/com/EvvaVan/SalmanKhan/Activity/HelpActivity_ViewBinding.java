/*
 * Wires HelpActivity to its inflated layout: the constructor stores the search icon, header text
 * and help list into the activity's fields and routes taps on the back icon to SetBack. unbind
 * undoes all of this and may run only once.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View backHomeView;

  /**
   * Each required lookup throws if source lacks the id or holds another widget type, so a layout
   * mismatch fails here.
   */
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.lv_help = Utils.findRequiredViewAsType(source, R.id.lv_help, "field 'lv_help'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetBack();
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // Clearing target first makes a second unbind fail on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_search = null;
    target.tv_header_name = null;
    target.lv_help = null;

    // Dropping the listener releases the activity that the anonymous class captured.
    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
