package com.EvvaVan.SalmanKhan.Fragment.UpcomingBirthday;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

/**
 * Connects ActorBirthdayListFragment's annotated fields and click handler to views in an inflated
 * layout, and undoes that on unbind. The constructor looks up each required id in source, assigns
 * the list and no-record views to the fragment, and routes btn_okay clicks to setOkay through
 * DebouncingOnClickListener. unbind may run only once: it clears the stored target first, so a
 * second call throws IllegalStateException. It then nulls the fragment fields and removes the
 * button listener.
 */
public class ActorBirthdayListFragment_ViewBinding implements Unbinder {
  private ActorBirthdayListFragment target;

  private View okayView;

  public ActorBirthdayListFragment_ViewBinding(final ActorBirthdayListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_upcoming_birthday, "field 'recyclerView'", RecyclerView.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setOkay'");
    okayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOkay();
      }
    });
  }

  @Override
  public void unbind() {
    ActorBirthdayListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_no_record = null;

    okayView.setOnClickListener(null);
    okayView = null;
  }
}
