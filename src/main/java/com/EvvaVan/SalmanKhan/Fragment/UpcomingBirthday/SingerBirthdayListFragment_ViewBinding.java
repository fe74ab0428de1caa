package com.EvvaVan.SalmanKhan.Fragment.UpcomingBirthday;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

/**
 * Connects SingerBirthdayListFragment's bound fields and OK handler to views in the inflated
 * layout, and reverses that in unbind. The constructor finds each required id in source, stores
 * the RecyclerView and no-record LinearLayout in the fragment, and sends btn_okay clicks to
 * setOkay through DebouncingOnClickListener. unbind nulls target before anything else, so calling
 * it a second time throws IllegalStateException. It then clears both fragment fields and detaches
 * the click listener.
 */
public class SingerBirthdayListFragment_ViewBinding implements Unbinder {
  private SingerBirthdayListFragment target;

  private View okayView;

  public SingerBirthdayListFragment_ViewBinding(final SingerBirthdayListFragment target,
      View source) {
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
    SingerBirthdayListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_no_record = null;

    okayView.setOnClickListener(null);
    okayView = null;
  }
}
