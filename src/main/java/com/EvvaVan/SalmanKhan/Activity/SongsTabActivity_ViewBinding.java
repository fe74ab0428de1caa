/*
 * Binds SongsTabActivity's pager, toolbar and tab layout to views under the given root. unbind
 * clears those fields and throws if it is called again after the bindings are gone.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class SongsTabActivity_ViewBinding implements Unbinder {
    private SongsTabActivity target;

    public SongsTabActivity_ViewBinding(SongsTabActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.song_view_pager, "field 'viewPager'", ViewPager.class);
        target.tool_bar_tab = Utils.findRequiredViewAsType(source, R.id.tool_bar_tab, "field 'tool_bar_tab'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        SongsTabActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tool_bar_tab = null;
        target.tabLayout = null;
    }
}
