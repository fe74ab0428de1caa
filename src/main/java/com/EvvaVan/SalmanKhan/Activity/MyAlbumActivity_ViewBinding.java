/*
 * Wires MyAlbumActivity's widget fields and click handlers to views found in a source view tree,
 * and undoes that wiring on unbind. The constructor resolves every view by id and writes the
 * widgets into the activity's fields. For the three clickable views it keeps its own reference and
 * installs a debouncing listener that forwards to an activity method. unbind must run at most once
 * after construction; it clears the activity's fields, detaches each listener and drops the kept
 * references.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class MyAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind detects a second call.
   */
  private MyAlbumActivity target;

  /**
   * The three clickable views are held here rather than in the activity, solely so unbind can
   * detach their listeners.
   */
  private View viewBtnGrant;

  private View viewIvBackHome;

  private View viewBtnBack;

  public MyAlbumActivity_ViewBinding(final MyAlbumActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws instead of returning null when the id is absent or the view has another
    // type; the quoted text only names the binding in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_album, "field 'recyclerView'", RecyclerView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.h_linear_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_lyric_activity, "field 'h_linear_layout'", LinearLayout.class);
    target.ll_no_image = Utils.findRequiredViewAsType(source, R.id.ll_no_image, "field 'll_no_image'", LinearLayout.class);
    target.ll_recycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'll_recycler'", LinearLayout.class);
    target.ll_no_permission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'll_no_permission'", LinearLayout.class);
    // No type is requested because this view is never stored in the activity; only
    // setOnClickListener is called on it.
    view = Utils.findRequiredView(source, R.id.btn_grant, "method 'GotoSetting'");
    viewBtnGrant = view;
    // The debouncing wrapper ignores a click that arrives before the previous one has been
    // released, so a quick double tap reaches GotoSetting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GotoSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
    viewIvBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'setBtnBack'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnBack();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared first, so the rest of the method still reaches
    // the activity while any later unbind fails the guard.
    MyAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.iv_search = null;
    target.tv_header_name = null;
    target.h_linear_layout = null;
    target.ll_no_image = null;
    target.ll_recycler = null;
    target.ll_no_permission = null;

    // Removing the listener breaks the link from the view to the anonymous class, which captures
    // the activity.
    viewBtnGrant.setOnClickListener(null);
    viewBtnGrant = null;
    viewIvBackHome.setOnClickListener(null);
    viewIvBackHome = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
