/*
 * End-to-end Robolectric tests of the dialogue screens, run against the stub server that
 * AppTestBase starts: the category grid and its paged lists, the actor list, an actor's dialogues
 * opened from a profile, a movie's dialogues tab, the pager and swipe stack, and the row menus.
 * Small helpers read what adapters draw, tap rows by their text, and wait on the main looper while
 * background loads finish. Tests share the server's record of received requests, so each one
 * clears it before counting. They point "stub.server.url" at an unreachable local address to force
 * failures, or null the active network to go offline, and restore the URL in finally blocks.
 */
package com.EvvaVan.SalmanKhan;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.Activity.ActorDialoguesActivity;
import com.EvvaVan.SalmanKhan.Activity.ActorProfileActivity;
import com.EvvaVan.SalmanKhan.Activity.DialoguesByActorActivity;
import com.EvvaVan.SalmanKhan.Activity.DialoguesByCategoryActivity;
import com.EvvaVan.SalmanKhan.Activity.InfoScrollingActivity;
import com.EvvaVan.SalmanKhan.Activity.MovieSearchActivity;
import com.EvvaVan.SalmanKhan.Activity.NavigationActivity;
import com.EvvaVan.SalmanKhan.Activity.PhotoActivity;
import com.EvvaVan.SalmanKhan.Activity.SwipeStackActivity;
import com.EvvaVan.SalmanKhan.Activity.ViewPagerActivity;
import com.EvvaVan.SalmanKhan.Adapter.CategoryAdapter;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.CustomClass.PinHeader.PinnedHeaderListView;
import com.EvvaVan.SalmanKhan.CustomClass.SwipeStack.SwipeStack;
import com.EvvaVan.SalmanKhan.Fragment.MovieInfo.MovieDialoguesFragment;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.db.DatabaseHelper;
import app.model.Dialogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DialoguesTest extends AppTestBase {

    /**
     * The Robolectric application, used as the Context for system services, string resources,
     * DatabaseHelper and AppPreferences.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Nulls the shadow ConnectivityManager's active network info, so code reading
     * getActiveNetworkInfo sees no connection until a test sets a network back.
     */
    private static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Runs the main-looper tasks that are due now without advancing the looper clock, so delayed
     * posts stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The real sleep gives background threads time to finish network work, and idling a further
     * second then runs what they posted plus any delayed tasks; tests use this before asserting
     * that nothing more happens, which waitFor cannot check.
     */
    private static void settle() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // Turns an interrupt into a test failure instead of letting the test run on before the
            // looper is idled.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Throws if the id is missing or is not a TextView, which fails the test at the lookup that
     * went wrong.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A ListView with header or footer views wraps its adapter in HeaderViewListAdapter;
     * unwrapping it makes counts and positions cover only the data rows, so a loading footer never
     * shows up as a row.
     */
    static Adapter items(AdapterView<?> list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The text of one view of every row, as the list's adapter draws it. */
    private static List<String> rows(AdapterView<?> list, int id) {
        // Each row is drawn fresh with getView and a null convert view, so rows scrolled off
        // screen are read too; with no adapter yet the result is an empty list, which lets waitFor
        // poll before the first load.
        List<String> out = new ArrayList<>();
        Adapter a = items(list);
        for (int i = 0; a != null && i < a.getCount(); i++)
            out.add(text(a.getView(i, null, list), id));
        return out;
    }

    private static void tap(AdapterView<?> list, String name) {
        // Looks a row up by its title text and takes the first match; the name doubles as the
        // assertion message so a missing category or actor is reported by name.
        int i = rows(list, R.id.tv_single_raw).indexOf(name);
        assertTrue(name, i >= 0);
        // The click gets a freshly drawn row view rather than the attached child, and the data
        // position serves as both position and id.
        list.performItemClick(items(list).getView(i, null, list), i, i);
    }

    /**
     * Same as openFromDrawer but reuses an existing main screen, so one NavigationActivity can
     * open several screens within a test.
     */
    private static <T extends Activity> T drawer(NavigationActivity main, int item, Class<T> screen) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return open(main, screen);
    }

    /**
     * The expected category count is passed in because it varies: the server sends 10, but once a
     * test inserts "Comedy" as a recent category the grid shows 11, and waiting for an exact count
     * keeps the tap from running before the grid is filled.
     */
    static DialoguesByCategoryActivity openCategory(NavigationActivity main, String name, int categories) {
        DialoguesByCategoryActivity screen = drawer(main, R.id.nav_dialogues_category, DialoguesByCategoryActivity.class);
        GridView grid = screen.findViewById(R.id.gv_category_list);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == categories);
        tap(grid, name);
        // The same screen then shows the tapped category's dialogues in lv_dialogues.
        return screen;
    }

    /**
     * ViewPager lays its pages out side by side, and child order does not follow item order, so
     * the page in view is the child whose left edge equals the current scroll; settling and
     * computeScroll first let any page change finish, and if none lines up the pager is still
     * between pages.
     */
    private static View page(ViewPager pager) {
        settle();
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        throw new AssertionError("no page at " + pager.getCurrentItem());
    }

    /**
     * Reads the first item of the primary clip; it fails if nothing has been copied yet.
     */
    private static String clip() {
        return ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Taps the row's overflow icon and searches the latest popup for a label with that exact text;
     * every matching entry is clicked and no match clicks nothing, so a wrong label only shows up
     * in later assertions.
     */
    private static void menu(View row, String item) {
        row.findViewById(R.id.iv_more).performClick();
        ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getChildCount(); i++)
            if (((TextView) items.getChildAt(i)).getText().toString().equals(item)) items.getChildAt(i).performClick();
    }

    /**
     * Creates a screen straight from an intent, used where the test already holds the intent or
     * builds one itself.
     */
    private static <T extends Activity> T build(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The parameter maps the stub server recorded for one endpoint; the offset assertions read
     * them in the order they arrived.
     */
    private static List<Map<String, String>> requests(String endpoint) {
        return server.received(endpoint);
    }

    /**
     * Opens private fields of library views, such as SwipeRefreshLayout's listener so a refresh
     * fires without a swipe gesture, or the pinned header view.
     */
    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Selecting the last position and idling lets the list's scroll handling see the end, which is
     * what asks for the next page.
     */
    private static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        idle();
    }

    @Test
    public void categoryGridListsIconsAndACategoryPagesUntilTheEmptyMarker() {
        // The page size is shrunk to 4 so ten dialogues need several pages, and restored in
        // finally so later tests keep the default.
        int limit = Constant.defaultLimit;
        Constant.defaultLimit = 4;
        try {
            server.clearReceived();
            DialoguesByCategoryActivity screen = openFromDrawer(R.id.nav_dialogues_category, DialoguesByCategoryActivity.class);
            GridView grid = screen.findViewById(R.id.gv_category_list);
            // The server's category list has ten entries.
            waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
            List<String> names = rows(grid, R.id.tv_single_raw);
            assertTrue(names.containsAll(List.of("Romance", "Happiness", "Victory & Success", "Patriotism")));
            // The icon column shows a string resource for each category, here the Happiness one.
            assertEquals(app().getString(R.string.ic_happiness), rows(grid, R.id.tv_font_image).get(names.indexOf("Happiness")));
            assertTrue(AppPreferences.isCategoryHintNameStore(app()));
            // The first load sets the hint flag and stores all ten categories locally, which later
            // screens read offline.
            assertEquals(10, new DatabaseHelper(app()).getRecentCategories().size());
            ((TextView) screen.findViewById(R.id.et_search)).setText("HAPP");
            waitFor(() -> grid.getAdapter().getCount() == 1);
            ((CategoryAdapter) grid.getAdapter()).createFilter().filter(null);
            waitFor(() -> grid.getAdapter().getCount() == 10);

            tap(grid, "Happiness");
            ListView list = screen.findViewById(R.id.lv_dialogues);
            assertEquals("Happiness Dialogues", text(screen.getWindow().getDecorView(), R.id.tv_header_name));
            // Paging trace with a limit of 4: the first request returns 4 rows, the next scroll 8
            // in total, then 10 because the last page holds only 2.
            waitFor(() -> rows(list, R.id.tv_category).size() == 4);
            for (int expected : new int[]{8, 10}) {
                scrollToEnd(list);
                waitFor(() -> rows(list, R.id.tv_category).size() == expected);
            }
            // A fourth request at offset 10 gets the empty marker; the scroll after it must not
            // send a fifth, which the settle-then-count checks.
            scrollToEnd(list);
            waitFor(() -> requests("GetDialoguesByCategory").size() == 4);
            scrollToEnd(list);
            settle();
            assertEquals(4, requests("GetDialoguesByCategory").size());
            List<String> offsets = new ArrayList<>();
            for (Map<String, String> r : requests("GetDialoguesByCategory")) {
                assertEquals("Happiness", r.get("searchTerm"));
                assertEquals("4", r.get("limit"));
                offsets.add(r.get("Offset"));
            }
            // The offsets follow rows received, not multiples of the limit: 0, 4, 8, then 10
            // rather than 12.
            assertEquals(List.of("0", "4", "8", "10"), offsets);
            // Once the marker arrives the loading footer, the list's last child, is hidden.
            assertEquals(View.GONE, list.getChildAt(list.getChildCount() - 1).getVisibility());
            // Collapsing through a set shows every row carries the same category label.
            assertEquals(List.of("(Happiness)"), new ArrayList<>(new HashSet<>(rows(list, R.id.tv_category))));
            // Ten distinct texts show no page was added twice, and the local table holds the same
            // ten.
            assertEquals(10, new HashSet<>(rows(list, R.id.tv_dialogues_hindi)).size());
            assertTrue(rows(list, R.id.tv_dialogues_hindi).contains("Lights, camera, aur chai kahan hai?"));
            assertEquals(10, new DatabaseHelper(app()).findDialoguesByCategory("Happiness").size());
        } finally {
            Constant.defaultLimit = limit;
        }
    }

    @Test
    public void emptyOrFailedCategoryShowsItsPanelAndCachedDialoguesServeOffline() {
        NavigationActivity main = openMain();
        DialoguesByCategoryActivity screen = openCategory(main, "Police", 10);
        ListView list = screen.findViewById(R.id.lv_dialogues);
        // Police has six dialogues on the server; they are cached for the offline part below.
        waitFor(() -> rows(list, R.id.tv_category).size() == 6);

        // A locally inserted recent category makes the grid show 11 entries, which only happens if
        // the grid is built from the database rather than refetched.
        new DatabaseHelper(app()).insertRecentSearch("Comedy", "Category");
        server.clearReceived();
        DialoguesByCategoryActivity stale = openCategory(main, "Comedy", 11);
        // Comedy returns no dialogues, so the no-record panel replaces the list.
        waitFor(() -> stale.findViewById(R.id.ll_no_record).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, stale.findViewById(R.id.lv_dialogues).getVisibility());
        scrollToEnd(stale.findViewById(R.id.lv_dialogues));
        settle();
        // Scrolling the empty list must not ask for more, and the grid itself was not refetched.
        assertEquals(1, requests("GetDialoguesByCategory").size());
        assertTrue(requests("GetAllCategory").isEmpty());

        // Back returns the same screen to the grid, where the next category is tapped.
        stale.onBackPressed();
        // Pointing the app at a local port where nothing answers makes the Royal load fail and
        // show the no-data panel; the finally block restores the stub URL for the rest of the
        // test.
        System.setProperty("stub.server.url", "http://127.0.0.1:1");
        try {
            tap(stale.findViewById(R.id.gv_category_list), "Royal");
            waitFor(() -> stale.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("stub.server.url", server.url());
        }

        // The current network is kept so it can be restored after going offline.
        NetworkInfo online = ((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        offline();
        server.clearReceived();
        DialoguesByCategoryActivity cached = openCategory(main, "Police", 11);
        ListView offlineList = cached.findViewById(R.id.lv_dialogues);
        // Offline, Police still shows the same six rows, read from the local cache.
        assertEquals(rows(list, R.id.tv_dialogues_hindi), rows(offlineList, R.id.tv_dialogues_hindi));
        // Back online, scrolling continues after the six cached rows, so the next request asks for
        // offset 6.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online);
        scrollToEnd(offlineList);
        waitFor(() -> requests("GetDialoguesByCategory").size() == 1);
        assertEquals("6", requests("GetDialoguesByCategory").get(0).get("Offset"));
        offline();
        server.clearReceived();
        cached.onBackPressed();
        // Offline again, Royal has no cache, so the no-internet panel shows and no request is
        // made.
        tap(cached.findViewById(R.id.gv_category_list), "Royal");
        assertEquals(View.VISIBLE, cached.findViewById(R.id.ll_no_internet).getVisibility());
        assertTrue(requests("GetDialoguesByCategory").isEmpty());
    }

    @Test
    public void aVpnStopsTheCategoryListLoadAndClosesItsProgressDialog() {
        NavigationActivity main = openMain();
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marking the active network as a VPN transport; the app then skips the category request
        // and the progress dialog it opened must already be closed.
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        server.clearReceived();
        drawer(main, R.id.nav_dialogues_category, DialoguesByCategoryActivity.class);
        settle();
        assertTrue(requests("GetAllCategory").isEmpty());
        // This assumes a dialog was shown at all; getLatestDialog is null otherwise.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void categoryListRefreshThatFailsShowsTheNoDataPanel() throws Exception {
        DialoguesByCategoryActivity screen = openFromDrawer(R.id.nav_dialogues_category, DialoguesByCategoryActivity.class);
        GridView grid = screen.findViewById(R.id.gv_category_list);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
        new DatabaseHelper(app()).insertRecentSearch("Comedy", "Category");
        // The refresh runs against the unreachable address, so it fails.
        System.setProperty("stub.server.url", "http://127.0.0.1:1");
        try {
            ((SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, "mListener").get(screen.findViewById(R.id.swipe_refresh_layout))).onRefresh();
            waitFor(() -> screen.findViewById(R.id.ll_no_data_name).getVisibility() == View.VISIBLE);
            // The failed refresh leaves the stored categories in place: the ten from the server
            // plus the inserted Comedy.
            assertEquals(11, new DatabaseHelper(app()).getRecentCategories().size());
        } finally {
            System.setProperty("stub.server.url", server.url());
        }
    }

    @Test
    public void actorListShowsStarsAToZWithCountsAndAStarsDialoguesStopAtTheMarker() throws Exception {
        server.clearReceived();
        NavigationActivity main = openMain();
        DialoguesByActorActivity screen = drawer(main, R.id.nav_dialogues_actor, DialoguesByActorActivity.class);
        ListView names = screen.findViewById(R.id.pin_listview);
        // The preference flag is set once the actor list has loaded.
        waitFor(() -> AppPreferences.isActorByDialogues(app()));
        waitFor(() -> items(names) != null && items(names).getCount() == 10);
        List<String> shown = rows(names, R.id.tv_single_raw);
        List<String> sorted = new ArrayList<>(shown);
        // Sorting with null uses String.compareTo, so the expected order is plain case-sensitive A
        // to Z.
        sorted.sort(null);
        assertEquals(sorted, shown);
        // Each name shows its dialogue count in parentheses, for example 23 for Kabir Raichand.
        assertEquals("(23)", rows(names, R.id.tv_count).get(shown.indexOf("Kabir Raichand")));
        assertEquals("(2)", rows(names, R.id.tv_count).get(shown.indexOf("Nikita Rawalkar")));
        idle();
        // The pinned letter header must end at or left of the first row's name; both positions are
        // taken relative to the list by subtracting the list's own window position.
        View header = (View) field(PinnedHeaderListView.class, "headerView").get(names);
        int[] at = new int[2], name = new int[2];
        names.getLocationInWindow(at);
        names.getChildAt(0).findViewById(R.id.tv_single_raw).getLocationInWindow(name);
        assertTrue(header.getRight() + " > " + (name[0] - at[0]), header.getRight() <= name[0] - at[0]);
        List<String> offsets = new ArrayList<>();
        for (Map<String, String> r : requests("GetAllActorNameByDialoge")) offsets.add(r.get("Offset"));
        // Two pages were requested: offset 0 returned ten actors and offset 10 returned the end
        // marker.
        assertEquals(List.of("0", "10"), offsets);
        server.clearReceived();
        drawer(main, R.id.nav_dialogues_actor, DialoguesByActorActivity.class);
        idle();
        // Reopening soon after is served from the cache without a request.
        assertTrue(requests("GetAllActorNameByDialoge").isEmpty());
        // Backdating the last call by one day more than searchLimit makes the next opening refetch
        // both pages.
        AppPreferences.setActorDialogueServiceCallDate(app(), new SimpleDateFormat("dd-MM-yyy HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(Constant.searchLimit + 1))));
        drawer(main, R.id.nav_dialogues_actor, DialoguesByActorActivity.class);
        waitFor(() -> requests("GetAllActorNameByDialoge").size() == 2);
        server.clearReceived();

        // Tapping an actor shows that actor's dialogues on the same screen.
        tap(names, "Kabir Raichand");
        assertEquals("Kabir Raichand's Dialogues", text(screen.getWindow().getDecorView(), R.id.tv_header_name));
        ListView list = screen.findViewById(R.id.lv_song);
        waitFor(() -> rows(list, R.id.tv_actor_name).size() == 23);
        assertEquals(List.of("Kabir Raichand"), new ArrayList<>(new HashSet<>(rows(list, R.id.tv_actor_name))));
        scrollToEnd(list);
        // Scrolling past the 23 rows asks for offset 23 with the actor's name; the answer is the
        // end marker, so a further scroll sends nothing and the row count stays 23.
        waitFor(() -> requests("GetDialoguesByActorName").size() == 2);
        assertEquals("23", requests("GetDialoguesByActorName").get(1).get("Offset"));
        assertEquals("Kabir Raichand", requests("GetDialoguesByActorName").get(1).get("searchTerm"));
        scrollToEnd(list);
        settle();
        assertEquals(2, requests("GetDialoguesByActorName").size());
        assertEquals(23, rows(list, R.id.tv_actor_name).size());

        System.setProperty("stub.server.url", "http://127.0.0.1:1");
        try {
            ((SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, "mListener").get(screen.findViewById(R.id.swipe_refresh_hint))).onRefresh();
            waitFor(() -> screen.findViewById(R.id.ll_no_data_name).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, screen.findViewById(R.id.ll_no_record_name).getVisibility());
        } finally {
            System.setProperty("stub.server.url", server.url());
        }
    }

    @Test
    public void profilesDialoguesButtonListsThatActorsDialoguesAlsoOffline() {
        ActorProfileActivity profile = build(ActorProfileActivity.class,
                new Intent(app(), ActorProfileActivity.class).putExtra("Actor_name", "Leela Chitnavis"));
        profile.findViewById(R.id.ll_diaogues).performClick();
        Intent intent = started(profile, ActorDialoguesActivity.class);
        ActorDialoguesActivity screen = build(ActorDialoguesActivity.class, intent);
        assertEquals("Leela Chitnavis's Dialogues", text(screen.getWindow().getDecorView(), R.id.tv_header_name));
        ListView list = screen.findViewById(R.id.lv_movie_list);
        waitFor(() -> rows(list, R.id.tv_actor_name).size() == 5);
        assertEquals(List.of("Leela Chitnavis"), new ArrayList<>(new HashSet<>(rows(list, R.id.tv_actor_name))));
        assertTrue(rows(list, R.id.tv_dialogues_hindi).contains("Rang feeke ho jaayein toh naye rang bana lo."));

        System.setProperty("stub.server.url", "http://127.0.0.1:1");
        try {
            // A different actor loaded against the unreachable address shows no-data and hides the
            // list's refresh layout.
            ActorDialoguesActivity failed = build(ActorDialoguesActivity.class, new Intent(intent).putExtra("Actor_name", "Meher Sahnidev"));
            waitFor(() -> failed.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, failed.findViewById(R.id.swipe_refresh_layout).getVisibility());
        } finally {
            System.setProperty("stub.server.url", server.url());
        }
        offline();
        server.clearReceived();
        // Offline, the same intent shows the same dialogues from the cache; compared as sets, so
        // only their order may differ.
        ListView again = build(ActorDialoguesActivity.class, intent).findViewById(R.id.lv_movie_list);
        assertEquals(new HashSet<>(rows(list, R.id.tv_dialogues_hindi)), new HashSet<>(rows(again, R.id.tv_dialogues_hindi)));
        // An actor with nothing cached shows the no-internet panel, and neither offline screen
        // sends a request.
        ActorDialoguesActivity unknown = build(ActorDialoguesActivity.class, new Intent(intent).putExtra("Actor_name", "Zoya Ambrekar"));
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.ll_no_internet).getVisibility());
        assertTrue(requests("GetDialoguesByActorName").isEmpty());
    }

    private static InfoScrollingActivity openMovie(String name) {
        MovieSearchActivity movies = openFromDrawer(R.id.nav_movies, MovieSearchActivity.class);
        ListView list = movies.findViewById(R.id.lv_main);
        waitFor(() -> rows(list, R.id.tv_single_raw).contains(name));
        // The click goes to the inner layout of a freshly drawn row, where the movie row's
        // listener sits, rather than through the list's item click.
        items(list).getView(rows(list, R.id.tv_single_raw).indexOf(name), null, list).findViewById(R.id.ll_main_single_raw).performClick();
        return open(movies, InfoScrollingActivity.class);
    }

    private static View dialoguesTab(InfoScrollingActivity movie) {
        idle();
        // No movie dialogues request may have been made before the tab is selected, which shows
        // the tab loads only when shown; callers clear the requests first for this to hold.
        assertTrue(requests("GetDialogueByMovieId").isEmpty());
        ((TabLayout) movie.findViewById(R.id.tl_info_scrolling)).getTabAt(2).select();
        for (Fragment f : movie.getSupportFragmentManager().getFragments())
            if (f instanceof MovieDialoguesFragment) return f.getView();
        throw new AssertionError("no dialogues tab");
    }

    @Test
    public void moviesDialoguesTabLoadsWhenShownAndAMovieWithoutDialoguesShowsNoRecord() {
        server.clearReceived();
        InfoScrollingActivity movie = openMovie("Neon Monsoon");
        View tab = dialoguesTab(movie);
        RecyclerView rv = tab.findViewById(R.id.rv_movie_dialogues);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        // The request carries the movie's id, 120 for this movie.
        assertEquals("120", requests("GetDialogueByMovieId").get(0).get("id"));
        // Position 3 must be laid out before its view holder can be read.
        rv.scrollToPosition(3);
        idle();
        assertEquals("Is shehar ki har deewar meri gawah hai.", text(rv.findViewHolderForAdapterPosition(3).itemView, R.id.tv_dialogues_hindi));
        rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll_dialog_box).performClick();
        Intent pager = started(movie, ViewPagerActivity.class);
        // Runs of spaces are collapsed before comparing the title passed to the pager.
        assertEquals("Neon Monsoon Dialogues", pager.getStringExtra("Selected_category").replaceAll(" +", " "));
        assertEquals(3, pager.getIntExtra("Selected_position", -1));
        assertEquals(4, pager.<Dialogue>getParcelableArrayListExtra("Parcel_key_of_intent").size());
        server.clearReceived();
        View empty = dialoguesTab(openMovie("Second Chai"));
        waitFor(() -> empty.findViewById(R.id.ll_no_record).getVisibility() == View.VISIBLE);
        // A movie without dialogues shows no-record and hides its refresh layout.
        assertEquals(View.GONE, empty.findViewById(R.id.swipe_refresh_movie_dialogues).getVisibility());

    }

    @Test
    public void rowOpensPagerThatPagesAndItsPageOpensTheSwipeStack() {
        DialoguesByCategoryActivity screen = openCategory(openMain(), "Romance", 10);
        ListView list = screen.findViewById(R.id.lv_dialogues);
        // Romance has nine dialogues on the server.
        waitFor(() -> rows(list, R.id.tv_dialogues_hindi).size() == 9);
        List<String> hindi = rows(list, R.id.tv_dialogues_hindi);
        items(list).getView(1, null, list).findViewById(R.id.ll_dialog_box).performClick();
        ViewPagerActivity pagerScreen = open(screen, ViewPagerActivity.class);
        ViewPager pager = pagerScreen.findViewById(R.id.viewpager);
        assertEquals("Romance Dialogues", text(pagerScreen.getWindow().getDecorView(), R.id.tv_header_name));
        // The pager opens at the tapped row, position 1, so the left arrow shows.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(hindi.get(1), text(page(pager), R.id.tv_dialogues_hindi));
        assertEquals(View.VISIBLE, pagerScreen.findViewById(R.id.iv_left_arrow).getVisibility());
        pagerScreen.findViewById(R.id.iv_right_arrow).performClick();
        assertEquals(hindi.get(2), text(page(pager), R.id.tv_dialogues_hindi));
        // Jumping to the last of the nine pages hides the right arrow, and the left arrow then
        // steps back to 7.
        pager.setCurrentItem(8, false);
        idle();
        assertEquals(View.GONE, pagerScreen.findViewById(R.id.iv_right_arrow).getVisibility());
        pagerScreen.findViewById(R.id.iv_left_arrow).performClick();
        assertEquals(7, pager.getCurrentItem());

        page(pager).findViewById(R.id.ll_dialog_box).performClick();
        SwipeStackActivity stackScreen = open(pagerScreen, SwipeStackActivity.class);
        assertEquals("Romance Dialogues", text(stackScreen.getWindow().getDecorView(), R.id.tv_header_name));
        SwipeStack stack = stackScreen.findViewById(R.id.swipeStack);
        // Ten swipes over nine dialogues: the top card is the last child, and card % 9 expects the
        // stack to start again at the first dialogue after the ninth.
        for (int card = 0; card < 10; card++) {
            View top = stack.getChildAt(stack.getChildCount() - 1);
            assertEquals(hindi.get(card % 9), text(top, R.id.tv_dialogues_hindi));
            long t = SystemClock.uptimeMillis();
            float y = stack.getHeight() / 2f, w = stack.getWidth();
            // A drag from the centre to the right edge, in small moves, counts as a swipe;
            // settling lets the card animation finish before the next top card is read.
            stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 2, y, 0));
            stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w / 2 + 50, y, 0));
            stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, w, y, 0));
            stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, w, y, 0));
            settle();
        }
    }

    @Test
    public void firstCategoryListShowsTheTooltipOnceAndRowsPagesAndCardsCopyShareAndMakeACard() {
        NavigationActivity main = openMain();
        DialoguesByCategoryActivity screen = openCategory(main, "Romance", 10);
        ListView list = screen.findViewById(R.id.lv_dialogues);
        waitFor(() -> list.getChildCount() > 0);
        idle();
        // The first category list shows a one-time tooltip and records that in preferences;
        // clicking OK removes it, and a second opening does not show it.
        View ok = screen.getWindow().getDecorView().findViewById(R.id.tv_ok);
        assertNotNull(ok);
        assertTrue(AppPreferences.isDialoguesAdapter(app()));
        ok.performClick();
        assertNull(screen.getWindow().getDecorView().findViewById(R.id.tv_ok));
        DialoguesByCategoryActivity again = openCategory(main, "Romance", 10);
        ListView againList = again.findViewById(R.id.lv_dialogues);
        waitFor(() -> againList.getChildCount() > 0);
        idle();
        assertNull(again.getWindow().getDecorView().findViewById(R.id.tv_ok));

        // The row comes from the first screen, whose views stay usable after the second screen
        // opened.
        View row = list.getChildAt(0);
        String hindi = text(row, R.id.tv_dialogues_hindi), english = text(row, R.id.tv_dialogues_english);
        menu(row, "Copy");
        // Copy from the row menu joins Hindi and English with a full stop and a line break.
        assertEquals(hindi + ".\n" + english, clip());
        assertEquals(app().getString(R.string.copy_message), ShadowToast.getTextOfLatestToast());
        menu(row, "Share");
        // Share wraps a plain-text intent carrying only the Hindi text in a chooser.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(hindi, share.getStringExtra(Intent.EXTRA_TEXT));
        // With activity checking on, starting an unresolvable intent fails, so the WhatsApp entry
        // shows its no-app toast; checking is turned off again for the rest of the test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu(row, "Whatsapp");
        assertEquals(app().getString(R.string.no_whatsapp_app), ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        menu(row, "Photo");
        // In the photo choice, item 1 sends the English text to the card screen and item 0 the
        // Hindi, as the later checks show; the first row gets color position 0.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent card = started(screen, PhotoActivity.class);
        assertEquals(english, card.getStringExtra("selected_dialogue"));
        assertEquals(0, card.getIntExtra("position_for_color", -1));
        String actor = text(row, R.id.tv_actor_name);
        row.findViewById(R.id.tv_actor_name).performClick();
        assertEquals(actor, started(screen, ActorProfileActivity.class).getStringExtra("Actor_name"));

        row.findViewById(R.id.ll_dialog_box).performClick();
        ViewPagerActivity pagerScreen = open(screen, ViewPagerActivity.class);
        View page = page(pagerScreen.findViewById(R.id.viewpager));
        // The pager page copies in the same format as the row menu, while the swipe card joins the
        // two texts with a full stop and a space.
        page.findViewById(R.id.tv_copy).performClick();
        assertEquals(hindi + ".\n" + english, clip());
        page.findViewById(R.id.iv_share).performClick();
        assertEquals(hindi, ((Intent) shadowOf(pagerScreen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        page.findViewById(R.id.tv_photo).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals(hindi, started(pagerScreen, PhotoActivity.class).getStringExtra("selected_dialogue"));

        page.findViewById(R.id.ll_dialog_box).performClick();
        SwipeStackActivity stackScreen = open(pagerScreen, SwipeStackActivity.class);
        SwipeStack stack = stackScreen.findViewById(R.id.swipeStack);
        View top = stack.getChildAt(stack.getChildCount() - 1);
        top.findViewById(R.id.tv_copy).performClick();
        assertEquals(hindi + ". " + english, clip());
        top.findViewById(R.id.tv_photo_dialogues).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals(hindi, started(stackScreen, PhotoActivity.class).getStringExtra("selected_dialogue"));
    }
}

