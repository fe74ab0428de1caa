/*
 * Connects SettingActivity's annotated fields to views in a given root by their ids, and routes
 * clicks on four views to the activity's handler methods. The constructor does all the lookups and
 * sets the listeners. unbind undoes both steps, and it can run only once per instance.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.CustomClass.CircularImageView;
import com.EvvaVan.SalmanKhan.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept so the click listeners can call the activity. It is set to null in unbind, which also
   * marks the binding as cleared.
   */
  private SettingActivity target;

  /**
   * These four views are kept only so that unbind can remove their click listeners.
   */
  private View viewClearData;

  private View viewPrivacyPolicy;

  private View viewThemeColor;

  private View viewBackHome;

  /**
   * Each lookup names its field or method in a description string. If an id is missing from the
   * layout or has the wrong type, that string is used in the error, so the binding fails at
   * construction instead of later.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view before it is stored in its own field.
    View view;
    target.radio_every_day = Utils.findRequiredViewAsType(source, R.id.radio_every_day, "field 'radio_every_day'", RadioButton.class);
    target.radio_every_week = Utils.findRequiredViewAsType(source, R.id.radio_every_week, "field 'radio_every_week'", RadioButton.class);
    target.radio_every_month = Utils.findRequiredViewAsType(source, R.id.radio_every_month, "field 'radio_every_month'", RadioButton.class);
    target.radio_every_time = Utils.findRequiredViewAsType(source, R.id.radio_every_time, "field 'radio_every_time'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_update_time, "field 'radioGroup'", RadioGroup.class);
    target.switch_autoplay = Utils.findRequiredViewAsType(source, R.id.switch_auto_play, "field 'switch_autoplay'", SwitchCompat.class);
    target.switch_notification = Utils.findRequiredViewAsType(source, R.id.switch_notification, "field 'switch_notification'", SwitchCompat.class);
    target.switch_release_notification = Utils.findRequiredViewAsType(source, R.id.switch_release_notification, "field 'switch_release_notification'", SwitchCompat.class);
    target.switch_birthday_notification = Utils.findRequiredViewAsType(source, R.id.switch_birthday_notification, "field 'switch_birthday_notification'", SwitchCompat.class);
    target.switch_change_mode = Utils.findRequiredViewAsType(source, R.id.switch_change_mode, "field 'switch_change_mode'", SwitchCompat.class);
    target.spinner_from = Utils.findRequiredViewAsType(source, R.id.spinner_from, "field 'spinner_from'", Spinner.class);
    target.spinner_to = Utils.findRequiredViewAsType(source, R.id.spinner_to, "field 'spinner_to'", Spinner.class);
    target.ll_notification = Utils.findRequiredViewAsType(source, R.id.ll_notification, "field 'll_notification'", LinearLayout.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.circularImageViewTheme = Utils.findRequiredViewAsType(source, R.id.civ_theme_color, "field 'circularImageViewTheme'", CircularImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_data, "method 'ClearData'");
    viewClearData = view;
    // A debouncing listener drops taps that come before the previous one is handled. This stops a
    // double tap from, for example, opening two clear-data dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ClearData();
      }
    });
    // Privacy policy row: clicks call Privacy_link_click.
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'Privacy_link_click'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Privacy_link_click();
      }
    });
    // Theme color row: clicks call setThemeColor, which opens the theme picker.
    view = Utils.findRequiredView(source, R.id.rl_theme_color, "method 'setThemeColor'");
    viewThemeColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setThemeColor();
      }
    });
    // Back arrow: clicks call set_back, which delegates to onBackPressed.
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'set_back'");
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.set_back();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and then the field is nulled. A second unbind therefore
    // finds null and throws instead of clearing the views twice.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds on to its views.
    target.radio_every_day = null;
    target.radio_every_week = null;
    target.radio_every_month = null;
    target.radio_every_time = null;
    target.radioGroup = null;
    target.switch_autoplay = null;
    target.switch_notification = null;
    target.switch_release_notification = null;
    target.switch_birthday_notification = null;
    target.switch_change_mode = null;
    target.spinner_from = null;
    target.spinner_to = null;
    target.ll_notification = null;
    target.tv_size = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.circularImageViewTheme = null;

    // Removes each click listener before dropping the view, so the views stop referencing the
    // activity through the anonymous listeners.
    viewClearData.setOnClickListener(null);
    viewClearData = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewThemeColor.setOnClickListener(null);
    viewThemeColor = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
