/*
 * Connects SwipeStackActivity to its layout. The constructor finds the header text, the search
 * icon and the SwipeStack inside source by id, stores them in the activity's fields, and hooks the
 * back-home icon to SetBack. unbind undoes this once: it nulls those fields and detaches the click
 * listener.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.CustomClass.SwipeStack.SwipeStack;
import com.EvvaVan.SalmanKhan.R;

public class SwipeStackActivity_ViewBinding implements Unbinder {
  private SwipeStackActivity target;

  private View backHomeView;

  public SwipeStackActivity_ViewBinding(final SwipeStackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType raises an error naming the quoted field when the id is absent or the
    // view has another type.
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.swipeStack = Utils.findRequiredViewAsType(source, R.id.swipeStack, "field 'swipeStack'", SwipeStack.class);
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
    backHomeView = view;
    // DebouncingOnClickListener drops a second click that fires in quick succession, so a double
    // tap calls SetBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetBack();
      }
    });
  }

  @Override
  public void unbind() {
    SwipeStackActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_search = null;
    target.tv_header_name = null;
    target.swipeStack = null;

    // Removing the listener keeps the retained view from holding the activity after unbind.
    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
