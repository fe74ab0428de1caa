/*
 * Connects a SongAlbumFragment to its inflated layout: the constructor looks up the four view
 * fields and the back button by id, and unbind clears them again.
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

public class SongAlbumFragment_ViewBinding implements Unbinder {
  private SongAlbumFragment target;

  private View backView;

  public SongAlbumFragment_ViewBinding(final SongAlbumFragment target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_song_artist, "field 'gridView'", GridView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_song_list, "field 'listView'", ListView.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.tv_song_header = Utils.findRequiredViewAsType(source, R.id.tv_song_header, "field 'tv_song_header'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'setBack'");
    backView = view;
    // ButterKnife's debouncing listener drops a click that follows right after another, then calls
    // setBack to return to the grid.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBack();
      }
    });
  }

  @Override
  public void unbind() {
    SongAlbumFragment target = this.target;
    // A second unbind call fails, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.listView = null;
    target.ll_list = null;
    target.tv_song_header = null;

    // The back view is held only so its click listener can be removed here.
    backView.setOnClickListener(null);
    backView = null;
  }
}
