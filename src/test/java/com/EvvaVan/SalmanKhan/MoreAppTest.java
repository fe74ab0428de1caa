/*
 * Checks the more-apps screen against the stub server. The first test opens the screen from the
 * drawer and checks the five names, the request's app id, the database copy, a saved icon and a
 * card's store link. It then reopens the screen and shows the list is served without a new
 * request. The second test walks the offline, failing-server and empty-page panels through their
 * retry buttons. It restores the shared server URL property in a finally block.
 */
package com.EvvaVan.SalmanKhan;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.Activity.MoreAppActivity;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.db.DatabaseHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreAppTest extends AppTestBase {
    /**
     * Expected names in display order. NAMES[i] is compared with the text view at NAME_IDS[i], so
     * the two arrays must stay the same length and order.
     */
    private static final String[] NAMES = {"Dialogue Diary", "Kite Quiz", "Lyrics Lantern", "Ringtone Rail", "Poster Painter"};
    private static final int[] NAME_IDS = {R.id.tv_app_name_1, R.id.tv_app_name_2, R.id.tv_app_name_3, R.id.tv_app_name_4, R.id.tv_app_name_5};

    /**
     * Returns null instead of throwing when the layout has no view for that slot.
     */
    private static String name(MoreAppActivity a, int i) {
        TextView view = a.findViewById(NAME_IDS[i]);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void moreAppsListsTheServersAppsWithIconsAndOpensTheStoreLink() {
        MoreAppActivity apps = openFromDrawer(R.id.nav_more_app, MoreAppActivity.class);
        waitFor(() -> NAMES[0].equals(name(apps, 0)));
        for (int i = 0; i < NAMES.length; i++)
            assertEquals(NAMES[i], name(apps, i));
        // The first GetMoreApp request carries the app's own package as its Ap parameter.
        assertEquals("com.EvvaVan.SalmanKhan", server.received("GetMoreApp").get(0).get("Ap"));
        assertEquals(5, new DatabaseHelper(apps).getMoreApps().size());

        File icon = new File(new AppUtility(apps).getIconDirectory(), "dialogue_diary.png");
        // Waiting on both the saved file and the first slot's drawable shows the icon was written
        // to disk and then displayed.
        waitFor(() -> icon.length() > 0 && ((ImageView) apps.findViewById(R.id.iv_app_image_1)).getDrawable() != null);

        // The second card holds the second app, Kite Quiz, so the started intent must name that
        // app's package.
        apps.findViewById(R.id.card_2).performClick();
        Intent store = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.stubapps.kitequiz", store.getDataString());

        // Records the request count, then drains every already-started activity so the reopen
        // below is observed on its own.
        int asked = server.received("GetMoreApp").size();
        while (shadowOf(apps).getNextStartedActivity() != null) ;
        MoreAppActivity cached = openFromDrawer(R.id.nav_more_app, MoreAppActivity.class);
        assertEquals(NAMES[4], name(cached, 4));
        // An unchanged count proves the second open took its list from the database.
        assertEquals(asked, server.received("GetMoreApp").size());
    }

    @Test
    public void offlineAndFailurePanelsRetryAndAnEmptyPageShowsNoRecordPanel() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Without an active network the screen opens on its no-internet panel. The saved
        // NetworkInfo is put back afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        MoreAppActivity apps = openFromDrawer(R.id.nav_more_app, MoreAppActivity.class);
        assertEquals(View.VISIBLE, apps.findViewById(R.id.ll_no_internet).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(network);
        // A second server that answers only with the No Record Found string, used for the
        // empty-page case.
        HttpServer noApps = answering("<string xmlns=\"http://tempuri.org/\">\"No Record Found\"</string>");
        // A failing address, so the first retry lands on the no-data panel instead of the list.
        System.setProperty("stub.server.url", "http://127.0.0.1:1");
        try {
            apps.findViewById(R.id.btn_retry_internet).performClick();
            waitFor(() -> apps.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, apps.findViewById(R.id.ll_no_internet).getVisibility());
            assertEquals(View.GONE, apps.findViewById(R.id.swipe_refresh_layout).getVisibility());

            System.setProperty("stub.server.url", "http://127.0.0.1:" + noApps.getAddress().getPort());
            apps.findViewById(R.id.btn_retry).performClick();
            waitFor(() -> apps.findViewById(R.id.ll_no_record).getVisibility() == View.VISIBLE);
        } finally {
            // Runs even if a wait times out, because the system property outlives this test.
            System.setProperty("stub.server.url", server.url());
            noApps.stop(0);
        }
        assertEquals(View.GONE, apps.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(View.GONE, apps.findViewById(R.id.swipe_refresh_layout).getVisibility());
        apps.findViewById(R.id.btn_okay).performClick();
        assertTrue(apps.isFinishing());
    }
}
