/*
 * Binds the row views of SongListRvAdapter.MyViewHolder by id and clears them on unbind.
 */
package com.EvvaVan.SalmanKhan.Adapter.RecyclerAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class SongListRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SongListRvAdapter.MyViewHolder target;

  public SongListRvAdapter$MyViewHolder_ViewBinding(SongListRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Looks each view up by id in source and casts it. A missing view or a wrong type fails here,
    // with the field name in the message, before any row data is set.
    target.ll_main_single_raw = Utils.findRequiredViewAsType(source, R.id.ll_main_single_raw, "field 'll_main_single_raw'", LinearLayout.class);
    target.tv_single_raw = Utils.findRequiredViewAsType(source, R.id.tv_single_raw, "field 'tv_single_raw'", TextView.class);
    target.tv_artist = Utils.findRequiredViewAsType(source, R.id.tv_artist_year, "field 'tv_artist'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_line_number, "field 'tv_number'", TextView.class);
  }

  @Override
  public void unbind() {
    SongListRvAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_main_single_raw = null;
    target.tv_single_raw = null;
    target.tv_artist = null;
    target.tv_number = null;
  }
}
