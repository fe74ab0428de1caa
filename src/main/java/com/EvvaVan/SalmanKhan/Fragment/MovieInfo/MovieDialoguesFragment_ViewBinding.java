/*
 * Connects MovieDialoguesFragment to its layout. The constructor fills the fragment's recycler,
 * swipe layout, three empty-state panels and btn_back field from the source view, and makes both
 * btn_retry and btn_retry_internet call SetRetry. unbind clears those fields and detaches both
 * listeners. It can run only once, because a second call finds target null and throws.
 */
package com.EvvaVan.SalmanKhan.Fragment.MovieInfo;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class MovieDialoguesFragment_ViewBinding implements Unbinder {
  private MovieDialoguesFragment target;

  /**
   * Both retry views are kept so that unbind can remove the listeners set on them.
   */
  private View retryButton;

  private View retryInternetButton;

  public MovieDialoguesFragment_ViewBinding(final MovieDialoguesFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_movie_dialogues, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_movie_dialogues, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    // The view with id btn_okay is stored in the field named btn_back.
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_okay, "field 'btn_back'", Button.class);
    // Both retry buttons share one handler. If either id is missing from the layout, the lookup
    // fails with an exception that names SetRetry.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    retryButton = view;
    // The debouncing listener ignores a second tap that arrives before the first one has been
    // handled, so a quick double tap starts only one download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    retryInternetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetRetry();
      }
    });
  }

  @Override
  public void unbind() {
    MovieDialoguesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ll_no_record = null;
    target.ll_no_data = null;
    target.ll_no_internet = null;
    target.btn_back = null;

    retryButton.setOnClickListener(null);
    retryButton = null;
    retryInternetButton.setOnClickListener(null);
    retryInternetButton = null;
  }
}
