/*
 * Binds ProfileTabActivity's tab layout, pager and toolbar fields to their views under the given
 * root, and clears them again on unbind. The constructor fills all three fields at once. unbind
 * drops its own target reference before nulling the fields, so a second call throws instead of
 * running twice.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class ProfileTabActivity_ViewBinding implements Unbinder {
  private ProfileTabActivity target;

  public ProfileTabActivity_ViewBinding(ProfileTabActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.profile_view_pager, "field 'viewPager'", ViewPager.class);
    target.tool_bar_tab = Utils.findRequiredViewAsType(source, R.id.tool_bar_tab, "field 'tool_bar_tab'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ProfileTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tool_bar_tab = null;
  }
}
