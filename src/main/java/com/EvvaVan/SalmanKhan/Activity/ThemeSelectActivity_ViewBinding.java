/*
 * Connects ThemeSelectActivity to its layout. The constructor finds the header and the apply-theme
 * text by id, wires the apply text to ApplyTheme and the back icon to SetBack, and collects the
 * six circles and the six rows into ordered lists on the activity. unbind may run only once: it
 * nulls every field it set and detaches both click listeners. The list order set here is the index
 * scheme that selectTheme and ThemeSelect depend on.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.CustomClass.CircularImageView;
import com.EvvaVan.SalmanKhan.R;

public class ThemeSelectActivity_ViewBinding implements Unbinder {
  private ThemeSelectActivity target;

  private View applyThemeView;

  private View backView;

  public ThemeSelectActivity_ViewBinding(final ThemeSelectActivity target, View source) {
    this.target = target;

    View view;
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    // One lookup serves both the tv_apply_theme field and the ApplyTheme click, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.tv_apply_theme, "field 'tv_apply_theme' and method 'ApplyTheme'");
    // castView checks that the found view is a TextView and reports the field name if it is not.
    target.tv_apply_theme = Utils.castView(view, R.id.tv_apply_theme, "field 'tv_apply_theme'", TextView.class);
    applyThemeView = view;
    // The debouncing listener drops a rapid repeat click, so one tap saves the theme only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ApplyTheme();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'SetBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetBack();
      }
    });
    // The circles are collected in the declared order six, one, two, three, four, five. List
    // position 0 is therefore civ_six, and positions 1 to 5 follow the numbered ids; selectTheme
    // relies on this order.
    target.list_circular_imageview = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.civ_six, "field 'list_circular_imageview'", CircularImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.civ_one, "field 'list_circular_imageview'", CircularImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.civ_two, "field 'list_circular_imageview'", CircularImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.civ_three, "field 'list_circular_imageview'", CircularImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.civ_four, "field 'list_circular_imageview'", CircularImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.civ_five, "field 'list_circular_imageview'", CircularImageView.class));
    // The rows use the same order as the circles, so equal positions refer to the same theme.
    target.list_relative_layout = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rl_six, "field 'list_relative_layout'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'list_relative_layout'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'list_relative_layout'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'list_relative_layout'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'list_relative_layout'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_five, "field 'list_relative_layout'", RelativeLayout.class));
  }

  @Override
  public void unbind() {
    ThemeSelectActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_header = null;
    target.tv_apply_theme = null;
    target.list_circular_imageview = null;
    target.list_relative_layout = null;

    // Listeners are removed from the kept views so those views no longer reach the activity after
    // unbind.
    applyThemeView.setOnClickListener(null);
    applyThemeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
