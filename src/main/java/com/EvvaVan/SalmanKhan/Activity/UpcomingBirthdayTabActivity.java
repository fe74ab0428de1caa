/*
 * Shows a tabbed screen: a toolbar titled from a string resource, and a ViewPager filled by a
 * BirthdayPagerAdapter whose pages are mirrored as tabs in a TabLayout. onCreate binds the views
 * first because setupTabs uses all three, and the toolbar's home item goes back.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.EvvaVan.SalmanKhan.Adapter.BirthdayPagerAdapter;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.R;

public class UpcomingBirthdayTabActivity extends BaseActivity {
    BirthdayPagerAdapter adapter;

    @BindView(R.id.view_pager_upcoming_birthday)
    ViewPager viewPager;

    @BindView(R.id.tab_layout_upcoming_birthday)
    TabLayout tab_layout;

    @BindView(R.id.toolbar_upcoming_birthday)
    Toolbar toolbar;

    private void setupTabs(){
        toolbar.setTitle(getResources().getString(R.string.upcoming_birthday_tab_activity_header));
        // The toolbar becomes the activity's action bar here, which is what routes its home item
        // to onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new BirthdayPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        // setupWithViewPager builds the tabs from the adapter's pages, so the adapter must be set
        // on the pager before this call.
        tab_layout.setupWithViewPager(viewPager);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_birthday_tab);
        ButterKnife.bind(this);
        setupTabs();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item returns to the previous screen. The super call still runs for every item,
        // including home.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
