/*
 * Wires a SongArtistFragment to its inflated layout: the constructor looks up the grid, list,
 * container and header views by id, stores them in the fragment's fields, and routes taps on the
 * back image to setBack. unbind reverses this by nulling those fields and detaching the click
 * listener. It may be called only once, because a second call finds target null and throws.
 */
package com.EvvaVan.SalmanKhan.Fragment.Audio;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class SongArtistFragment_ViewBinding implements Unbinder {
  private SongArtistFragment target;

  /**
   * Kept so that unbind can remove the click listener installed below.
   */
  private View backButton;

  public SongArtistFragment_ViewBinding(final SongArtistFragment target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_song_artist, "field 'gridView'", GridView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_song_list, "field 'listView'", ListView.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.tv_song_header = Utils.findRequiredViewAsType(source, R.id.tv_song_header, "field 'tv_song_header'", TextView.class);
    // If the layout has no iv_back, the lookup fails with an exception that names setBack.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'setBack'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBack();
      }
    });
  }

  @Override
  public void unbind() {
    SongArtistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.listView = null;
    target.ll_list = null;
    target.tv_song_header = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
