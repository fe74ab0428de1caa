/*
 * Connects a DialoguesListRvAdapter.ViewHolder to the views of one inflated row and later lets
 * them go. The constructor looks up each view id in the row and stores the view in the matching
 * holder field. unbind clears each of those fields and the stored holder, and may be called only
 * once.
 */
package com.EvvaVan.SalmanKhan.Adapter.RecyclerAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class DialoguesListRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind is detected.
   */
  private DialoguesListRvAdapter.ViewHolder target;

  public DialoguesListRvAdapter$ViewHolder_ViewBinding(DialoguesListRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from source or the view
    // has another type, so the row must contain all thirteen ids.
    target.tv_movie_name = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'tv_movie_name'", TextView.class);
    target.tv_actor_name = Utils.findRequiredViewAsType(source, R.id.tv_actor_name, "field 'tv_actor_name'", TextView.class);
    target.ll_dialog_box = Utils.findRequiredViewAsType(source, R.id.ll_dialog_box, "field 'll_dialog_box'", LinearLayout.class);
    target.tv_dialogues_english = Utils.findRequiredViewAsType(source, R.id.tv_dialogues_english, "field 'tv_dialogues_english'", TextView.class);
    target.tv_dialogues_hindi = Utils.findRequiredViewAsType(source, R.id.tv_dialogues_hindi, "field 'tv_dialogues_hindi'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.iv_facebook = Utils.findRequiredViewAsType(source, R.id.iv_facebook, "field 'iv_facebook'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    // The field name and the id differ here: iv_whatsapp is filled from R.id.iv_whatsapp_share.
    target.iv_whatsapp = Utils.findRequiredViewAsType(source, R.id.iv_whatsapp_share, "field 'iv_whatsapp'", ImageView.class);
    target.ll_dialogues_background = Utils.findRequiredViewAsType(source, R.id.ll_dialogues_background, "field 'll_dialogues_background'", LinearLayout.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialoguesListRvAdapter.ViewHolder target = this.target;
    // A second call throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the holder's references to the row's views.
    target.tv_movie_name = null;
    target.tv_actor_name = null;
    target.ll_dialog_box = null;
    target.tv_dialogues_english = null;
    target.tv_dialogues_hindi = null;
    target.tv_category = null;
    target.tv_photo = null;
    target.tv_copy = null;
    target.iv_facebook = null;
    target.iv_share = null;
    target.iv_whatsapp = null;
    target.ll_dialogues_background = null;
    target.iv_more = null;
  }
}
