/*
 * Connects a CustomTextActivity to its layout. The constructor finds each required view by id,
 * stores it in the matching activity field, and attaches click listeners that pass taps to the
 * activity's handler methods. Views that carry a listener are also kept in private fields so that
 * unbind can detach those listeners later. The constructor runs once against an inflated view
 * tree, and unbind reverses it a single time; a second unbind call throws.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class CustomTextActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private CustomTextActivity target;

  /**
   * Views with click listeners are held here only so unbind can clear their listeners; only the
   * text box among them also gets an activity field.
   */
  private View viewDone;

  private View viewCustomText;

  private View viewClearAll;

  private View viewBackHome;

  private View viewFont;

  private View viewTextColor;

  /**
   * source is the root view that is searched. Every lookup is required, so a missing id or a wrong
   * view type stops binding with an exception whose message includes the quoted field or method
   * description.
   */
  public CustomTextActivity_ViewBinding(final CustomTextActivity target, View source) {
    this.target = target;

    View view;
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    // The text box is both a field and a click target: it is found once as a plain View, cast to
    // EditText for et_custom_text, and reused for the listener that calls SetFontlistClose.
    view = Utils.findRequiredView(source, R.id.et_custom_text, "field 'et_custom_text' and method 'SetFontlistClose'");
    target.et_custom_text = Utils.castView(view, R.id.et_custom_text, "field 'et_custom_text'", EditText.class);
    viewCustomText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetFontlistClose();
      }
    });
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.radioGroup_style = Utils.findRequiredViewAsType(source, R.id.radioGroup_style, "field 'radioGroup_style'", RadioGroup.class);
    target.radioGroup_gravity = Utils.findRequiredViewAsType(source, R.id.radioGroup_gravity, "field 'radioGroup_gravity'", RadioGroup.class);
    target.radioBold = Utils.findRequiredViewAsType(source, R.id.radioBold, "field 'radioBold'", RadioButton.class);
    target.radioItalic = Utils.findRequiredViewAsType(source, R.id.radioItalic, "field 'radioItalic'", RadioButton.class);
    target.radioNormal = Utils.findRequiredViewAsType(source, R.id.radioNormal, "field 'radioNormal'", RadioButton.class);
    target.radio_left = Utils.findRequiredViewAsType(source, R.id.radio_left, "field 'radio_left'", RadioButton.class);
    target.radio_center = Utils.findRequiredViewAsType(source, R.id.radio_center, "field 'radio_center'", RadioButton.class);
    target.radio_right = Utils.findRequiredViewAsType(source, R.id.radio_right, "field 'radio_right'", RadioButton.class);
    target.sb_line_space = Utils.findRequiredViewAsType(source, R.id.sb_line_space, "field 'sb_line_space'", SeekBar.class);
    target.ll_font_list = Utils.findRequiredViewAsType(source, R.id.ll_font_list, "field 'll_font_list'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_fontList, "field 'gridView'", GridView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    // Each of the remaining five views is only a click target. It is saved to its own field for
    // unbind and passes taps to one activity method, for example tv_clear_all to ClearAllText.
    view = Utils.findRequiredView(source, R.id.tv_clear_all, "method 'ClearAllText'");
    viewClearAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ClearAllText();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_done, "method 'SetDone'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_font, "method 'SetFontPress'");
    viewFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetFontPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_text_color, "method 'SetColorPress'");
    viewTextColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetColorPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetBack();
      }
    });
  }

  @Override
  public void unbind() {
    CustomTextActivity target = this.target;
    // Reading and nulling target first makes a second call fail at once instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity fields means the activity no longer holds references to views from
    // this layout.
    target.iv_search = null;
    target.tv_header_name = null;
    target.et_custom_text = null;
    target.linearlayout = null;
    target.radioGroup_style = null;
    target.radioGroup_gravity = null;
    target.radioBold = null;
    target.radioItalic = null;
    target.radioNormal = null;
    target.radio_left = null;
    target.radio_center = null;
    target.radio_right = null;
    target.sb_line_space = null;
    target.ll_font_list = null;
    target.gridView = null;
    target.scrollview = null;
    target.iv_background = null;

    // Each listener is removed before its saved view is dropped, so a later click on these views
    // no longer reaches the activity.
    viewCustomText.setOnClickListener(null);
    viewCustomText = null;
    viewClearAll.setOnClickListener(null);
    viewClearAll = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewFont.setOnClickListener(null);
    viewFont = null;
    viewTextColor.setOnClickListener(null);
    viewTextColor = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
