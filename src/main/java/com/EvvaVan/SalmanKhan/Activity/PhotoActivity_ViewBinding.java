/*
 * Connects PhotoActivity's image editor to its fields and handlers. The bound widgets include the
 * displayed image and frame, a PhotoSorterView, blur, font, colour, tint and frame panels, text
 * style and alignment radio buttons, and a line-spacing seek bar. The constructor looks up thirty
 * widgets by id and attaches nineteen debouncing click listeners, each forwarding to a no-argument
 * activity method. Only the search icon and the blur label serve as both a field and a click
 * source. unbind, allowed once, nulls every field, then detaches and drops every held clickable
 * view in the order it was bound.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.CustomClass.HorizontalListView;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.MultiTouchController.PhotoSorterView;

public class PhotoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind relies on this to reject a second call.
   */
  private PhotoActivity target;

  /**
   * Each view field below holds one clickable view only so unbind can remove its listener;
   * iv_search and tvBlur also reach the activity through its own fields.
   */
  private View viewIvSearch;

  private View viewTvBlur;

  private View viewTvChangeImage;

  private View viewCancelFontLayout;

  private View viewCancelColor;

  private View viewCancelEffectLayout;

  /**
   * viewCancelColor1 routes to CancelColor1Layout, a separate handler from CancelColorLayout on
   * viewCancelColor.
   */
  private View viewCancelColor1;

  private View viewIvDone;

  private View viewDummyBlur;

  private View viewIvCancel;

  private View viewTvTextChange;

  private View viewTvColorChange;

  private View viewTvCustomText;

  private View viewTvFrame;

  private View viewCancelFrame;

  /**
   * viewCancelFrame1 is a second view calling the same CancelFrameLayout as viewCancelFrame; both
   * must be kept so both listeners can be detached.
   */
  private View viewCancelFrame1;

  private View viewTvTint;

  private View viewTvShare;

  private View viewIvBackHome;

  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run one after another, so a missing id or wrong type throws partway through, leaving
    // earlier fields assigned and later ones unset.
    target.iv_display_image = Utils.findRequiredViewAsType(source, R.id.iv_display_image, "field 'iv_display_image'", ImageView.class);
    target.iv_frame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'iv_frame'", ImageView.class);
    // The iv_search view is both exposed as a field and wired to SaveImagePress, which is why its
    // description lists both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'SaveImagePress'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SaveImagePress();
      }
    });
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    // The type check requires the view at this id to be a PhotoSorterView or a subclass of it, or
    // the lookup throws.
    target.photoSorterView = Utils.findRequiredViewAsType(source, R.id.photoSorterView, "field 'photoSorterView'", PhotoSorterView.class);
    target.tv_extra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'tv_extra'", TextView.class);
    // tvBlur is bound the same way as iv_search: one lookup, a cast to TextView for the field, and
    // a listener calling OpenBlurLayout.
    view = Utils.findRequiredView(source, R.id.tvBlur, "field 'tvBlur' and method 'OpenBlurLayout'");
    target.tvBlur = Utils.castView(view, R.id.tvBlur, "field 'tvBlur'", TextView.class);
    viewTvBlur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OpenBlurLayout();
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // No listener is attached to the seek bars, radio buttons or radio groups here; this class
    // only routes clicks on the nineteen click sources.
    target.sbBlur = Utils.findRequiredViewAsType(source, R.id.sbBlur, "field 'sbBlur'", SeekBar.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.ll_font_select = Utils.findRequiredViewAsType(source, R.id.ll_font_select, "field 'll_font_select'", LinearLayout.class);
    target.llFrameSelect = Utils.findRequiredViewAsType(source, R.id.llFrameSelect, "field 'llFrameSelect'", LinearLayout.class);
    target.llColorSelect = Utils.findRequiredViewAsType(source, R.id.llColorSelect, "field 'llColorSelect'", LinearLayout.class);
    target.ll_menu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
    target.llBlurChange = Utils.findRequiredViewAsType(source, R.id.llBlurChange, "field 'llBlurChange'", LinearLayout.class);
    target.llEffect = Utils.findRequiredViewAsType(source, R.id.llEffect, "field 'llEffect'", LinearLayout.class);
    target.gvFontList = Utils.findRequiredViewAsType(source, R.id.gvFontList, "field 'gvFontList'", GridView.class);
    // The colour, tint and frame lists must be HorizontalListView instances at these ids, or the
    // type check fails.
    target.hlv_color_list = Utils.findRequiredViewAsType(source, R.id.hlv_color_list, "field 'hlv_color_list'", HorizontalListView.class);
    target.hlv_tint_effect = Utils.findRequiredViewAsType(source, R.id.hlv_tint_effect, "field 'hlv_tint_effect'", HorizontalListView.class);
    target.hlv_frame_list = Utils.findRequiredViewAsType(source, R.id.hlv_frame_list, "field 'hlv_frame_list'", HorizontalListView.class);
    // Each of the six radio buttons and both of their groups get their own field, so style and
    // alignment are reachable per button as well as per group.
    target.radio_bold = Utils.findRequiredViewAsType(source, R.id.radio_bold, "field 'radio_bold'", RadioButton.class);
    target.radio_italic = Utils.findRequiredViewAsType(source, R.id.radio_italic, "field 'radio_italic'", RadioButton.class);
    target.radio_normal = Utils.findRequiredViewAsType(source, R.id.radio_normal, "field 'radio_normal'", RadioButton.class);
    target.radio_left = Utils.findRequiredViewAsType(source, R.id.radio_left, "field 'radio_left'", RadioButton.class);
    target.radio_center = Utils.findRequiredViewAsType(source, R.id.radio_center, "field 'radio_center'", RadioButton.class);
    target.radio_right = Utils.findRequiredViewAsType(source, R.id.radio_right, "field 'radio_right'", RadioButton.class);
    target.seekbar_line_spacing = Utils.findRequiredViewAsType(source, R.id.seekbar_line_spacing, "field 'seekbar_line_spacing'", SeekBar.class);
    target.radioGroupStyle = Utils.findRequiredViewAsType(source, R.id.radioGroupStyle, "field 'radioGroupStyle'", RadioGroup.class);
    target.radioGroupGravity = Utils.findRequiredViewAsType(source, R.id.radioGroupGravity, "field 'radioGroupGravity'", RadioGroup.class);
    // From here on the views are click sources only, so findRequiredView without a type is enough.
    view = Utils.findRequiredView(source, R.id.tvChangeImage, "method 'ChangeImage'");
    viewTvChangeImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangeImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewCancelFontLayout, "method 'CancelFontLayout'");
    viewCancelFontLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CancelFontLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cancel_color, "method 'CancelColorLayout'");
    viewCancelColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CancelColorLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cancel_effect_layout, "method 'CancelEffectLayout'");
    viewCancelEffectLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CancelEffectLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cancel_color1, "method 'CancelColor1Layout'");
    viewCancelColor1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CancelColor1Layout();
      }
    });
    // ivDone, view_dummy_blur and ivCancel call three different handlers, DoneBlurLayout,
    // CloseBlur and CancelBlur, so each way out of the blur panel can be changed on its own.
    view = Utils.findRequiredView(source, R.id.ivDone, "method 'DoneBlurLayout'");
    viewIvDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DoneBlurLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_dummy_blur, "method 'CloseBlur'");
    viewDummyBlur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CloseBlur();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCancel, "method 'CancelBlur'");
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CancelBlur();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTextChange, "method 'OpenChangeFontLayout'");
    viewTvTextChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OpenChangeFontLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvColorChange, "method 'OpenChangeColorLayout'");
    viewTvColorChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OpenChangeColorLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustomText, "method 'OpenCustomText'");
    viewTvCustomText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OpenCustomText();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFrame, "method 'OpenFrameLayout'");
    viewTvFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OpenFrameLayout();
      }
    });
    // view_cancel_frame and view_cancel_frame1 both call CancelFrameLayout, yet each still needs
    // its own listener instance and held reference.
    view = Utils.findRequiredView(source, R.id.view_cancel_frame, "method 'CancelFrameLayout'");
    viewCancelFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CancelFrameLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cancel_frame1, "method 'CancelFrameLayout'");
    viewCancelFrame1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CancelFrameLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTint, "method 'OpenTintLayout'");
    viewTvTint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OpenTintLayout();
      }
    });
    // tvShare calls ShareImagePress, separate from SaveImagePress on the search icon.
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'ShareImagePress'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ShareImagePress();
      }
    });
    // Here iv_back_home is not stored in any activity field; it is only a click source for
    // setBack.
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
    viewIvBackHome = view;
    // All nineteen listeners share the debouncing base, so a fast second tap on any of them is
    // dropped until the first click has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets unbind clear this.target before touching the fields, so any repeated
    // call hits the guard.
    PhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound; a binding added to the constructor needs a
    // matching line here, or the activity keeps that view after unbind.
    target.iv_display_image = null;
    target.iv_frame = null;
    target.iv_search = null;
    target.tv_header_name = null;
    target.photoSorterView = null;
    target.tv_extra = null;
    target.tvBlur = null;
    target.frameLayout = null;
    target.sbBlur = null;
    target.horizontalScrollView = null;
    target.linearlayout = null;
    target.ll_font_select = null;
    target.llFrameSelect = null;
    target.llColorSelect = null;
    target.ll_menu = null;
    target.llBlurChange = null;
    target.llEffect = null;
    target.gvFontList = null;
    target.hlv_color_list = null;
    target.hlv_tint_effect = null;
    target.hlv_frame_list = null;
    target.radio_bold = null;
    target.radio_italic = null;
    target.radio_normal = null;
    target.radio_left = null;
    target.radio_center = null;
    target.radio_right = null;
    target.seekbar_line_spacing = null;
    target.radioGroupStyle = null;
    target.radioGroupGravity = null;

    // Each listener is removed before its held view is nulled, so this object no longer references
    // the layout and no view keeps a path to the activity.
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvBlur.setOnClickListener(null);
    viewTvBlur = null;
    viewTvChangeImage.setOnClickListener(null);
    viewTvChangeImage = null;
    viewCancelFontLayout.setOnClickListener(null);
    viewCancelFontLayout = null;
    viewCancelColor.setOnClickListener(null);
    viewCancelColor = null;
    viewCancelEffectLayout.setOnClickListener(null);
    viewCancelEffectLayout = null;
    viewCancelColor1.setOnClickListener(null);
    viewCancelColor1 = null;
    viewIvDone.setOnClickListener(null);
    viewIvDone = null;
    viewDummyBlur.setOnClickListener(null);
    viewDummyBlur = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewTvTextChange.setOnClickListener(null);
    viewTvTextChange = null;
    viewTvColorChange.setOnClickListener(null);
    viewTvColorChange = null;
    viewTvCustomText.setOnClickListener(null);
    viewTvCustomText = null;
    viewTvFrame.setOnClickListener(null);
    viewTvFrame = null;
    viewCancelFrame.setOnClickListener(null);
    viewCancelFrame = null;
    viewCancelFrame1.setOnClickListener(null);
    viewCancelFrame1 = null;
    viewTvTint.setOnClickListener(null);
    viewTvTint = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewIvBackHome.setOnClickListener(null);
    viewIvBackHome = null;
  }
}
