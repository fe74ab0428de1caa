/*
 * Robolectric tests for the songs screen's three tabs run against the recording stub server from
 * AppTestBase. Each test opens the screen from the drawer, waits for asynchronous loads, then
 * checks the rows shown, the requests received with their parameters, and the cache read through
 * DatabaseHelper. Helpers switch tabs, read visible row names, cut the network and open the screen
 * from an existing main screen.
 */
package com.EvvaVan.SalmanKhan;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.Activity.LyricsScrollingActivity;
import com.EvvaVan.SalmanKhan.Activity.NavigationActivity;
import com.EvvaVan.SalmanKhan.Activity.SongsTabActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.function.Supplier;

import app.db.DatabaseHelper;
import app.model.Song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SongsTabTest extends AppTestBase {

    /**
     * A new helper per call on the application context, so each check reads the current stored
     * state.
     */
    private static DatabaseHelper db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Position 1 yields secondTabFragment and any other value thirdTabFragment, so only 1 and 2
     * are meaningful. The supplier re-reads the field on each poll, as fragment and view appear
     * only after selection.
     */
    private static View tab(SongsTabActivity songs, int position) {
        ((TabLayout) songs.findViewById(R.id.tab_layout)).getTabAt(position).select();
        Supplier<Object> fragment = () -> position == 1 ? songs.secondTabFragment : songs.thirdTabFragment;
        waitFor(() -> fragment.get() != null && ((Fragment) fragment.get()).getView() != null);
        return ((Fragment) fragment.get()).getView();
    }

    /**
     * Reads only the children laid out, not every adapter item, and skips rows without a name
     * view; each name ends in a newline, so "Pehli Metro\n" means exactly one named row.
     */
    private static String rows(RecyclerView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_single_raw);
            if (name != null)
                shown.append(name.getText()).append('\n');
        }
        return shown.toString();
    }

    /**
     * With no active network info, connectivity checks see no network.
     */
    private static void offline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void trendingListsPopularSongsCachesThemAndPagesToTheEnd() {
        server.clearReceived();
        SongsTabActivity songs = openFromDrawer(R.id.nav_songs, SongsTabActivity.class);
        RecyclerView list = ((Fragment) songs.firstTabFragment).getView().findViewById(R.id.rv_trending_song);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertTrue(rows(list), rows(list).contains("Lantern Wali Raat"));
        // The first page, requested at offset 0, caches 30 songs.
        assertEquals(30, db().getPopularSongs().size());
        assertEquals("0", server.received("GetPopularSong").get(0).get("Offset"));

        // Scrolling to the end requests offset 30, which adds 12 songs to the cache.
        list.scrollBy(0, 100000);
        waitFor(() -> db().getPopularSongs().size() == 42);
        assertEquals("30", server.received("GetPopularSong").get(1).get("Offset"));
        // The list holds 43 items, one more than its 42 songs, until the empty third page brings
        // it back to 42.
        waitFor(() -> list.getAdapter().getItemCount() == 43);
        list.scrollBy(0, 100000);
        waitFor(() -> server.received("GetPopularSong").size() == 3 && list.getAdapter().getItemCount() == 42);
        // Scrolling again after the empty page sends no fourth request, even after 500 ms of
        // looper time.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(3, server.received("GetPopularSong").size());

        // The search item reveals the trending tab's search bar, and typed text filters the
        // visible rows to one.
        shadowOf(songs).clickMenuItem(R.id.action_search);
        View trending = ((Fragment) songs.firstTabFragment).getView();
        assertEquals(View.VISIBLE, trending.findViewById(R.id.ll_search).getVisibility());
        ((TextView) trending.findViewById(R.id.et_search)).setText("metro");
        waitFor(() -> rows(list).equals("Pehli Metro\n"));

        // Tapping the last visible row starts the lyrics screen with the song as the "SongList"
        // extra.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.ll_main_single_raw).performClick();
        Song song = started(songs, LyricsScrollingActivity.class).getParcelableExtra("SongList");
        assertTrue(song.getSongName().length() > 0);
    }

    @Test
    public void trendingCacheServesWhileFreshAndRefreshesWhenStale() {
        openFromDrawer(R.id.nav_songs, SongsTabActivity.class);
        waitFor(() -> db().getPopularSongs().size() == 30);
        // With 30 songs cached, reopening sends no request while the cache is fresh.
        server.clearReceived();
        SongsTabActivity again = openFromDrawer(R.id.nav_songs, SongsTabActivity.class);
        RecyclerView list = ((Fragment) again.firstTabFragment).getView().findViewById(R.id.rv_trending_song);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(0, server.received("GetPopularSong").size());

        Calendar old = Calendar.getInstance();
        old.add(Calendar.DATE, -30);
        // Backdating setting 3 by 30 days makes the cache stale, so the next opening refetches
        // with limit 40.
        db().updateSetting(3, new SimpleDateFormat("dd-MM-yyy HH:mm:ss").format(old.getTime()));
        openFromDrawer(R.id.nav_songs, SongsTabActivity.class);
        waitFor(() -> server.received("GetPopularSong").size() > 0);
        assertEquals("40", server.received("GetPopularSong").get(0).get("limit"));
        waitFor(() -> db().getPopularSongs().size() == 40);
    }

    @Test
    public void newReleasesListTheDateWindowAndStopPagingAtTheEmptyPage() {
        server.clearReceived();
        SongsTabActivity songs = openFromDrawer(R.id.nav_songs, SongsTabActivity.class);
        RecyclerView list = tab(songs, 1).findViewById(R.id.rv_new_release_song);
        waitFor(() -> list.getChildCount() > 0);
        assertTrue(rows(list), rows(list).contains("Pehli Metro"));
        assertTrue(rows(list), rows(list).contains("Station Ki Awaaz"));
        list.scrollBy(0, 100000);
        // The second page, requested at offset 5, comes back empty and leaves five items.
        waitFor(() -> server.received("GetSongByDate").size() == 2 && list.getAdapter().getItemCount() == 5);
        assertEquals("5", server.received("GetSongByDate").get(1).get("Offset"));
    }

    @Test
    public void shuffleListsAndStoresSongsAndAShakeReshuffles() {
        server.clearReceived();
        SongsTabActivity songs = openFromDrawer(R.id.nav_songs, SongsTabActivity.class);
        ShadowSensorManager sensors = shadowOf((SensorManager) songs.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added to the shadow manager before the shuffle tab opens.
        sensors.addSensor(accelerometer);
        tab(songs, 1);
        RecyclerView list = tab(songs, 2).findViewById(R.id.rv_shuffle_song);
        waitFor(() -> list.getChildCount() > 0);
        // Every shuffled row shown is cached, and the request carries the current year.
        assertEquals(list.getAdapter().getItemCount(), db().getShuffleSongs().size());
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)),
                server.received("GetShuffleSong").get(0).get("Year"));

        // An x acceleration of 40, far above gravity's 9.8, is expected to trigger a second
        // shuffle request.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{40f, 0f, 9.8f}).build());
        waitFor(() -> server.received("GetShuffleSong").size() == 2);
    }

    @Test
    public void offlineTabsShowTheirPanelsAndShuffleFallsBackToItsCache() {
        // Cached first, so the offline shuffle tab has a song to fall back to.
        db().insertShuffleSong(1038, 123, "Pehli Metro", "2024-01-01", "Tanmay Sonawala", "l", " ", " ", "d",
                "Kabir Raichand", "Monsoon Metro", "Hindi", "m");
        NavigationActivity main = openMain();
        // The network is cut only after the main screen is open.
        offline();
        SongsTabActivity songs = openFromDrawerOf(main, SongsTabActivity.class);
        View trending = ((Fragment) songs.firstTabFragment).getView();
        waitFor(() -> trending.findViewById(R.id.ll_no_internet).getVisibility() == View.VISIBLE);
        View latest = tab(songs, 1);
        waitFor(() -> latest.findViewById(R.id.ll_no_internet).getVisibility() == View.VISIBLE);
        RecyclerView shuffled = tab(songs, 2).findViewById(R.id.rv_shuffle_song);
        waitFor(() -> shuffled.getChildCount() > 0);
        assertTrue(rows(shuffled).contains("Pehli Metro"));
    }

    @Test
    public void aFailingServerShowsEachTabsNoDataPanel() {
        NavigationActivity main = openMain();
        // Nothing listens on loopback port 1, so every request fails; the finally block restores
        // the stub server's address.
        System.setProperty("stub.server.url", "http://127.0.0.1:1");
        try {
            SongsTabActivity songs = openFromDrawerOf(main, SongsTabActivity.class);
            View trending = ((Fragment) songs.firstTabFragment).getView();
            waitFor(() -> trending.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
            View latest = tab(songs, 1);
            waitFor(() -> latest.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
            View shuffle = tab(songs, 2);
            waitFor(() -> shuffle.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("stub.server.url", server.url());
        }
    }

    /**
     * Triggers the drawer item as if selected, without opening the drawer.
     */
    private static void tap(NavigationActivity main, int item) {
        ((android.support.design.widget.NavigationView) main.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(item, 0);
    }

    /**
     * Opens the songs screen from a given main screen, used where the network or server changes
     * after that screen opens.
     */
    private static <T extends android.app.Activity> T openFromDrawerOf(NavigationActivity main, Class<T> screen) {
        tap(main, R.id.nav_songs);
        return open(main, screen);
    }
}
