package com.EvvaVan.SalmanKhan.CustomClass;

import android.content.Context;

import app.db.DatabaseHelper;

import com.EvvaVan.SalmanKhan.Utility.AppUtility;

/**
 * The full song refresh, used when the last background update is more than 7 days old: when
 * ContinueUpdateTask may run, TBL_SONG is emptied first, so it loads the actor's songs again from
 * the first page instead of merging into the old rows.
 */
public class NewBackgroundUpdate {

	public NewBackgroundUpdate(Context context) {
		AppUtility appUtility = new AppUtility(context);
		if (appUtility.isNetworkConnected() && !appUtility.isScreenOn2(context) && appUtility.isSlowConnection() && !appUtility.isBatteryLow() && !appUtility.isVpnActive()) {
			new DatabaseHelper(context).clearSongs();
		}
		new ContinueUpdateTask(context);
	}
}
