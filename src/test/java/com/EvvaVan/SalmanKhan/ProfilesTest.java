/*
 * Robolectric tests for the actor and singer name lists, their paged loading from the stub server
 * and database cache, the profile screens and the upcoming birthday tabs. Helpers find a fragment
 * by class, scroll a RecyclerView row into view and idle the main looper so it is bound, then tap
 * and idle again. Going offline means clearing the active network info. Some tests change shared
 * static settings, Constant.songLimit and the "stub.server.url" system property, and restore them
 * in finally blocks so later tests see the defaults.
 */
package com.EvvaVan.SalmanKhan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.Activity.ActorDialoguesActivity;
import com.EvvaVan.SalmanKhan.Activity.ActorMoviesActivity;
import com.EvvaVan.SalmanKhan.Activity.ActorProfileActivity;
import com.EvvaVan.SalmanKhan.Activity.ActorSongSearchActivity;
import com.EvvaVan.SalmanKhan.Activity.ActorSongsActivity;
import com.EvvaVan.SalmanKhan.Activity.BirthdayCardActivity;
import com.EvvaVan.SalmanKhan.Activity.DebutMovieActivity;
import com.EvvaVan.SalmanKhan.Activity.DialoguesByActorActivity;
import com.EvvaVan.SalmanKhan.Activity.InfoScrollingActivity;
import com.EvvaVan.SalmanKhan.Activity.MovieSearchActivity;
import com.EvvaVan.SalmanKhan.Activity.NavigationActivity;
import com.EvvaVan.SalmanKhan.Activity.ProfileTabActivity;
import com.EvvaVan.SalmanKhan.Activity.SingerProfileActivity;
import com.EvvaVan.SalmanKhan.Activity.SingerSongsActivity;
import com.EvvaVan.SalmanKhan.Activity.SingerSongsSearchActivity;
import com.EvvaVan.SalmanKhan.Activity.UpcomingBirthdayTabActivity;
import com.EvvaVan.SalmanKhan.Activity.WikiLinkActivity;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.Fragment.Profile.ActorNameListFragment;
import com.EvvaVan.SalmanKhan.Fragment.Profile.SingerNameListFragment;
import com.EvvaVan.SalmanKhan.Fragment.UpcomingBirthday.ActorBirthdayListFragment;
import com.EvvaVan.SalmanKhan.Fragment.UpcomingBirthday.SingerBirthdayListFragment;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.db.DatabaseHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfilesTest extends AppTestBase {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static DatabaseHelper db() {
        // A new helper is built on the application context for every call. Tests use it to read
        // what the screens cached.
        return new DatabaseHelper(app());
    }

    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> c) {
        // Returns the first fragment of the class in the support fragment manager, or throws
        // AssertionError so a missing tab fails clearly.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError("no " + c.getSimpleName());
    }

    static RecyclerView list(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    static View row(RecyclerView rv, int position) {
        // Scrolling alone does not bind the holder until the looper runs. Without the idle,
        // findViewHolderForAdapterPosition returns null and itemView throws.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(RecyclerView rv, String name) {
        // A linear scan that binds each row in turn. Rows without a tv_single_raw view, such as
        // section headers, are skipped. If no row matches, an AssertionError names the missing
        // row.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(rv, i);
            TextView t = v.findViewById(R.id.tv_single_raw);
            // contentEquals compares against the CharSequence directly, so styled text still
            // matches by characters.
            if (t != null && name.contentEquals(t.getText())) return v;
        }
        throw new AssertionError("no row " + name);
    }

    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tapDrawer(NavigationActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    static ProfileTabActivity openNameLists() {
        ProfileTabActivity tabs = openFromDrawer(R.id.nav_profiles, ProfileTabActivity.class);
        // Each list is scrolled to its end again and again until the preference flag says every
        // page has arrived. Reaching the end is what asks for the next page.
        scrollToEnd(list(fragment(tabs, ActorNameListFragment.class), R.id.recycler_view), () -> AppPreferences.isActorProfileName(tabs));
        scrollToEnd(list(fragment(tabs, SingerNameListFragment.class), R.id.recycler_view), () -> AppPreferences.isSingerProfileName(tabs));
        return tabs;
    }

    static void scrollToEnd(RecyclerView rv, BooleanSupplier allFetched) {
        waitFor(() -> {
            // The adapter is null until the first page arrives, so the first polls only check the
            // flag.
            if (rv.getAdapter() != null) rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return allFetched.getAsBoolean();
        });
    }

    static ActorProfileActivity openActor(String name) {
        ProfileTabActivity tabs = openNameLists();
        tap(row(list(fragment(tabs, ActorNameListFragment.class), R.id.recycler_view), name));
        return open(tabs, ActorProfileActivity.class);
    }

    static <T extends Activity> T openAndIdle(Activity from, Class<T> screen) {
        T opened = open(from, screen);
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    static void offline() {
        // With no active network info, the app's connectivity check sees no connection.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void nameListsFillFromServerJumpByIndexAndOpenProfiles() {
        ProfileTabActivity tabs = openNameLists();
        RecyclerView actors = list(fragment(tabs, ActorNameListFragment.class), R.id.recycler_view);
        // The stub server supplies 8 actors, and the same 8 must be stored in the database.
        assertEquals(8, actors.getAdapter().getItemCount());
        View first = row(actors, 0);
        assertEquals("Arjun Talwarkar", ((TextView) first.findViewById(R.id.tv_single_raw)).getText().toString());
        assertEquals("21/12/1975", ((TextView) first.findViewById(R.id.tv_count)).getText().toString());
        // The first row starts its section, so its header is shown.
        assertEquals(View.VISIBLE, first.findViewById(R.id.header_text).getVisibility());
        assertEquals(8, db().getAllActors().size());

        View index = fragment(tabs, ActorNameListFragment.class).getView().findViewById(R.id.index_layout);
        LinearLayoutManager layout = (LinearLayoutManager) actors.getLayoutManager();
        assertTrue(layout.findLastVisibleItemPosition() < 7);
        // A touch at the bottom pixel of the index bar (height - 1) jumps to the last letter. That
        // brings position 7, the last actor, into view, when before the touch it was below the
        // visible rows.
        index.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, index.getHeight() - 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, layout.findLastVisibleItemPosition());
        assertEquals("Zoya Ambrekar", ((TextView) actors.findViewHolderForAdapterPosition(7).itemView
                .findViewById(R.id.tv_single_raw)).getText().toString());

        tap(row(actors, "Kabir Raichand"));
        assertEquals("Kabir Raichand", started(tabs, ActorProfileActivity.class).getStringExtra("Actor_name"));

        RecyclerView singers = list(fragment(tabs, SingerNameListFragment.class), R.id.recycler_view);
        assertEquals(6, singers.getAdapter().getItemCount());
        tap(row(singers, "Kunal Amritkar"));
        assertEquals("Kunal Amritkar", started(tabs, SingerProfileActivity.class).getStringExtra("Singer_name"));
    }

    @Test
    public void pagingGoesOnUntilTheEmptyPageThenTheListComesFromTheCacheOffline() {
        // With a page size of 3 the offsets go 0, 3, 6, then 8: the pages hold 3, 3 and 2 rows,
        // then a request at 8 comes back empty and paging stops. The static is restored in finally
        // even if an assertion fails.
        String limit = Constant.songLimit;
        Constant.songLimit = "3";
        try {
            server.clearReceived();
            ProfileTabActivity tabs = openNameLists();
            List<String> offsets = new ArrayList<>();
            for (Map<String, String> p : server.received("GetAllProfileActor")) offsets.add(p.get("offset"));
            assertEquals(List.of("0", "3", "6", "8"), offsets);
            assertEquals(8, list(fragment(tabs, ActorNameListFragment.class), R.id.recycler_view).getAdapter().getItemCount());
            assertEquals(6, db().getAllSingers().size());
        } finally {
            Constant.songLimit = limit;
        }
        // The second half works offline. Both lists must be refilled from the database with no
        // request to the server.
        server.clearReceived();
        NavigationActivity main = openMain();
        offline();
        tapDrawer(main, R.id.nav_profiles);
        ProfileTabActivity again = open(main, ProfileTabActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, list(fragment(again, ActorNameListFragment.class), R.id.recycler_view).getAdapter().getItemCount());
        assertEquals(6, list(fragment(again, SingerNameListFragment.class), R.id.recycler_view).getAdapter().getItemCount());
        assertTrue(server.received("GetAllProfileActor").isEmpty());
    }

    @Test
    public void failedOrOfflineFirstPageShowsItsPanelAndRetryLoads() {
        NavigationActivity main = openMain();
        // Port 1 on localhost refuses connections, so every request fails until finally restores
        // the stub server's URL.
        System.setProperty("stub.server.url", "http://127.0.0.1:1");
        ProfileTabActivity tabs;
        try {
            tapDrawer(main, R.id.nav_profiles);
            tabs = open(main, ProfileTabActivity.class);
            View actorView = fragment(tabs, ActorNameListFragment.class).getView();
            waitFor(() -> actorView.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
            // A failed first page shows the no-data panel and hides the swipe-refresh list. With
            // nothing cached, the birthday tab shows no records.
            assertEquals(View.GONE, actorView.findViewById(R.id.swipe_refresh).getVisibility());
            ((Toolbar) tabs.findViewById(R.id.tool_bar_tab)).getMenu().performIdentifierAction(R.id.upcoming_birthday, 0);
            UpcomingBirthdayTabActivity empty = open(tabs, UpcomingBirthdayTabActivity.class);
            assertEquals(View.VISIBLE, fragment(empty, ActorBirthdayListFragment.class).getView()
                    .findViewById(R.id.ll_no_record).getVisibility());
        } finally {
            System.setProperty("stub.server.url", server.url());
        }
        View actorView = fragment(tabs, ActorNameListFragment.class).getView();
        // Retry runs after the URL is restored, so it loads all 8 actors and hides the panel
        // again.
        tap(actorView.findViewById(R.id.btn_retry));
        RecyclerView actors = actorView.findViewById(R.id.recycler_view);
        waitFor(() -> actors.getAdapter() != null && actors.getAdapter().getItemCount() == 8);
        assertEquals(View.GONE, actorView.findViewById(R.id.ll_no_data).getVisibility());

        NavigationActivity second = openMain();
        offline();
        tapDrawer(second, R.id.nav_profiles);
        ProfileTabActivity offlineTabs = open(second, ProfileTabActivity.class);
        // Offline, the singer tab shows its no-internet panel.
        assertEquals(View.VISIBLE, fragment(offlineTabs, SingerNameListFragment.class).getView()
                .findViewById(R.id.ll_no_internet).getVisibility());
    }

    @Test
    public void actorProfileShowsFactsAndCountsAndEachButtonOpensItsScreen() {
        NavigationActivity main = openMain();
        // The song search and dialogues-by-actor screens are visited first. The test waits until
        // their database tables contain the actor, and only then asserts the profile's counts.
        tapDrawer(main, R.id.nav_actor_songs);
        open(main, ActorSongSearchActivity.class);
        waitFor(() -> !db().searchAllNames("Actor", "Kabir Raichand").isEmpty());
        tapDrawer(main, R.id.nav_dialogues_actor);
        open(main, DialoguesByActorActivity.class);
        waitFor(() -> !db().searchAllNames("ActorByDialogues", "Kabir Raichand").isEmpty());

        ActorProfileActivity profile = openActor("Kabir Raichand");
        waitFor(() -> text(profile, R.id.tv_zodiac_sign).equals("Pisces"));
        // The age is in whole years, so it goes up only on the birthday. For example, on 13 March
        // 2025 it is 52 and on 14 March 2025 it is 53.
        int age = Period.between(LocalDate.of(1972, 3, 14), LocalDate.now()).getYears();
        assertEquals("14/03/1972 (" + age + ")", text(profile, R.id.tv_born_header));
        assertEquals("Brass Lanterns", text(profile, R.id.tv_debut_movie));
        assertEquals("Kabir Raichand", ((Toolbar) profile.findViewById(R.id.toolbar)).getTitle().toString());
        // Counts are shown in parentheses. The profile must not show its no-record panel.
        assertEquals("(13)", text(profile, R.id.tv_movie_count));
        assertEquals("(30)", text(profile, R.id.tv_song_count));
        assertEquals("(23)", text(profile, R.id.tv_dialogue_count));
        assertEquals(View.GONE, profile.findViewById(R.id.ll_no_record).getVisibility());

        tap(profile.findViewById(R.id.ll_movies));
        assertTrue(text(openAndIdle(profile, ActorMoviesActivity.class), R.id.tv_header_name).startsWith("Kabir Raichand"));
        tap(profile.findViewById(R.id.ll_songs));
        assertTrue(text(openAndIdle(profile, ActorSongsActivity.class), R.id.tv_header_name).startsWith("Kabir Raichand"));
        tap(profile.findViewById(R.id.ll_diaogues));
        assertTrue(text(openAndIdle(profile, ActorDialoguesActivity.class), R.id.tv_header_name).startsWith("Kabir Raichand"));
        tap(profile.findViewById(R.id.tr_debut_movie));
        assertEquals("Brass Lanterns", started(profile, DebutMovieActivity.class).getStringExtra("Movie_name"));
        tap(profile.findViewById(R.id.ll_wiki));
        Intent wiki = started(profile, WikiLinkActivity.class);
        // The wiki key replaces spaces with underscores. The second extra keeps the display name
        // as it is.
        assertEquals("Kabir_Raichand", wiki.getStringExtra("WikiLinkKey"));
        assertEquals("Kabir Raichand", wiki.getStringExtra("MovieWikiLinkKey"));
        ((Toolbar) profile.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.birthday_card, 0);
        assertEquals("Kabir Raichand", started(profile, BirthdayCardActivity.class).getStringExtra("name"));
    }

    @Test
    public void profileIsCachedForOfflineAndAnUnknownNameShowsNoRecord() {
        // Opening the profile once online stores it, so the offline visit at the end can show it.
        ActorProfileActivity first = openActor("Leela Chitnavis");
        waitFor(() -> text(first, R.id.tv_nick_name).equals("Leela"));

        MovieSearchActivity movies = openFromDrawer(R.id.nav_movies, MovieSearchActivity.class);
        ListView lv = movies.findViewById(R.id.lv_main);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        // The loop has no upper bound and relies on the movie title being in the list.
        for (int i = 0; ; i++) {
            View v = lv.getAdapter().getView(i, null, lv);
            if (((TextView) v.findViewById(R.id.tv_single_raw)).getText().toString().equals("Brass Lanterns")) {
                tap(v.findViewById(R.id.ll_main_single_raw));
                break;
            }
        }
        InfoScrollingActivity info = open(movies, InfoScrollingActivity.class);
        ListView cast = info.findViewById(R.id.lv_actors);
        waitFor(() -> cast.getAdapter() != null);
        for (int i = 0; ; i++) {
            View v = cast.getAdapter().getView(i, null, cast);
            // This cast member has no profile, so the profile screen shows no-record and hides its
            // info block.
            if (((TextView) v.findViewById(R.id.tv_actor_name)).getText().toString().equals("Bhavesh Gondalia")) {
                tap(v);
                break;
            }
        }
        ActorProfileActivity unknown = open(info, ActorProfileActivity.class);
        waitFor(() -> unknown.findViewById(R.id.ll_no_record).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, unknown.findViewById(R.id.ll_info).getVisibility());

        NavigationActivity main = openMain();
        offline();
        tapDrawer(main, R.id.nav_profiles);
        ProfileTabActivity tabs = open(main, ProfileTabActivity.class);
        // Offline, the list and the profile both come from the cache, and the nickname and info
        // block are still shown.
        tap(row(list(fragment(tabs, ActorNameListFragment.class), R.id.recycler_view), "Leela Chitnavis"));
        ActorProfileActivity cached = open(tabs, ActorProfileActivity.class);
        assertEquals("Leela", text(cached, R.id.tv_nick_name));
        assertEquals(View.VISIBLE, cached.findViewById(R.id.ll_info).getVisibility());
    }

    @Test
    public void singerProfileShowsSongsOnlyAndAgeAtDeath() {
        NavigationActivity main = openMain();
        tapDrawer(main, R.id.nav_singer_songs);
        open(main, SingerSongsSearchActivity.class);
        waitFor(() -> !db().searchAllNames("Singer", "Kunal Amritkar").isEmpty());

        ProfileTabActivity tabs = openNameLists();
        RecyclerView singers = list(fragment(tabs, SingerNameListFragment.class), R.id.recycler_view);
        tap(row(singers, "Kunal Amritkar"));
        SingerProfileActivity kunal = open(tabs, SingerProfileActivity.class);
        waitFor(() -> text(kunal, R.id.tv_nick_name).equals("Kunal"));
        // A singer profile has a song section only: the movie and dialogue rows are hidden.
        assertEquals("Songs by Kunal Amritkar", text(kunal, R.id.tv_songs));
        assertEquals("(12)", text(kunal, R.id.tv_song_count));
        assertEquals(View.GONE, kunal.findViewById(R.id.ll_movies).getVisibility());
        assertEquals(View.GONE, kunal.findViewById(R.id.ll_diaogues).getVisibility());
        tap(kunal.findViewById(R.id.ll_songs));
        assertEquals("Kunal Amritkar", started(kunal, SingerSongsActivity.class).getStringExtra("Singer_name"));
        tap(kunal.findViewById(R.id.ll_wiki));
        assertEquals("Kunal_Amritkar", started(kunal, WikiLinkActivity.class).getStringExtra("WikiLinkKey"));
        ((Toolbar) kunal.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.birthday_card, 0);
        assertEquals("Kunal Amritkar", started(kunal, BirthdayCardActivity.class).getStringExtra("name"));

        tap(row(singers, "Sohini Barvekar"));
        SingerProfileActivity sohini = open(tabs, SingerProfileActivity.class);
        // The death date is shown month first. The age in the born header stops at death: 8 Aug
        // 1970 to 20 Jan 2024 is 53 whole years, because January comes before the August birthday.
        waitFor(() -> text(sohini, R.id.tv_death_date).equals("01/20/2024"));
        assertEquals("08/08/1970 (53)", text(sohini, R.id.tv_born_header));
    }

    @Test
    public void upcomingBirthdaysListCachedPeopleByMonthWithTodaysMarked() {
        ProfileTabActivity tabs = openNameLists();
        ((Toolbar) tabs.findViewById(R.id.tool_bar_tab)).getMenu().performIdentifierAction(R.id.upcoming_birthday, 0);
        UpcomingBirthdayTabActivity birthdays = open(tabs, UpcomingBirthdayTabActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView actors = list(fragment(birthdays, ActorBirthdayListFragment.class), R.id.rv_upcoming_birthday);
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < actors.getAdapter().getItemCount(); i++) {
            TextView header = row(actors, i).findViewById(R.id.tv_header);
            if (header != null) headers.add(header.getText().toString());
        }
        List<String> expected = new ArrayList<>();
        // Starting from the current month, walks 12 months. (now - 1 + m) % 12 gives the 0-based
        // month and + 1 the 1-based one, and a month is kept if a cached person has a birthday in
        // it. The current month is always kept for the entry whose birthday is today. For example,
        // with now = 4, m = 8 gives (3 + 8) % 12 + 1 = 12, so December comes after August.
        int now = LocalDate.now().getMonthValue();
        for (int m = 0; m < 12; m++)
            if (List.of(3, 9, 12, 7, 1, 5, 10, now).contains((now - 1 + m) % 12 + 1))
                expected.add(Constant.monthNames.get((now - 1 + m) % 12));
        assertEquals(expected, headers);
        View zoya = row(actors, "Zoya Ambrekar");
        // This entry's age is the current year minus 1984, and its cake icon is tinted green for
        // today.
        assertEquals("(" + (LocalDate.now().getYear() - 1984) + ")", ((TextView) zoya.findViewById(R.id.tv_age)).getText().toString());
        ImageView cake = zoya.findViewById(R.id.iv_actor);
        assertEquals(ContextCompat.getColor(birthdays, R.color.green), ((PorterDuffColorFilter) cake.getColorFilter()).getColor());
        View kabir = row(actors, "Kabir Raichand");
        // The second entry's icon is grey unless today is 14 March, in which case it is green too.
        boolean kabirToday = LocalDate.now().getMonthValue() == 3 && LocalDate.now().getDayOfMonth() == 14;
        assertEquals(ContextCompat.getColor(birthdays, kabirToday ? R.color.green : R.color.gray),
                ((PorterDuffColorFilter) ((ImageView) kabir.findViewById(R.id.iv_actor)).getColorFilter()).getColor());
        // Tapping the row opens the profile, while tapping the cake icon opens the birthday card.
        tap(kabir);
        assertEquals("Kabir Raichand", started(birthdays, ActorProfileActivity.class).getStringExtra("Actor_name"));
        tap(cake);
        assertEquals("Zoya Ambrekar", started(birthdays, BirthdayCardActivity.class).getStringExtra("name"));

        RecyclerView singers = list(fragment(birthdays, SingerBirthdayListFragment.class), R.id.rv_upcoming_birthday);
        tap(row(singers, "Kunal Amritkar"));
        assertEquals("Kunal Amritkar", started(birthdays, SingerProfileActivity.class).getStringExtra("Singer_name"));
    }
}
