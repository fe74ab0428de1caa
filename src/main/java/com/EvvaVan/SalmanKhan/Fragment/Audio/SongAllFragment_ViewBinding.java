/*
 * Binds the song ListView of a SongAllFragment by id in the constructor and clears it in unbind,
 * which throws if called a second time.
 */
package com.EvvaVan.SalmanKhan.Fragment.Audio;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class SongAllFragment_ViewBinding implements Unbinder {
  private SongAllFragment target;

  public SongAllFragment_ViewBinding(SongAllFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_song_list, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    SongAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.listView = null;
  }
}
