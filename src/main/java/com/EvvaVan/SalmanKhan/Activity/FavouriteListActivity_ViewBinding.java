/*
 * Binds FavouriteListActivity's views from the source view into its fields and wires five
 * clickable views to the activity's search, cancel, back and okay methods through debounced
 * listeners. Lookups throw when an id is missing or the view has another type. The private view
 * fields exist only so unbind can detach those listeners after clearing the activity's fields.
 * unbind works once, and a second call throws.
 */
package com.EvvaVan.SalmanKhan.Activity;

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

public class FavouriteListActivity_ViewBinding implements Unbinder {
  private FavouriteListActivity target;

  /**
   * One field for each clickable view, five in all, read only by unbind.
   */
  private View ivSearchView;

  private View searchCancelView;

  private View searchBackView;

  private View backView;

  private View backHomeView;

  public FavouriteListActivity_ViewBinding(FavouriteListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    // iv_search is both a field and a click target, so it is found once, cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'setSerchLayout'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSerchLayout();
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_song_activity, "field 'listView'", ListView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    // iv_search_cancel, iv_search_back, btn_back and iv_back_home have listeners only, with no
    // activity field.
    view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'setSerchCancle'");
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSerchCancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetSearchBack();
      }
    });
    // btn_back calls okay_press and iv_back_home calls setivback, and both of those just call
    // onBackPressed.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'okay_press'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okay_press();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setivback'");
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setivback();
      }
    });
  }

  @Override
  public void unbind() {
    FavouriteListActivity target = this.target;
    // A second call throws because the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_header_name = null;
    target.iv_search = null;
    target.et_search = null;
    target.ll_main = null;
    target.ll_search = null;
    target.listView = null;
    target.ll_nodata = null;

    // The listeners captured the activity, so removing them lets the views stop calling into it.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    backView.setOnClickListener(null);
    backView = null;
    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
