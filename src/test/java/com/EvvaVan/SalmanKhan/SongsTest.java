/*
 * Robolectric tests that drive the song search, lyrics, favourites, local-track picker, actor
 * songs and singer songs screens through their real views. They check what the lists show, what
 * the database keeps, and which requests reach the stub server. The helpers read rows by building
 * each row with the adapter's getView and reading its title view, and they click rows through the
 * row's main layout. Searches go through the autocomplete box's search action, and scrolling
 * selects the last adapter position. Request counts and offsets are read per endpoint from
 * server.received, so tests that count requests clear them first.
 */
package com.EvvaVan.SalmanKhan;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.Activity.ActorProfileActivity;
import com.EvvaVan.SalmanKhan.Activity.ActorSongSearchActivity;
import com.EvvaVan.SalmanKhan.Activity.ActorSongsActivity;
import com.EvvaVan.SalmanKhan.Activity.FavouriteListActivity;
import com.EvvaVan.SalmanKhan.Activity.LyricsScrollingActivity;
import com.EvvaVan.SalmanKhan.Activity.NavigationActivity;
import com.EvvaVan.SalmanKhan.Activity.ProfileTabActivity;
import com.EvvaVan.SalmanKhan.Activity.SingerProfileActivity;
import com.EvvaVan.SalmanKhan.Activity.SingerSongsActivity;
import com.EvvaVan.SalmanKhan.Activity.SingerSongsSearchActivity;
import com.EvvaVan.SalmanKhan.Activity.SongSearchActivity;
import com.EvvaVan.SalmanKhan.Fragment.Audio.SongAllFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

import app.db.DatabaseHelper;
import app.model.Song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SongsTest extends AppTestBase {

    /**
     * Builds a new DatabaseHelper over the application context on every call, so each assertion
     * reads the rows the app has written up to that point.
     */
    private static DatabaseHelper db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Counts data rows only: the adapter count minus header and footer views. For example, 21
     * adapter items with one footer gives 20. A list with no adapter yet counts as 0, so waitFor
     * conditions can poll before any data arrives.
     */
    private static int rowCount(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter == null ? 0 : adapter.getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
    }

    /**
     * Joins each data row's title with a trailing newline, so a one-row list reads as "title\n".
     * The result serves both for contains checks and as the message of failed assertions.
     */
    private static String rows(ListView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rowCount(list); i++)
            shown.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_single_raw))
                    .getText()).append('\n');
        return shown.toString();
    }

    /**
     * Matches titles exactly and returns the first match. If the title is absent it throws an
     * AssertionError that lists the shown rows, rather than returning an unusable index.
     */
    private static int indexOf(ListView list, String name) {
        for (int i = 0; i < rowCount(list); i++)
            if (((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_single_raw)).getText()
                    .toString().equals(name))
                return i;
        throw new AssertionError(name + " not in " + rows(list));
    }

    private static void tapSong(ListView list, int i) {
        // Clicks the main layout of a row view freshly built by the adapter. The click therefore
        // runs whatever listener the adapter set on that layout, not the ListView's item click.
        list.getAdapter().getView(i, null, list).findViewById(R.id.ll_main_single_raw).performClick();
    }

    /**
     * Searches the view tree depth first for a TextView whose whole text equals the given string,
     * and stops at the first hit.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    private static boolean shows(Activity activity, int text) {
        // Resolves the string resource first, so the check follows the app's own wording of the
        // message.
        return shows(activity.getWindow().getDecorView(), activity.getString(text));
    }

    private static void search(SongSearchActivity screen, String text) {
        AutoCompleteTextView box = screen.findViewById(R.id.ac_textview);
        // The text is set before the search action fires, because the editor-action handling reads
        // whatever the box holds at that moment.
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void scrollToEnd(ListView list) {
        // Selects the last adapter position, footers included, to bring the end of the list into
        // view. It then idles so that any page request this triggers can run.
        list.setSelection(list.getAdapter().getCount() - 1);
        idle();
    }

    /**
     * Drains the main looper, sleeps 300 ms, and drains it again. The first pass runs posted work,
     * the sleep gives background threads time to post their results, and the second pass delivers
     * them. An interrupt becomes a RuntimeException so the test fails instead of carrying on.
     */
    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void songSearchFindsByPartOfANameCachesAndStopsPagingAtTheEnd() {
        server.clearReceived();
        SongSearchActivity screen = openFromDrawer(R.id.nav_song_search, SongSearchActivity.class);
        ListView list = screen.findViewById(R.id.lv_movie_list);
        search(screen, "itwaar");
        // The lowercase query matches mixed-case titles. The same three songs are then found in
        // the local search table under a differently cased term.
        waitFor(() -> rowCount(list) == 3);
        assertTrue(rows(list).contains("Saat Itwaar"));
        assertEquals(3, db().searchSearchSongsByName("Itwaar").size());
        // A second request for the term goes out with Offset 3, the number of rows already shown.
        // Scrolling to the end afterwards must not send a third request, which is how the test
        // sees paging stop at the end.
        waitFor(() -> server.received("GetSongByName").size() >= 2);
        assertEquals("3", server.received("GetSongByName").get(1).get("Offset"));
        scrollToEnd(list);
        assertEquals(2, server.received("GetSongByName").size());

        // An unmatched term must show the no-match message, and "a b" must show the
        // character-limit message. Both checks compare whole texts, so the resource strings must
        // appear verbatim.
        search(screen, "zzqqxx");
        waitFor(() -> shows(screen, R.string.no_match_record_found));
        search(screen, "a b");
        waitFor(() -> shows(screen, R.string.song_character_limit));

        // With no active network, the next search must be answered from the local table filled by
        // the earlier search and send no request. This passes only because the earlier results
        // were stored.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        server.clearReceived();
        search(screen, "Aakhri");
        waitFor(() -> rowCount(list) == 1);
        assertEquals("Aakhri Itwaar\n", rows(list));
        assertEquals(0, server.received("GetSongByName").size());
    }

    @Test
    public void aSongRowOpensItsLyricsWhichBecomeAFavouriteListedInFavourites() {
        SongSearchActivity screen = openFromDrawer(R.id.nav_song_search, SongSearchActivity.class);
        ListView list = screen.findViewById(R.id.lv_movie_list);
        search(screen, "Pehli Metro");
        waitFor(() -> rowCount(list) == 1);
        tapSong(list, 0);
        LyricsScrollingActivity lyrics = open(screen, LyricsScrollingActivity.class);
        // The lyrics screen shows the tapped song's lyrics, with its line break kept, and its
        // movie name in the header.
        assertEquals("Pehli metro\nPehli baarish", ((TextView) lyrics.findViewById(R.id.cust_tv_lyrics)).getText().toString());
        assertEquals("Monsoon Metro", ((TextView) lyrics.findViewById(R.id.tv_header_movie_name)).getText().toString());

        View favourite = lyrics.findViewById(R.id.btn_floating_favourite);
        // Three clicks toggle the favourite on, off and on again, and the database is checked
        // after each click. The idle between clicks lets each change settle before the next one.
        favourite.performClick();
        assertEquals(1038, db().getFavourites().get(0).getSongId());
        idle();
        favourite.performClick();
        assertEquals(0, db().getFavourites().size());
        idle();
        favourite.performClick();
        assertEquals(1, db().getFavourites().size());

        // A second favourite with empty lyrics is inserted directly, so the favourites list holds
        // one song with lyrics and one without.
        db().insertFavourite(1099, 120, "Khamosh Geet", "2021-03-26", "Rhea Desaiwal", "", "Neon Monsoon", "Hindi", "m", "a");
        NavigationActivity main = openMain();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_favourite, 0);
        // The activity is built from the intent that the drawer action started. Keeping its
        // controller lets the test pause and resume it later.
        ActivityController<FavouriteListActivity> back = Robolectric.buildActivity(FavouriteListActivity.class, started(main, FavouriteListActivity.class)).setup();
        FavouriteListActivity favourites = back.get();
        ListView shown = favourites.findViewById(R.id.lv_song_activity);
        assertTrue(rows(shown), rows(shown).contains("Pehli Metro"));
        tapSong(shown, indexOf(shown, "Pehli Metro"));
        // The favourites row passes the song to the lyrics screen as the "SongList" parcelable
        // extra, and its id must match the favourited song.
        Song song = started(favourites, LyricsScrollingActivity.class).getParcelableExtra("SongList");
        assertEquals(1038, song.getSongId());
        tapSong(shown, indexOf(shown, "Khamosh Geet"));
        // A song with empty lyrics opens with the empty panel visible and the lyrics text gone.
        LyricsScrollingActivity empty = open(favourites, LyricsScrollingActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_empty_view).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.cust_tv_lyrics).getVisibility());

        // Unfavouriting from both lyrics screens leaves no favourites. The test expects the
        // favourites list to refresh only once its activity is paused and resumed, after which it
        // has no rows and the no-data panel shows.
        empty.findViewById(R.id.btn_floating_favourite).performClick();
        idle();
        favourite.performClick();
        assertEquals(0, db().getFavourites().size());
        back.pause().resume();
        assertEquals(0, rowCount(shown));
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.ll_nodata).getVisibility());
    }

    /** The device's music: one track in the media store. */
    public static class Tracks extends ContentProvider {
        /**
         * Path returned in the provider's single row. It is static because Robolectric creates the
         * provider instance, and it must be set before the provider is registered.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Builds the cursor over the caller's projection and fills one row in a fixed order:
            // title, artist, album, path and duration in milliseconds. The values only line up if
            // the caller asks for exactly five columns in that order; the duration of 180000 ms is
            // three minutes.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Sing Along", "Tanmay Sonawala", "Karaoke", path, 180000L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aLocalTrackIsPickedPlaysAndIsRememberedForTheSong() throws Exception {
        // A real temporary file gives a path that exists. The media player shadow is given info
        // for that path with a 180000 ms length and no preparation delay, so preparing succeeds
        // and the duration reads 03:00.
        Tracks.path = File.createTempFile("sing-along", ".mp3").getAbsolutePath();
        // Registering Tracks under the media store authority routes the screen's media queries to
        // it.
        Robolectric.setupContentProvider(Tracks.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Tracks.path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        SongSearchActivity screen = openFromDrawer(R.id.nav_song_search, SongSearchActivity.class);
        ListView list = screen.findViewById(R.id.lv_movie_list);
        search(screen, "Pehli Metro");
        waitFor(() -> rowCount(list) == 1);
        tapSong(list, 0);
        LyricsScrollingActivity lyrics = open(screen, LyricsScrollingActivity.class);

        // The first click only requests READ_EXTERNAL_STORAGE. After the permission is granted,
        // the second click opens the track list.
        lyrics.findViewById(R.id.ll_list).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(lyrics).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        idle();
        lyrics.findViewById(R.id.ll_list).performClick();
        // allSongs returns null until the fragment's view exists, so the condition checks for null
        // before counting rows.
        waitFor(() -> allSongs(lyrics) != null && rowCount(allSongs(lyrics)) == 1);
        ListView tracks = allSongs(lyrics);
        assertEquals("Sing Along", ((TextView) tracks.getAdapter().getView(0, null, tracks).findViewById(R.id.tv_single_raw)).getText().toString());
        // Picking the track stores its path against song 1038, hides the track list, and shows the
        // track name with 180000 ms formatted as 03:00.
        tracks.performItemClick(tracks.getAdapter().getView(0, null, tracks), 0, 0);

        assertEquals(Tracks.path, db().getPlayerPath(1038));
        assertEquals(View.GONE, lyrics.findViewById(R.id.llSongList).getVisibility());
        assertEquals("Sing Along", ((TextView) lyrics.findViewById(R.id.tv_songname)).getText().toString());
        assertEquals("03:00", ((TextView) lyrics.findViewById(R.id.tv_total_duration)).getText().toString());

        // Reopening the same song shows the remembered track without picking it again, which shows
        // the stored path is read back.
        tapSong(list, 0);
        LyricsScrollingActivity again = open(screen, LyricsScrollingActivity.class);
        assertEquals("Sing Along", ((TextView) again.findViewById(R.id.tv_songname)).getText().toString());
    }

    /**
     * Returns the list of the first SongAllFragment whose view has been created, or null when none
     * has one yet.
     */
    private static ListView allSongs(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof SongAllFragment && fragment.getView() != null)
                return fragment.getView().findViewById(R.id.lv_song_list);
        return null;
    }

    @Test
    public void actorHintsWithCountsLeadToTheActorsPagedSongs() {
        ActorSongSearchActivity screen = openFromDrawer(R.id.nav_actor_songs, ActorSongSearchActivity.class);
        ListView names = screen.findViewById(R.id.pin_listview);
        waitFor(() -> rowCount(names) > 0);
        int kabir = indexOf(names, "Kabir Raichand");
        View row = names.getAdapter().getView(kabir, null, names);
        // Each name hint shows its song count in parentheses, here 30.
        assertEquals("(30)", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
        server.clearReceived();
        names.performItemClick(row, kabir, 0);
        ListView songs = screen.findViewById(R.id.lv_song);
        // Choosing a name sends GetSongEndPoint with that name as searchTerm and shows a first
        // page of 20 rows. Scrolling asks with Offset 20 and brings the total to 30.
        waitFor(() -> rowCount(songs) == 20);
        assertEquals("Kabir Raichand", server.received("GetSongEndPoint").get(0).get("searchTerm"));
        scrollToEnd(songs);
        waitFor(() -> rowCount(songs) == 30);
        assertEquals("20", server.received("GetSongEndPoint").get(1).get("Offset"));
        // A third scroll sends one more request that adds no rows. Any further scrolling sends
        // nothing, so paging stops once the end is reached.
        scrollToEnd(songs);
        waitFor(() -> server.received("GetSongEndPoint").size() == 3);
        scrollToEnd(songs);
        assertEquals(3, server.received("GetSongEndPoint").size());
        assertEquals(30, rowCount(songs));
    }

    @Test
    public void singerHintsLeadToTheSingersSongs() {
        server.clearReceived();
        SingerSongsSearchActivity screen = openFromDrawer(R.id.nav_singer_songs, SingerSongsSearchActivity.class);
        ListView names = screen.findViewById(R.id.pin_listview);
        waitFor(() -> rowCount(names) > 0);
        int tanmay = indexOf(names, "Tanmay Sonawala");
        names.performItemClick(names.getAdapter().getView(tanmay, null, names), tanmay, 0);
        ListView songs = screen.findViewById(R.id.lv_song);
        waitFor(() -> rowCount(songs) == 10);
        // The singer's songs are requested from GetSongBySinger with the chosen name as
        // searchTerm, and the first page holds 10 rows.
        assertEquals("Tanmay Sonawala", server.received("GetSongBySinger").get(0).get("searchTerm"));
    }

    private static RecyclerView profileList(ProfileTabActivity tabs, int position) {
        ((ViewPager) tabs.findViewById(R.id.profile_view_pager)).setCurrentItem(position);
        Fragment[] shown = new Fragment[1];
        waitFor(() -> {
            List<Fragment> fragments = tabs.getSupportFragmentManager().getFragments();
            shown[0] = fragments.size() > position ? fragments.get(position) : null;
            return shown[0] != null && shown[0].getView() != null;
        });
        return shown[0].getView().findViewById(R.id.recycler_view);
    }

    private static void tapProfile(RecyclerView list, String name) {
        // Only attached RecyclerView children are searched, so a profile that is not laid out yet
        // is reported as not shown.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_single_raw);
            if (title != null && title.getText().toString().equals(name)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not shown");
    }

    @Test
    public void actorAndSingerProfilesOpenTheirSongs() {
        server.clearReceived();
        ProfileTabActivity tabs = openFromDrawer(R.id.nav_profiles, ProfileTabActivity.class);
        tapProfile(profileList(tabs, 0), "Kabir Raichand");
        ActorProfileActivity actor = open(tabs, ActorProfileActivity.class);
        actor.findViewById(R.id.ll_songs).performClick();
        ActorSongsActivity actorSongs = open(actor, ActorSongsActivity.class);
        ListView list = actorSongs.findViewById(R.id.lv_movie_list);
        // The actor's songs screen opened from the profile shows a first page of 20 rows.
        waitFor(() -> rowCount(list) == 20);

        tapProfile(profileList(tabs, 1), "Kunal Amritkar");
        SingerProfileActivity singer = open(tabs, SingerProfileActivity.class);
        singer.findViewById(R.id.tv_songs).performClick();
        SingerSongsActivity singerSongs = open(singer, SingerSongsActivity.class);
        ListView sung = singerSongs.findViewById(R.id.lv_movie_list);
        waitFor(() -> rowCount(sung) == 12);
        // The singer's songs page at 12 rows, so the next request carries Offset 12. The last
        // assertion checks that no GetSongEndPoint request was sent with the singer's name.
        scrollToEnd(sung);
        waitFor(() -> server.received("GetSongBySinger").size() == 2);
        assertEquals("12", server.received("GetSongBySinger").get(1).get("Offset"));
        assertEquals(0, server.received("GetSongEndPoint").stream().filter(p -> "Kunal Amritkar".equals(p.get("searchTerm"))).count());
    }
}
