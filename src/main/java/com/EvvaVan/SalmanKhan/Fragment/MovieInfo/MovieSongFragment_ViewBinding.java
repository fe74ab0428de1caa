/*
 * Connects a MovieSongFragment to its views and to its two retry buttons. The constructor writes
 * the list, the refresh layout and three panels into the fragment's fields, and attaches click
 * listeners that both call SetRetry. unbind nulls those fields, detaches both listeners and drops
 * the fragment, and it throws if called a second time.
 */
package com.EvvaVan.SalmanKhan.Fragment.MovieInfo;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class MovieSongFragment_ViewBinding implements Unbinder {
  private MovieSongFragment target;

  /**
   * Kept so that unbind can remove the listener; otherwise the button would keep the fragment
   * reachable through the anonymous listener.
   */
  private View retryButton;

  private View retryInternetButton;

  public MovieSongFragment_ViewBinding(final MovieSongFragment target, View source) {
    this.target = target;

    target.rv_song = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'rv_song'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_song, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    retryButton = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    // The debouncing listener suppresses a second click delivered in quick succession, so a double
    // tap starts one fetch rather than two.
    retryButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.SetRetry();
      }
    });
    retryInternetButton = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    retryInternetButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.SetRetry();
      }
    });
  }

  @Override
  public void unbind() {
    MovieSongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_song = null;
    target.swipeRefreshLayout = null;
    target.ll_no_record = null;
    target.ll_no_data = null;
    target.ll_no_internet = null;

    // Detaching the listeners breaks the link from the buttons back to the fragment before the
    // button fields are cleared.
    retryButton.setOnClickListener(null);
    retryButton = null;
    retryInternetButton.setOnClickListener(null);
    retryInternetButton = null;
  }
}
