/*
 * Binds the one TextView of an ActorNameAdapter row holder through ButterKnife. The constructor
 * fills textView from the row view, and unbind sets it back to null.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class ActorNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActorNameAdapter.ViewHolder target;

  public ActorNameAdapter$ViewHolder_ViewBinding(ActorNameAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_actor_name, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ActorNameAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
