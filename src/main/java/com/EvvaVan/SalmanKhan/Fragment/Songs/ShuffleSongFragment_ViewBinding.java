/*
 * Connects ShuffleSongFragment's annotated fields and click methods to the views of its inflated
 * layout, then undoes that on unbind. The constructor looks up each view by id; a missing view, or
 * one of the wrong type, throws an exception whose message names the field or method. It stores
 * the clickable views so that unbind can detach their listeners. unbind nulls every bound field,
 * and after it has run once the instance cannot be used again.
 */
package com.EvvaVan.SalmanKhan.Fragment.Songs;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class ShuffleSongFragment_ViewBinding implements Unbinder {
  private ShuffleSongFragment target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View viewSearchCancel;

  private View viewRetry;

  private View viewRetryInternet;

  public ShuffleSongFragment_ViewBinding(final ShuffleSongFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shuffle_song, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_song, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_shuffle_song, "field 'linearLayout'", LinearLayout.class);
    target.dummy_view = Utils.findRequiredView(source, R.id.dummy_view, "field 'dummy_view'");
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.btn_okay = Utils.findRequiredViewAsType(source, R.id.btn_okay, "field 'btn_okay'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'SetSearchClear'");
    viewSearchCancel = view;
    // A DebouncingOnClickListener drops a click that arrives right after another debounced click,
    // so a double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetSearchClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetRetry();
      }
    });
    // Both retry buttons call the same fragment method.
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    viewRetryInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetRetry();
      }
    });
  }

  @Override
  public void unbind() {
    ShuffleSongFragment target = this.target;
    // A second unbind throws, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.linearLayout = null;
    target.dummy_view = null;
    target.ll_search = null;
    target.et_search = null;
    target.ll_no_data = null;
    target.ll_no_internet = null;
    target.ll_no_record = null;
    target.btn_okay = null;

    // Removing the listeners breaks the link from these views back to the fragment.
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewRetryInternet.setOnClickListener(null);
    viewRetryInternet = null;
  }
}
