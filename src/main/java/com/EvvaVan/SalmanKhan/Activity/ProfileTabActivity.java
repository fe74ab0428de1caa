/*
 * Shows a profile screen with a toolbar, a banner ad and a tabbed ViewPager fed by
 * ProfileTabAdapter, and opens UpcomingBirthdayTabActivity from a menu item. onCreate must set the
 * content view and bind the fields before setupTabs runs, because setupTabs uses the bound
 * toolbar, pager and tabs.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.EvvaVan.SalmanKhan.Adapter.ProfileTabAdapter;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ProfileTabActivity extends BaseActivity {
    ProfileTabAdapter pagerAdapter;


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.profile_view_pager)
    ViewPager viewPager;

    @BindView(R.id.tool_bar_tab)
    Toolbar tool_bar_tab;
    private AdView adView;


    private void setupTabs() {
        tool_bar_tab.setTitle(getString(R.string.profile_tab_activity_header));
        setSupportActionBar(tool_bar_tab);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new ProfileTabAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager treats limits below 1 as 1, so neighbouring pages stay alive despite the 0.
        viewPager.setOffscreenPageLimit(0);
        // Called after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_tab);

        ButterKnife.bind(this);

        // The ad view is looked up directly rather than bound, and a new ad request is sent on
        // every creation.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        setupTabs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.upcoming_birthday, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        if (item.getItemId() == R.id.upcoming_birthday) {
            Intent i = new Intent(this, UpcomingBirthdayTabActivity.class);
            startActivity(i);
        }
        // Both checks fall through to the superclass, so its return value decides whether the item
        // counts as handled.
        return super.onOptionsItemSelected(item);
    }
}
