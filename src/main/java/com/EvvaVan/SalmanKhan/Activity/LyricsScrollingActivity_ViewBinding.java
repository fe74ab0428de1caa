/*
 * Binds LyricsScrollingActivity's fields to views in its inflated layout and routes six clickable
 * views to its handlers. The favourite, info and WhatsApp floating buttons call SetFavourite,
 * SetInfoDialog and whatsappShare. The play/pause icon calls PlayPauseMusic, the list row calls
 * SetAudioList and the list back icon calls SetAudioBack. Each clickable view is also kept in a
 * private field so unbind can remove its listener after nulling the activity's fields; unbind
 * works only once.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.CustomClass.Custom_font_textview;
import com.EvvaVan.SalmanKhan.R;

public class LyricsScrollingActivity_ViewBinding implements Unbinder {
  private LyricsScrollingActivity target;

  /**
   * These six private fields hold the click targets for unbinding; iv_list_back is the only one
   * with no matching activity field.
   */
  private View favouriteButtonView;

  private View whatsappButtonView;

  private View infoButtonView;

  private View playPauseView;

  private View listLayoutView;

  private View listBackView;

  /**
   * Lookups run in a fixed order, and the first absent id or mismatched type throws, leaving the
   * later fields unassigned.
   */
  public LyricsScrollingActivity_ViewBinding(final LyricsScrollingActivity target, View source) {
    this.target = target;

    View view;
    // Some field names differ from their ids: tv_lyrics uses cust_tv_lyrics, iv_file_manager uses
    // iv_filemanager and llTabLayout uses ll_tab_view. Renaming either side means updating the
    // other here.
    target.tv_lyrics = Utils.findRequiredViewAsType(source, R.id.cust_tv_lyrics, "field 'tv_lyrics'", Custom_font_textview.class);
    target.tv_header_movie_name = Utils.findRequiredViewAsType(source, R.id.tv_header_movie_name, "field 'tv_header_movie_name'", TextView.class);
    target.collaps_toolbar = Utils.findRequiredViewAsType(source, R.id.collaps_toolbar_layout, "field 'collaps_toolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_scroll_activity, "field 'toolbar'", Toolbar.class);
    target.llSongList = Utils.findRequiredViewAsType(source, R.id.llSongList, "field 'llSongList'", LinearLayout.class);
    // A view that is both a field and a click target is fetched once as a View and then cast, so
    // the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.btn_floating_favourite, "field 'btn_favourite' and method 'SetFavourite'");
    target.btn_favourite = Utils.castView(view, R.id.btn_floating_favourite, "field 'btn_favourite'", FloatingActionButton.class);
    favouriteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetFavourite();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_floating_info, "field 'btn_floating_info' and method 'SetInfoDialog'");
    target.btn_floating_info = Utils.castView(view, R.id.btn_floating_info, "field 'btn_floating_info'", FloatingActionButton.class);
    infoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetInfoDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_floating_whatsapp, "field 'btn_floating_whatsapp' and method 'whatsappShare'");
    target.btn_floating_whatsapp = Utils.castView(view, R.id.btn_floating_whatsapp, "field 'btn_floating_whatsapp'", FloatingActionButton.class);
    whatsappButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whatsappShare();
      }
    });
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    // iv_play comes from iv_play_pause. Its debounced listener ignores a repeat tap made before
    // clicks are re-enabled, so a rapid double tap toggles once.
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'iv_play' and method 'PlayPauseMusic'");
    target.iv_play = Utils.castView(view, R.id.iv_play_pause, "field 'iv_play'", ImageView.class);
    playPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PlayPauseMusic();
      }
    });
    target.tv_songname = Utils.findRequiredViewAsType(source, R.id.tv_songname, "field 'tv_songname'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tvArtist, "field 'tvArtist'", TextView.class);
    target.tvActorActress = Utils.findRequiredViewAsType(source, R.id.tvActorActress, "field 'tvActorActress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_list, "field 'll_list' and method 'SetAudioList'");
    target.ll_list = Utils.castView(view, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    listLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetAudioList();
      }
    });
    target.iv_file_manager = Utils.findRequiredViewAsType(source, R.id.iv_filemanager, "field 'iv_file_manager'", ImageView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.file_ListView = Utils.findRequiredViewAsType(source, R.id.lv_file_list, "field 'file_ListView'", ListView.class);
    target.llUpLayout = Utils.findRequiredViewAsType(source, R.id.llUpLayout, "field 'llUpLayout'", LinearLayout.class);
    target.llTabLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab_view, "field 'llTabLayout'", LinearLayout.class);
    target.iv_back_dir = Utils.findRequiredViewAsType(source, R.id.iv_back_dir, "field 'iv_back_dir'", ImageView.class);
    target.tv_total_duration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tv_total_duration'", TextView.class);
    target.tv_current_duration = Utils.findRequiredViewAsType(source, R.id.tv_current_duration, "field 'tv_current_duration'", TextView.class);
    // Only a listener is attached here; the activity receives no reference to this view.
    view = Utils.findRequiredView(source, R.id.iv_list_back, "method 'SetAudioBack'");
    listBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetAudioBack();
      }
    });
  }

  @Override
  public void unbind() {
    LyricsScrollingActivity target = this.target;
    // Nulling target before anything else makes a second unbind throw at the null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_lyrics = null;
    target.tv_header_movie_name = null;
    target.collaps_toolbar = null;
    target.toolbar = null;
    target.llSongList = null;
    target.btn_favourite = null;
    target.btn_floating_info = null;
    target.btn_floating_whatsapp = null;
    target.ll_empty_view = null;
    target.iv_play = null;
    target.tv_songname = null;
    target.seekBar = null;
    target.tvArtist = null;
    target.tvActorActress = null;
    target.ll_list = null;
    target.iv_file_manager = null;
    target.tab_layout = null;
    target.view_pager = null;
    target.file_ListView = null;
    target.llUpLayout = null;
    target.llTabLayout = null;
    target.iv_back_dir = null;
    target.tv_total_duration = null;
    target.tv_current_duration = null;

    // Each listener captured target; removing them drops the views' references to the activity.
    favouriteButtonView.setOnClickListener(null);
    favouriteButtonView = null;
    infoButtonView.setOnClickListener(null);
    infoButtonView = null;
    whatsappButtonView.setOnClickListener(null);
    whatsappButtonView = null;
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    listLayoutView.setOnClickListener(null);
    listLayoutView = null;
    listBackView.setOnClickListener(null);
    listBackView = null;
  }
}
