/*
 * Binds SongYearFragment's listView to lv_song_list in the source view and clears it on unbind. A
 * second unbind throws, because target is already null by then.
 */
package com.EvvaVan.SalmanKhan.Fragment.Audio;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class SongYearFragment_ViewBinding implements Unbinder {
  private SongYearFragment target;

  public SongYearFragment_ViewBinding(SongYearFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_song_list, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    SongYearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
