/*
 * Supplies a two-page tab set: page 0 is an actor name list and page 1 a singer name list. Each
 * page's title is read from the static profileType field of its fragment class, and each fragment
 * is built fresh through newInstance.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.content.Context;

import com.EvvaVan.SalmanKhan.Fragment.Profile.ActorNameListFragment;
import com.EvvaVan.SalmanKhan.Fragment.Profile.SingerNameListFragment;

public class ProfileTabAdapter extends android.support.v4.app.FragmentPagerAdapter {
    /**
     * Must stay in step with the switch cases below. A count above 2 would make page creation
     * return null for the extra pages.
     */
    private static int tabCount = 2;

    public ProfileTabAdapter(android.support.v4.app.FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {
            case 0:
                return ActorNameListFragment.profileType;
            case 1:
                return SingerNameListFragment.profileType;
            default:
                return super.getPageTitle(position);
        }
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {

        switch (position) {
            case 0:
                return ActorNameListFragment.newInstance();
            case 1:
                return SingerNameListFragment.newInstance();
            default:
                return null;
        }
    }
}
