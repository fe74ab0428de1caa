/*
 * Keeps parallel lists of tab fragments and their titles. addFragment appends to both, so index i
 * in each list belongs to the same tab. The lists are created on the first addFragment, so
 * getCount, getItem and getPageTitle need at least one such call first.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MovieTabsAdapter extends FragmentPagerAdapter {

    /**
     * The fragments that are tabs in the ViewPager.
     */
    List<Fragment> fragments;
    List<String> titles;

    public MovieTabsAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Appends the fragment and its title at the same index, creating either list if it is still
     * null.
     */
    public void addFragment(Fragment fragment, String title) {
        if (fragments == null)
            fragments = new ArrayList();
        if (titles == null)
            titles = new ArrayList();
        fragments.add(fragment);
        titles.add(title);
    }


}
