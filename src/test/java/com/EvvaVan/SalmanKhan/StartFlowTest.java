/*
 * Robolectric tests of the main song list and the app's start-up work: search filtering, paging
 * requests, the empty, no-internet and no-data panels, the drawer's screens, the address lookup on
 * a connectivity broadcast, crash reporting by server and mail, the user-details request and the
 * update prompt. Several tests point the "stub.server.url" system property at a local HttpServer
 * or an unreachable port. They restore it to the shared stub server in a finally block, so later
 * requests get the usual answers. Waiting goes through waitFor polling, including fixed waits
 * measured by the wall clock.
 */
package com.EvvaVan.SalmanKhan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.Activity.*;
import com.EvvaVan.SalmanKhan.Adapter.SongListAdapter2;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.db.DatabaseHelper;
import jakarta.mail.internet.MimeMessage;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartFlowTest extends AppTestBase {

    /**
     * Opens the main screen and waits until its list has an adapter with at least one item, so
     * each test starts with the first page loaded.
     */
    private static NavigationActivity mainWithSongs() {
        NavigationActivity main = openMain();
        ListView list = main.findViewById(R.id.lv_main);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return main;
    }

    private static List<String> rows(NavigationActivity main) {
        ListView list = main.findViewById(R.id.lv_main);
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        // Only footer views are subtracted, so a paging footer is not read as a song.
        for (int i = 0; i < adapter.getCount() - list.getFooterViewsCount(); i++)
            names.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.tv_single_raw)).getText().toString());
        return names;
    }

    private static void idle(long millis) {
        // Waits out the given wall-clock time through waitFor's polling rather than a bare sleep.
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static boolean shown(NavigationActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Robolectric does not draw, so the drawer's slide is moved on as a drawing pass would. */
    private static boolean drawn(DrawerLayout layout) {
        // Returns true so it can sit first in a waitFor condition and move the slide on at every
        // poll.
        layout.computeScroll();
        return true;
    }

    private static void click(NavigationActivity main, int id) {
        main.findViewById(id).performClick();
        // Waits 100 ms after the click so any work the click posts can run.
        idle(100);
    }

    @Test
    public void searchFiltersTheListAndANoMatchSearchKeepsTheRowsShown() {
        NavigationActivity main = mainWithSongs();
        assertEquals(30, rows(main).size());
        click(main, R.id.iv_search);
        assertTrue(shown(main, R.id.ll_search));
        EditText search = main.findViewById(R.id.et_search);

        // Typing "Baarish" filters the list down to two rows. The test waits for this because
        // Android's Filter runs the filtering off the main thread and publishes results later.
        search.setText("Baarish");
        waitFor(() -> rows(main).size() == 2);
        assertTrue(rows(main).contains("Neon Baarish"));
        assertTrue(rows(main).contains("Taambe Ki Baarish"));

        // After a term with no match, the test waits a full second. The list still shows the
        // previous two rows and the no-record panel stays hidden.
        search.setText("no such song");
        idle(1000);
        assertEquals(2, rows(main).size());
        assertFalse(shown(main, R.id.ll_no_record));

        // Cancel restores all 30 rows but keeps the search bar open. Back then closes the search
        // bar and shows the main panel without finishing the activity.
        click(main, R.id.iv_search_cancel);
        waitFor(() -> rows(main).size() == 30);
        assertTrue(shown(main, R.id.ll_search));
        main.onBackPressed();
        assertFalse(shown(main, R.id.ll_search));
        assertTrue(shown(main, R.id.ll_main));
        assertFalse(main.isFinishing());

        // Clearing the filter (a null constraint) shows every song again.
        Filter filter = ((SongListAdapter2) ((ListView) main.findViewById(R.id.lv_main)).getAdapter()).getFilter();
        // The lowercase "baarish" finds the same two rows when sent straight to the adapter's
        // filter, so matching ignores case.
        filter.filter("baarish");
        waitFor(() -> rows(main).size() == 2);
        filter.filter(null);
        waitFor(() -> rows(main).size() == 30);
    }

    @Test
    public void aNetworkConnectedBroadcastDoesNotWaitOnTheMainThreadForTheAddressLookup() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Waits for the start-up lookup to finish, then resets the private field to "0" so the
        // result of the next lookup can be told apart.
        waitFor(() -> !"0".equals(app.getIpAddress2()));
        Field address = MyApplication.class.getDeclaredField("ipAddress");
        address.setAccessible(true);
        address.set(app, "0");
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The handler sleeps 3 s before answering. A lookup made on the main thread would
        // therefore hold up the broadcast past the 2 s limit checked below.
        slow.createContext("/", exchange -> {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, 9);
            exchange.getResponseBody().write("127.0.0.1".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        slow.start();
        System.setProperty("stub.server.url", "http://127.0.0.1:" + slow.getAddress().getPort());
        try {
            NetworkInfo network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            long start = System.currentTimeMillis();
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, network));
            shadowOf(Looper.getMainLooper()).idle();
            // The broadcast and its main-thread work must finish in under 2 s, while the address
            // must still arrive later from the background lookup.
            assertTrue(System.currentTimeMillis() - start < 2000);
            waitFor(() -> "127.0.0.1".equals(app.getIpAddress2()));
        } finally {
            System.setProperty("stub.server.url", server.url());
            slow.stop(0);
        }
    }

    @Test
    public void pagingAsksForTheNextPageAndStopsAtTheServersEmptyMarker() {
        server.clearReceived();
        NavigationActivity main = mainWithSongs();
        ListView list = main.findViewById(R.id.lv_main);
        // Selecting the 30th row asks for the second page. Scrolling back to the top and down
        // again must not send a third request.
        list.setSelection(29);
        waitFor(() -> server.received("GetSongEndPoint").size() == 2);
        idle(500);
        list.setSelection(0);
        idle(200);
        list.setSelection(29);
        idle(500);
        List<Map<String, String>> asked = server.received("GetSongEndPoint");
        assertEquals(2, asked.size());
        // The first page is asked with Offset 0 and the lead actor as searchTerm, and the second
        // with Offset 30. After the empty reply, the list keeps 30 rows, drops its footer and does
        // not show the no-record panel.
        assertEquals("0", asked.get(0).get("Offset"));
        assertEquals("30", asked.get(1).get("Offset"));
        assertEquals(StubServer.LEAD_ACTOR, asked.get(0).get("searchTerm"));
        assertEquals(30, rows(main).size());
        assertEquals(0, list.getFooterViewsCount());
        assertFalse(shown(main, R.id.ll_no_record));
    }

    @Test
    public void anEmptyFirstPageShowsTheNoRecordPanel() throws Exception {
        // The reply is a JSON string whose content is the quoted text "No Record Found", given as
        // the first page's answer.
        HttpServer empty = answering("\"\\\"No Record Found\\\"\"");
        System.setProperty("stub.server.url", "http://127.0.0.1:" + empty.getAddress().getPort());
        try {
            NavigationActivity main = openMain();
            waitFor(() -> shown(main, R.id.ll_no_record));
            assertFalse(shown(main, R.id.swipe_refresh_activity_song));
            assertFalse(shown(main, R.id.ll_no_data));
            // With that marker as the first page, the no-record panel shows, the refresh layout
            // and the no-data panel stay hidden, and no adapter is set.
            assertNull(((ListView) main.findViewById(R.id.lv_main)).getAdapter());
        } finally {
            System.setProperty("stub.server.url", server.url());
            empty.stop(0);
        }
    }

    @Test
    public void retryAfterNoNetworkAndAnUnreachableServerLoadsTheSongs() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved before it is cleared, so it can be put back for the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NavigationActivity main = openMain();
        assertTrue(shown(main, R.id.ll_no_internet));
        assertFalse(shown(main, R.id.swipe_refresh_activity_song));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Port 1 on loopback is a port the test expects nothing to answer on, so the retry finds a
        // network but no server and the no-data panel must show.
        System.setProperty("stub.server.url", "http://127.0.0.1:1");
        try {
            click(main, R.id.btn_retry_internet);
            waitFor(() -> shown(main, R.id.ll_no_data));
            assertFalse(shown(main, R.id.ll_no_internet));
        } finally {
            System.setProperty("stub.server.url", server.url());
        }

        // Once the URL is restored, retry loads the songs, shows the list again and stores all 30
        // songs in the database.
        click(main, R.id.btn_retry);
        waitFor(() -> ((ListView) main.findViewById(R.id.lv_main)).getAdapter() != null);
        assertTrue(rows(main).contains("Pehli Metro"));
        assertFalse(shown(main, R.id.ll_no_data));
        assertTrue(shown(main, R.id.swipe_refresh_activity_song));
        assertEquals(30, new DatabaseHelper(main).getSongs().size());
    }

    @Test
    public void everyDrawerItemStartsItsScreen() {
        NavigationActivity main = mainWithSongs();
        // The two arrays are parallel: each menu item's position gives the screen it must start.
        int[] items = {R.id.nav_songs, R.id.nav_movies, R.id.nav_profiles, R.id.nav_dialogues_category,
                R.id.nav_dialogues_actor, R.id.nav_actor_songs, R.id.nav_singer_songs, R.id.nav_song_search,
                R.id.nav_favourite, R.id.nav_album, R.id.nav_more_app, R.id.nav_setting, R.id.nav_help};
        Class<?>[] screens = {SongsTabActivity.class, MovieSearchActivity.class, ProfileTabActivity.class,
                DialoguesByCategoryActivity.class, DialoguesByActorActivity.class, ActorSongSearchActivity.class,
                SingerSongsSearchActivity.class, SongSearchActivity.class, FavouriteListActivity.class,
                MyAlbumActivity.class, MoreAppActivity.class, SettingActivity.class, HelpActivity.class};
        DrawerLayout layout = main.findViewById(R.id.drawer_layout);
        click(main, R.id.iv_back_home);
        // The home button opens the drawer. Back then closes it without finishing the activity,
        // and the check waits until the drawer is no longer visible at all, not merely closing.
        waitFor(() -> drawn(layout) && layout.isDrawerOpen(GravityCompat.START));
        main.onBackPressed();
        waitFor(() -> drawn(layout) && !layout.isDrawerVisible(GravityCompat.START));
        assertFalse(main.isFinishing());
        NavigationView drawer = main.findViewById(R.id.nav_view);
        for (int i = 0; i < items.length; i++) {
            assertTrue(drawer.getMenu().performIdentifierAction(items[i], 0));
            started(main, screens[i]);
        }
    }

    /** Android's killProcess does not return: the crashed thread ends there, before CrashHandler's System.exit. */
    @Implements(Process.class)
    public static class ProcessEnd extends ShadowProcess {
        @Implementation
        protected static void killProcess(int pid) {
            // Records the kill so that wasKilled can report it.
            ShadowProcess.killProcess(pid);
            throw new ThreadDeath();
        }
    }

    @Test
    @Config(shadows = ProcessEnd.class)
    public void crashRelaunchReportsTheErrorToTheServerAndByMail() throws Exception {
        // GreenMail listens on a dynamic SMTP port on loopback, with a user whose name and
        // password come from Constant, so the app's login to it succeeds. The system properties
        // direct mail sending to that host and port.
        GreenMail mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
        mail.start();
        mail.setUser(Constant.GetSender(), Constant.GetSender(), Constant.GetPass());
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", Integer.toString(mail.getSmtp().getPort()));
        try {
            NavigationActivity main = mainWithSongs();
            // The exception goes uncaught on a worker thread and reaches the app's crash handling.
            // join returns once the thread has ended through killProcess.
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("test crash");
            });
            worker.start();
            worker.join();
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
            Intent relaunch = started(main, SplashScreenActivity.class);
            int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            // The flags are masked, so the relaunch intent may carry other flags as long as
            // NEW_TASK and CLEAR_TASK are both set.
            assertEquals(newTask, relaunch.getFlags() & newTask);
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, relaunch).setup().get();

            // The report's message starts with the marker line followed by the exception. The test
            // waits until both the server record and exactly one mail have arrived.
            String error = "*****CAUSE OF ERROR*****\njava.lang.IllegalStateException: test crash";
            waitFor(() -> server.received("AddLogRecordDetail").stream().anyMatch(r -> r.get("Message").startsWith(error))
                    && mail.getReceivedMessages().length == 1);
            Map<String, String> report = server.received("AddLogRecordDetail").stream()
                    .filter(r -> r.get("Message").startsWith(error)).findFirst().get();
            assertEquals("E", report.get("LogType"));
            // The app id is the version code 9, a space, then the package name. The mail subject
            // below uses the same form.
            assertEquals("9 com.EvvaVan.SalmanKhan", report.get("AppId"));
            assertEquals("127.0.0.1", report.get("IPAddress"));

            MimeMessage message = mail.getReceivedMessages()[0];
            assertEquals("ERROR:APP - 9 com.EvvaVan.SalmanKhan", message.getSubject());
            assertEquals(Constant.GetRecipiant(), message.getAllRecipients()[0].toString());
            assertTrue(GreenMailUtil.getBody(message).contains("test crash"));

            // The splash screen opened by the relaunch must go on to the main screen.
            started(splash, NavigationActivity.class);
        } finally {
            mail.stop();
            System.clearProperty("mail.smtp.port");
        }
    }

    @Test
    public void userDetailsAreSentOnlyOnce() {
        server.clearReceived();
        openMain();
        // The saved flag in preferences marks that the details were sent. The second openMain is
        // checked at once and must not send them again.
        waitFor(() -> AppPreferences.isUserInfoSaved(RuntimeEnvironment.getApplication()));
        List<Map<String, String>> sent = server.received("SendUserDetail");
        assertEquals(1, sent.size());
        assertEquals("com.EvvaVan.SalmanKhan", sent.get(0).get("PackageName"));
        assertEquals("9", sent.get(0).get("AppVersion"));

        openMain();
        assertEquals(1, server.received("SendUserDetail").size());
    }

    @Test
    public void anOlderInstalledVersionOffersTheUpdateOnceADayAndUpdateOpensTheStore() {
        server.clearReceived();
        Context context = RuntimeEnvironment.getApplication();
        // Setting the installed versionCode to 8, below the server's 9, makes the update dialog
        // appear.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 8;
        NavigationActivity main = mainWithSongs();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("9", AppPreferences.getAppServerVersion(context).trim());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button opens the store page for the package through a market URI.
        assertEquals("market://details?id=com.EvvaVan.SalmanKhan", store.getDataString());

        mainWithSongs();
        idle(500);
        // A second start sends no further version request, and the latest dialog is still the
        // first one.
        assertEquals(1, server.received("GetVersionCode").size());
        assertEquals(update, ShadowDialog.getLatestDialog());
    }
}
