/*
 * Exercises the movie screens end to end against the stub server and its database cache. These
 * cover browse paging and refresh, offline and failing-server panels, name search, the movie
 * detail tabs, the actor movie lists and the debut movie screen. Most helpers reach the screens
 * through the navigation drawer or an already open activity and read list rows by rendering
 * adapter views. The recorded Offset parameters show which pages were requested. Tests that shrink
 * the static page size in Constant restore it in a finally block, because that value is shared by
 * every later test.
 */
package com.EvvaVan.SalmanKhan;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.Activity.ActorMoviesActivity;
import com.EvvaVan.SalmanKhan.Activity.ActorProfileActivity;
import com.EvvaVan.SalmanKhan.Activity.DebutMovieActivity;
import com.EvvaVan.SalmanKhan.Activity.InfoScrollingActivity;
import com.EvvaVan.SalmanKhan.Activity.MovieSearchActivity;
import com.EvvaVan.SalmanKhan.Activity.MoviesByActors;
import com.EvvaVan.SalmanKhan.Activity.NavigationActivity;
import com.EvvaVan.SalmanKhan.Activity.WikiLinkActivity;
import com.EvvaVan.SalmanKhan.Fragment.MovieInfo.MovieInfoFragment;
import com.EvvaVan.SalmanKhan.Fragment.MovieInfo.MovieSongFragment;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.db.DatabaseHelper;
import app.model.MovieInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoviesTest extends AppTestBase {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Renders each adapter row and reads its text. Footer views are left out, so an adapter with
     * 11 items and one footer yields 10 names. A list without an adapter yields an empty list.
     */
    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        if (list.getAdapter() == null)
            return names;
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_single_raw)).getText().toString());
        return names;
    }

    /**
     * Collects the Offset of each recorded request to the endpoint, in the order received.
     */
    private static List<String> offsets(String endpoint) {
        List<String> offsets = new ArrayList<>();
        for (Map<String, String> request : server.received(endpoint))
            offsets.add(request.get("Offset"));
        return offsets;
    }

    /**
     * Works in two phases. First it keeps selecting the last row until at least the given number
     * of requests has arrived. It then keeps scrolling for one more second, so any extra page
     * request would appear before the caller checks the exact offsets.
     */
    private static void pageToEnd(ListView list, String endpoint, int requests) {
        waitFor(() -> {
            if (list.getAdapter() != null)
                list.setSelection(list.getAdapter().getCount() - 1);
            return server.received(endpoint).size() >= requests;
        });
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> {
            list.setSelection(list.getAdapter().getCount() - 1);
            return System.currentTimeMillis() > until;
        });
    }

    /**
     * Calls the private listener by reflection instead of simulating a swipe. It needs a listener
     * to be set, otherwise the cast value is null and onRefresh throws.
     */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private static void search(MovieSearchActivity screen, String text) {
        screen.findViewById(R.id.iv_search).performClick();
        // Idles the main looper so the work posted by the click runs before the text is typed.
        ShadowLooper.idleMainLooper();
        EditText field = screen.findViewById(R.id.et_search);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Returns the view of the first attached fragment of the given type. If none is attached, it
     * fails with that type's name.
     */
    private static <T extends Fragment> View tab(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return f.getView();
        throw new AssertionError(type.getName());
    }

    /**
     * Uses the existing main activity's menu instead of the shared drawer helper, so several tests
     * can reopen the movie list from one NavigationActivity.
     */
    private static MovieSearchActivity movies(NavigationActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_movies, 0);
        return open(main, MovieSearchActivity.class);
    }

    private static InfoScrollingActivity openMovie(String name) {
        return openMovie(openFromDrawer(R.id.nav_movies, MovieSearchActivity.class), name);
    }

    /**
     * Scrolls to the named row and waits until it has a child view before clicking. The child
     * position is the adapter index minus the first visible position, so index 15 with position 12
     * first on screen gives child 3.
     */
    private static InfoScrollingActivity openMovie(MovieSearchActivity movies, String name) {
        ListView list = movies.findViewById(R.id.lv_main);
        waitFor(() -> rows(list).contains(name));
        int index = rows(list).indexOf(name);
        list.setSelection(index);
        waitFor(() -> index - list.getFirstVisiblePosition() < list.getChildCount());
        list.getChildAt(index - list.getFirstVisiblePosition()).findViewById(R.id.ll_main_single_raw).performClick();
        return open(movies, InfoScrollingActivity.class);
    }

    /**
     * Opens the first cast entry of Neon Monsoon, which the later tests expect to be Kabir
     * Raichand.
     */
    private static ActorProfileActivity openLeadActorProfile() {
        InfoScrollingActivity movie = openMovie("Neon Monsoon");
        ListView cast = tab(movie, MovieInfoFragment.class).findViewById(R.id.lv_actors);
        waitFor(() -> cast.getChildCount() > 0);
        cast.getChildAt(0).performClick();
        return open(movie, ActorProfileActivity.class);
    }

    @Test
    public void browsePagesContinueStopAtTheEmptyMarkerAndRefreshRestarts() throws Exception {
        String limit = Constant.defaultLimitText;
        // With a page size of 10, the 24 stub movies arrive at offsets 0, 10 and 20, and the third
        // page holds only 4. The request at offset 24 finds the empty marker and paging stops
        // there.
        Constant.defaultLimitText = "10";
        try {
            server.clearReceived();
            MovieSearchActivity screen = openFromDrawer(R.id.nav_movies, MovieSearchActivity.class);
            ListView list = screen.findViewById(R.id.lv_main);
            waitFor(() -> rows(list).size() == 10);
            assertEquals("Starlight Station", rows(list).get(0));
            pageToEnd(list, "GetAllMovie", 4);
            assertEquals(Arrays.asList("0", "10", "20", "24"), offsets("GetAllMovie"));
            assertEquals("Seven Sundays", rows(list).get(10));
            assertEquals("Brass Lanterns", rows(list).get(23));
            // A set of the same size as the list proves no page was appended twice.
            assertEquals(24, new java.util.HashSet<>(rows(list)).size());
            assertEquals(24, new DatabaseHelper(screen).getScrollMovies().size());

            pullToRefresh(screen.findViewById(R.id.swipe_refresh_activity_song));
            waitFor(() -> rows(list).size() == 10);
            // The refresh restarts at offset 0, and the cache is cut back to the first page of 10.
            assertEquals("0", offsets("GetAllMovie").get(4));
            assertEquals(10, new DatabaseHelper(screen).getScrollMovies().size());
            pageToEnd(list, "GetAllMovie", 6);
            // After the refresh, paging resumes from offset 10 instead of continuing from where
            // the old list ended.
            assertEquals("10", offsets("GetAllMovie").get(5));
        } finally {
            Constant.defaultLimitText = limit;
        }
    }

    @Test
    public void browseOfflineShowsTheCacheAndAFailingServerTheNoDataPanel() {
        NavigationActivity main = openMain();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // Offline on the first open, the screen shows its no-internet panel before any data is
        // cached.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(View.VISIBLE, movies(main).findViewById(R.id.ll_no_internet).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(network);
        // A failing address: with a network present but no server reachable, the no-data panel is
        // expected.
        System.setProperty("stub.server.url", "http://127.0.0.1:1");
        try {
            MovieSearchActivity failing = movies(main);
            waitFor(() -> failing.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("stub.server.url", server.url());
        }

        ListView list = movies(main).findViewById(R.id.lv_main);
        // Back on the real stub, a full load fills the cache with all 24 movies.
        waitFor(() -> rows(list).size() == 24);

        shadowOf(cm).setActiveNetworkInfo(null);
        server.clearReceived();
        assertTrue(rows((ListView) movies(main).findViewById(R.id.lv_main)).containsAll(Arrays.asList("Neon Monsoon", "Brass Lanterns")));
        // Offline again, the rows come from the cache, and the cleared log proves no browse
        // request was made.
        assertTrue(server.received("GetAllMovie").isEmpty());
    }

    @Test
    public void searchFindsByPartOfTheNamePagedAndAnUnknownNameShowsNoRecord() {
        String limit = Constant.defaultLimitText;
        // With a page size of 1, the three requests for mon use offsets 0, 1 and 2, and paging
        // stops after the third.
        Constant.defaultLimitText = "1";
        try {
            MovieSearchActivity screen = openFromDrawer(R.id.nav_movies, MovieSearchActivity.class);
            ListView results = screen.findViewById(R.id.lv_search);
            server.clearReceived();
            search(screen, "mon");
            pageToEnd(results, "GetMovieByName", 3);
            assertEquals(Arrays.asList("0", "1", "2"), offsets("GetMovieByName"));
            assertTrue(rows(results).containsAll(Arrays.asList("Monsoon Metro", "Neon Monsoon")));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.lv_search).getVisibility());

            search(screen, "Zebra Crossing");
            waitFor(() -> screen.findViewById(R.id.ll_no_record_name).getVisibility() == View.VISIBLE);
            // An unknown name hides the result list and shows the no-record panel instead.
            assertEquals(View.GONE, results.getVisibility());

            System.setProperty("stub.server.url", "http://127.0.0.1:1");
            try {
                search(screen, "mon");
                waitFor(() -> screen.findViewById(R.id.ll_no_data_name).getVisibility() == View.VISIBLE);
            } finally {
                System.setProperty("stub.server.url", server.url());
            }

            // Leaving search mode shows the browse list again. Paging it once more proves it still
            // continues from its last offset.
            screen.onBackPressed();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_main_list).getVisibility());
            ListView main = screen.findViewById(R.id.lv_main);
            int shown = rows(main).size();
            pageToEnd(main, "GetAllMovie", server.received("GetAllMovie").size() + 1);
            assertTrue(rows(main).size() > shown);
            assertEquals("Starlight Station", rows(main).get(0));
        } finally {
            Constant.defaultLimitText = limit;
        }
    }

    @Test
    public void movieRowOpensDetailsWithInfoSongsCastShareAndWikiPage() throws Exception {
        InfoScrollingActivity movie = openMovie("Neon Monsoon");
        assertEquals("Neon Monsoon", ((CollapsingToolbarLayout) movie.findViewById(R.id.collaps_toolbar_layout)).getTitle().toString());
        TabLayout tabs = movie.findViewById(R.id.tl_info_scrolling);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Songs", tabs.getTabAt(0).getText().toString());
        assertEquals("Info", tabs.getTabAt(1).getText().toString());
        assertEquals("Dialogues", tabs.getTabAt(2).getText().toString());

        View info = tab(movie, MovieInfoFragment.class);
        assertEquals("Mitali Parasnis", ((TextView) info.findViewById(R.id.tv_director)).getText().toString());
        assertEquals("7.6/10", ((TextView) info.findViewById(R.id.tv_imdb_rating)).getText().toString());
        assertEquals("Omkar Deshbhratar\nFarida Noorani", ((TextView) info.findViewById(R.id.tv_writer)).getText().toString());

        TextView director = info.findViewById(R.id.tv_director);
        // Blanking the director field makes the refresh visible: the wait passes only once the
        // refetched value is written back.
        director.setText("");
        server.clearReceived();
        pullToRefresh(info.findViewById(R.id.swipe_refresh_movie_info));
        waitFor(() -> director.getText().toString().equals("Mitali Parasnis"));
        // The detail request carries the movie's id, 120 for Neon Monsoon.
        assertEquals("120", server.received("MovieByMovieId").get(0).get("id"));

        RecyclerView songs = tab(movie, MovieSongFragment.class).findViewById(R.id.rv_song);
        waitFor(() -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 3);
        List<String> titles = new ArrayList<>();
        // Binds each of the three items into a fresh holder with view type 0, so the titles can be
        // read without relying on the RecyclerView laying out children.
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder holder = songs.getAdapter().createViewHolder(songs, 0);
            songs.getAdapter().bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.tv_single_raw)).getText().toString());
        }
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("Neon Baarish", "Radio Pe Tu", "Rang Ki Boond")));

        View share = movie.findViewById(R.id.fab_share);
        // The share button is hidden on the first tab, Songs, and appears once the Info tab at
        // index 1 is selected.
        assertEquals(View.GONE, share.getVisibility());
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        Intent chooser = shadowOf(movie).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, and that intent's text must name the movie.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("Neon Monsoon"));

        ListView cast = info.findViewById(R.id.lv_actors);
        waitFor(() -> cast.getChildCount() == 3);
        // The second cast row opens that actor's profile, passing the name as the Actor_name
        // extra.
        cast.getChildAt(1).performClick();
        assertEquals("Leela Chitnavis", started(movie, ActorProfileActivity.class).getStringExtra("Actor_name"));

        movie.findViewById(R.id.tv_wikipedia).performClick();
        WikiLinkActivity wiki = open(movie, WikiLinkActivity.class);
        // The page loaded is the base wiki link followed by the movie's stored link part.
        assertEquals(Constant.GetWikiLink() + "Neon_Monsoon_(film)",
                shadowOf((WebView) wiki.findViewById(R.id.web_view_wiki_link)).getLastLoadedUrl());
    }

    @Test
    public void songsTabShowsNoRecordForAMovieWithoutSongsAndCachedSongsOffline() {
        // A movie with no songs shows the no-record panel on its Songs tab.
        View empty = tab(openMovie("Second Chai"), MovieSongFragment.class);
        waitFor(() -> empty.findViewById(R.id.ll_no_record).getVisibility() == View.VISIBLE);

        RecyclerView online = tab(openMovie("Neon Monsoon"), MovieSongFragment.class).findViewById(R.id.rv_song);
        // Loading Neon Monsoon online first caches its three songs for the offline open below.
        waitFor(() -> online.getAdapter() != null && online.getAdapter().getItemCount() == 3);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NavigationActivity main = openMain();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Opened through the main activity while offline, the tab shows the cached songs, and its
        // no-internet panel stays gone.
        View songs = tab(openMovie(movies(main), "Neon Monsoon"), MovieSongFragment.class);
        RecyclerView cached = songs.findViewById(R.id.rv_song);
        waitFor(() -> cached.getAdapter() != null);
        assertEquals(3, cached.getAdapter().getItemCount());
        assertEquals(View.GONE, songs.findViewById(R.id.ll_no_internet).getVisibility());
    }

    @Test
    public void actorProfileMoviesButtonListsTheActorsMoviesPagedAndCachesThem() {
        int limit = Constant.defaultLimit;
        // With a page size of 5, 13 movies are fetched at offsets 0, 5 and 10. A final request at
        // 13 ends the paging.
        Constant.defaultLimit = 5;
        try {
            ActorProfileActivity profile = openLeadActorProfile();
            server.clearReceived();
            profile.findViewById(R.id.ll_movies).performClick();
            ActorMoviesActivity screen = open(profile, ActorMoviesActivity.class);
            assertEquals("Kabir Raichand" + screen.getString(R.string.s_movie_list),
                    ((TextView) screen.findViewById(R.id.tv_header_name)).getText().toString());
            ListView list = screen.findViewById(R.id.lv_movie_list);
            pageToEnd(list, "GetMovieByActorName", 4);
            assertEquals(Arrays.asList("0", "5", "10", "13"), offsets("GetMovieByActorName"));
            assertEquals(13, rows(list).size());
            assertEquals("Monsoon Metro", rows(list).get(0));
            assertEquals("Brass Lanterns", rows(list).get(12));
            ArrayList<MovieInfo> cached = new DatabaseHelper(screen).findMoviesByActors("Kabir Raichand");
            assertEquals(13, cached.size());
            // The cached rows follow the list's order, and each keeps its wiki link part.
            assertEquals("Neon_Monsoon_(film)", cached.get(rows(list).indexOf("Neon Monsoon")).wikiLink);
        } finally {
            Constant.defaultLimit = limit;
        }
    }

    @Test
    public void moviesByActorsListsActorsAndAPickedActorsMovies() {
        MovieSearchActivity movies = openFromDrawer(R.id.nav_movies, MovieSearchActivity.class);
        movies.findViewById(R.id.tv_movies_by_actor).performClick();
        MoviesByActors screen = open(movies, MoviesByActors.class);
        ListView actors = screen.findViewById(R.id.pin_listview);
        waitFor(() -> actors.getAdapter() != null && actors.getAdapter().getCount() > 0);
        int index = -1;
        // Scans every actor row for the name and keeps the last matching position.
        for (int i = 0; i < actors.getAdapter().getCount(); i++)
            if ("Kabir Raichand".equals(((TextView) actors.getAdapter().getView(i, null, actors).findViewById(R.id.tv_single_raw)).getText().toString()))
                index = i;
        actors.performItemClick(null, index, 0);
        ListView list = screen.findViewById(R.id.lv_movies);
        waitFor(() -> rows(list).size() == 13);
        assertTrue(rows(list).containsAll(Arrays.asList("Monsoon Metro", "Brass Lanterns")));
        assertEquals("Kabir Raichand" + screen.getString(R.string.s_movie_list),
                ((TextView) screen.findViewById(R.id.tv_header_name)).getText().toString());
    }

    @Test
    public void profileDebutMovieRowShowsThatMovie() {
        ActorProfileActivity profile = openLeadActorProfile();
        View debut = profile.findViewById(R.id.tr_debut_movie);
        waitFor(() -> debut.getVisibility() == View.VISIBLE);
        DatabaseHelper db = new DatabaseHelper(profile);
        // Clearing the browse cache first means the debut screen cannot read the movie from it.
        db.clearScrollMovies();
        debut.performClick();
        DebutMovieActivity screen = open(profile, DebutMovieActivity.class);
        assertEquals("Brass Lanterns", ((TextView) screen.findViewById(R.id.tv_header_name)).getText().toString());
        ListView list = screen.findViewById(R.id.lv_movie_list);
        waitFor(() -> rows(list).size() > 0);
        assertEquals(Arrays.asList("Brass Lanterns"), rows(list));
        assertEquals(1, db.findMoviesByName("Brass Lanterns").size());
        // The fetched debut movie can be found by name in the database, but it is not added back
        // to the emptied browse cache.
        assertTrue(db.getScrollMovies().isEmpty());
    }
}
