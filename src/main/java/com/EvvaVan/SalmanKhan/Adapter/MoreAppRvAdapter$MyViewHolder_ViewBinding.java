/*
 * Connects a MoreAppRvAdapter.MyViewHolder to its row views through ButterKnife. The constructor
 * fills the icon ImageView, the name TextView and the CardView from the item view, and unbind sets
 * all three fields back to null. A second unbind throws IllegalStateException because target is
 * cleared on the first call.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class MoreAppRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MoreAppRvAdapter.MyViewHolder target;

  public MoreAppRvAdapter$MyViewHolder_ViewBinding(MoreAppRvAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.iv_app_image = Utils.findRequiredViewAsType(source, R.id.iv_app_image, "field 'iv_app_image'", ImageView.class);
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cv_more_app, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    MoreAppRvAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_app_image = null;
    target.tv_app_name = null;
    target.cardView = null;
  }
}
