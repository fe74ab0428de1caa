/*
 * Supplies a view pager with two birthday list pages. Position 0 holds the actor list and position
 * 1 the singer list, and each page takes its tab title from a static field of the fragment class
 * it shows.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.EvvaVan.SalmanKhan.Fragment.UpcomingBirthday.ActorBirthdayListFragment;
import com.EvvaVan.SalmanKhan.Fragment.UpcomingBirthday.SingerBirthdayListFragment;

public class BirthdayPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	private int pageCount;
	
	public BirthdayPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		// Fixed at two, matching the two cases handled in getItem and getPageTitle.
		pageCount = 2;
	}

	// page count
	@Override
	public int getCount() {
		return pageCount;
	}

	// fragment for the given page
	@Override
	public Fragment getItem(int position) {

		// A new fragment is built on each call. The pager's fragment manager decides when this is
		// called.
		switch (position) {
			case 0:
				return ActorBirthdayListFragment.newInstance();
			case 1:
				return SingerBirthdayListFragment.newInstance();
		}

		return null;

	}

	// page title
	@Override
	public CharSequence getPageTitle(int position) {

		// A position outside 0 and 1 falls through to the base class title.
		switch (position) {
			case 0:
				return ActorBirthdayListFragment.actorType;
			case 1:
				return SingerBirthdayListFragment.singerType;
		}

		return super.getPageTitle(position);

	}
}
