/*
 * Fills the toolbar, tab layout and ViewPager fields of UpcomingBirthdayTabActivity by finding
 * their ids inside source, and clears them in unbind. No click handlers are wired here. unbind
 * works once and throws on a second call because it nulls target first.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class UpcomingBirthdayTabActivity_ViewBinding implements Unbinder {
  private UpcomingBirthdayTabActivity target;

  public UpcomingBirthdayTabActivity_ViewBinding(UpcomingBirthdayTabActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, raises an error that names the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_upcoming_birthday, "field 'toolbar'", Toolbar.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout_upcoming_birthday, "field 'tab_layout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_upcoming_birthday, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UpcomingBirthdayTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of the layout being released.
    target.toolbar = null;
    target.tab_layout = null;
    target.viewPager = null;
  }
}
