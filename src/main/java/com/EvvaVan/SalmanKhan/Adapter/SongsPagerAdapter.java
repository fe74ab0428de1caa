/*
 * Feeds the songs screen's ViewPager with three tab fragments. FragmentPagerAdapter asks getItem
 * for a fresh fragment only for a position that has none yet. getPageTitle and getItem must agree
 * position by position, and any position above 1 falls to the shuffle tab. The context argument is
 * not kept.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.EvvaVan.SalmanKhan.Fragment.Songs.NewReleaseSongFragment;
import com.EvvaVan.SalmanKhan.Fragment.Songs.ShuffleSongFragment;
import com.EvvaVan.SalmanKhan.Fragment.Songs.TrendingSongFragment;

/**
 * The three tabs of the songs screen: trending, latest release and shuffle. FragmentPagerAdapter
 * marks the shown page with setMenuVisibility(true), which is what starts each tab's loading.
 */
public class SongsPagerAdapter extends FragmentPagerAdapter {

    public SongsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Raising this count needs matching cases below; otherwise the extra pages repeat the
        // shuffle tab through default.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Trending";
            case 1:
                return NewReleaseSongFragment.title;
            default:
                return ShuffleSongFragment.title;
        }
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return TrendingSongFragment.newInstance();
            case 1:
                return NewReleaseSongFragment.newInstance();
            default:
                return ShuffleSongFragment.newInstance();
        }
    }
}
