/*
 * Binds the four view fields of SongListCustomAdapter.MyViewHolder to the views of one song row,
 * and clears them again on unbind.
 */
package com.EvvaVan.SalmanKhan.Adapter.RecyclerAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class SongListCustomAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SongListCustomAdapter.MyViewHolder target;

  public SongListCustomAdapter$MyViewHolder_ViewBinding(SongListCustomAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the field's type. It fails,
    // naming the quoted field, when the view is missing or of another type.
    target.ll_main_single_raw = Utils.findRequiredViewAsType(source, R.id.ll_main_single_raw, "field 'll_main_single_raw'", LinearLayout.class);
    target.tv_single_raw = Utils.findRequiredViewAsType(source, R.id.tv_single_raw, "field 'tv_single_raw'", TextView.class);
    target.tv_artist = Utils.findRequiredViewAsType(source, R.id.tv_artist_year, "field 'tv_artist'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_line_number, "field 'tv_number'", TextView.class);
  }

  @Override
  public void unbind() {
    SongListCustomAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_main_single_raw = null;
    target.tv_single_raw = null;
    target.tv_artist = null;
    target.tv_number = null;
  }
}
