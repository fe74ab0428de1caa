/*
 * Shows song tabs in a ViewPager linked to a TabLayout, with a toolbar and a banner ad. The
 * toolbar's search action is sent to whichever tab is current, through one of three public fields.
 * The fields stay null unless other code assigns them, and a null field makes the action do
 * nothing.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import app.listener.event.Cancellable;
import app.listener.event.Dismissable;
import app.listener.event.Refreshable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.EvvaVan.SalmanKhan.Adapter.SongsPagerAdapter;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SongsTabActivity extends BaseActivity {
    @BindView(R.id.tool_bar_tab)
    Toolbar tool_bar_tab;
    @BindView(R.id.song_view_pager)
    ViewPager viewPager;
    /**
     * Page 0 maps to Cancellable.onCancel, page 1 to Refreshable.onRefresh, and page 2 to
     * Dismissable.onDismiss.
     */
    public Cancellable firstTabFragment;
    public Refreshable secondTabFragment;
    public Dismissable thirdTabFragment;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    SongsPagerAdapter pagerAdapter;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_songs_tab);
        ButterKnife.bind(this);
        // The ad view is looked up directly rather than bound, after the content view is set.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        setupTabs();
    }

    private void setupTabs() {
        tool_bar_tab.setTitle(getString(R.string.song_tab_activity_header));
        setSupportActionBar(tool_bar_tab);
        // The action bar exists here because the toolbar was just installed as the support action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pagerAdapter = new SongsPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager treats any limit below 1 as 1, so neighbouring pages are still kept.
        viewPager.setOffscreenPageLimit(0);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        // Returning true shows the inflated search menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is handled and still passed on to super below.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        if (item.getItemId() == R.id.action_search) {
            // Any page index other than 0, 1 or 2 is ignored.
            switch (viewPager.getCurrentItem()) {
                case 0:
                    if (firstTabFragment != null) {
                        firstTabFragment.onCancel();
                    }
                    break;
                case 1:
                    if (secondTabFragment != null) {
                        secondTabFragment.onRefresh();
                    }
                    break;
                case 2:
                    if (thirdTabFragment != null) {
                        thirdTabFragment.onDismiss();
                    }
                    break;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
