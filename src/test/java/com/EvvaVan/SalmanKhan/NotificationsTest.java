/*
 * Checks the notification flow: the daily alarm, the birthday and anniversary alarms it schedules,
 * the notifications they post, and the screens those notifications open. Helpers pick scheduled
 * alarms by the receiver class in their saved intent. A helper fires an alarm by sending its
 * PendingIntent and idling the main looper, so the receiver runs before the test reads the posted
 * notifications. Other tests check that the settings switches suppress and stop the notifications,
 * that a boot re-arms the daily alarm once, and that the background service replaces the stored
 * songs while the screen is off. Data prepared by ProfilesTest and the movie browse screen is
 * loaded first so the daily check has people and movies to find.
 */
package com.EvvaVan.SalmanKhan;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.PowerManager;
import android.support.design.widget.CollapsingToolbarLayout;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.Activity.ActorProfileActivity;
import com.EvvaVan.SalmanKhan.Activity.DirectMovieListActivity;
import com.EvvaVan.SalmanKhan.Activity.InfoScrollingActivity;
import com.EvvaVan.SalmanKhan.Activity.MovieSearchActivity;
import com.EvvaVan.SalmanKhan.Activity.NavigationActivity;
import com.EvvaVan.SalmanKhan.Activity.SettingActivity;
import com.EvvaVan.SalmanKhan.Activity.SingerProfileActivity;
import com.EvvaVan.SalmanKhan.Adapter.MovieListAdapter;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.Service.BirthdayNotificationReceiver;
import com.EvvaVan.SalmanKhan.Service.DailyAlarmReceiver;
import com.EvvaVan.SalmanKhan.Service.NotificationService;
import com.EvvaVan.SalmanKhan.Service.Notification_receiver;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static com.EvvaVan.SalmanKhan.ProfilesTest.app;
import static com.EvvaVan.SalmanKhan.ProfilesTest.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationsTest extends AppTestBase {

    /**
     * Keeps only the alarms whose saved intent targets the given receiver class, in the order the
     * alarm manager reports them.
     */
    static List<ScheduledAlarm> alarms(Class<?> receiver) {
        List<ScheduledAlarm> out = new ArrayList<>();
        for (ScheduledAlarm a : shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
            if (receiver.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
                out.add(a);
        return out;
    }

    static void fire(ScheduledAlarm alarm) throws Exception {
        alarm.operation.send();
        // Sending only queues the broadcast. Idling the main looper runs the receiver before the
        // caller inspects notifications or alarms.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void runDailyAlarm() throws Exception {
        List<ScheduledAlarm> daily = alarms(DailyAlarmReceiver.class);
        // Exactly one daily alarm must be armed before it is fired.
        assertEquals(1, daily.size());
        fire(daily.get(0));
    }

    static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Matches on String.valueOf of the title, so a notification without a title compares as the
     * text null and never matches a real name.
     */
    static Notification titled(String title) {
        for (Notification n : notifications())
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return n;
        throw new AssertionError("no notification " + title);
    }

    /**
     * Sends the tap intent and returns the activity it started, read from the application because
     * the notification has no activity of its own.
     */
    static Intent tapNotification(Notification n) throws Exception {
        n.contentIntent.send();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(intent != null);
        return intent;
    }

    static void browseMovies() {
        openFromDrawer(R.id.nav_movies, MovieSearchActivity.class);
        // Waits until movie 108, the anniversary movie in the stub data, is cached, because the
        // anniversary check reads the database.
        waitFor(() -> !db().findMoviesById(108).isEmpty());
    }

    static String extra(ScheduledAlarm a, String key) {
        return String.valueOf(shadowOf(a.operation).getSavedIntent().getExtras().get(key));
    }

    @Test
    public void dailyAlarmPostsTodaysBirthdaysThatOpenTheProfile() throws Exception {
        ProfilesTest.openNameLists();
        runDailyAlarm();
        List<String> names = new ArrayList<>();
        // Records each birthday alarm's type and name extras before firing it, so a failing
        // assertion lists every scheduled person.
        for (ScheduledAlarm a : alarms(BirthdayNotificationReceiver.class)) {
            names.add(extra(a, "type") + ":" + extra(a, "name"));
            fire(a);
        }
        assertTrue(names.toString(), names.contains("Actor:Zoya Ambrekar"));
        assertTrue(names.toString(), names.contains("Singer:Kunal Amritkar"));

        Notification zoya = titled("Zoya Ambrekar");
        assertTrue(zoya.extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith("Pehla Itwaar & More"));
        Intent open = tapNotification(zoya);
        assertEquals(ActorProfileActivity.class.getName(), open.getComponent().getClassName());
        ActorProfileActivity profile = Robolectric.buildActivity(ActorProfileActivity.class, open).setup().get();
        waitFor(() -> ProfilesTest.text(profile, R.id.tv_nick_name).equals("Zoya"));
        profile.onBackPressed();
        assertTrue(profile.isFinishing());
        // Leaving a profile opened from a notification finishes it and starts the main screen. The
        // mask checks only the clear-task bit among the intent's flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, started(profile, NavigationActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Intent singer = tapNotification(titled("Kunal Amritkar"));
        assertEquals(SingerProfileActivity.class.getName(), singer.getComponent().getClassName());
        assertEquals("Kunal Amritkar", singer.getStringExtra("Singer_name"));
        // Singer notifications open the singer profile and mark the start with the
        // isFromNotification extra.
        assertTrue(singer.getBooleanExtra("isFromNotification", false));
    }

    @Test
    public void dailyAlarmPostsTheAnniversaryThatOpensTheMovie() throws Exception {
        browseMovies();
        // On some days a fixed release date of the stub data shares today's day: keep 108 the day's only anniversary.
        try (SQLiteDatabase movies = db().getWritableDatabase()) {
            // substr(date, 6, 5) takes the MM-dd part of a yyyy-MM-dd date. Dropping the first
            // five characters of today's ISO date gives the same form, so the two can be compared
            // directly.
            movies.delete("TBL_MOVIE", "mid <> 108 AND substr(mrelesedate, 6, 5) = ?", new String[]{LocalDate.now().toString().substring(5)});
        }
        runDailyAlarm();
        List<ScheduledAlarm> anniversary = alarms(Notification_receiver.class);
        assertEquals(1, anniversary.size());
        // A single anniversary carries a one-id list, and tapping its notification opens that
        // movie's detail screen directly.
        assertEquals(List.of(108), shadowOf(anniversary.get(0).operation).getSavedIntent().getIntegerArrayListExtra("ID_LIST"));
        fire(anniversary.get(0));
        Notification n = titled("Movie Anniversary");
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Silver Kite Summer"));
        Intent open = tapNotification(n);
        assertEquals(InfoScrollingActivity.class.getName(), open.getComponent().getClassName());
        InfoScrollingActivity movie = Robolectric.buildActivity(InfoScrollingActivity.class, open).setup().get();
        assertEquals("Silver Kite Summer", ((CollapsingToolbarLayout) movie.findViewById(R.id.collaps_toolbar_layout)).getTitle().toString());
    }

    @Test
    public void severalAnniversariesOpenTheMovieList() throws Exception {
        browseMovies();
        // Adds a second movie released on today's month and day in another year. The insert
        // reports one row.
        assertEquals(1, db().insertMovie(900, LocalDate.now().withYear(2000).toString(), "Kite Returns", "Kabir Raichand", "u", "m", "plot", "dir",
                "Hindi", "India", "awards", "writer", "U", "120 min", "Drama", "70", "7.0", "900", "", "d", 1));
        runDailyAlarm();
        fire(alarms(Notification_receiver.class).get(0));
        Notification n = titled("Movie Anniversary");
        String text = n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString();
        // With two anniversaries the full text names both movies, and the added one carries the
        // other-year label.
        assertTrue(text, text.contains("Silver Kite Summer") && text.contains("Kite Returns - " + app().getString(R.string.other_year)));
        Intent open = tapNotification(n);
        assertEquals(DirectMovieListActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getIntegerArrayListExtra("ID_LIST").containsAll(List.of(108, 900)));
        ListView list = Robolectric.buildActivity(DirectMovieListActivity.class, open).setup().get().findViewById(R.id.lv_main);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_single_raw)).getText().toString());
        assertTrue(rows.toString(), rows.containsAll(List.of("Silver Kite Summer", "Kite Returns")));
        // Clearing the filter (a null constraint) shows every movie again.
        MovieListAdapter movies = (MovieListAdapter) list.getAdapter();
        // The filter matches lowercase text, so the mixed-case title Kite Returns is the only row
        // kept.
        movies.getFilter().filter("kite returns");
        waitFor(() -> movies.getCount() == 1);
        movies.getFilter().filter(null);
        waitFor(() -> movies.getCount() == rows.size());
    }

    @Test
    public void settingsOffStopTheNotifications() throws Exception {
        browseMovies();
        ProfilesTest.openNameLists();
        runDailyAlarm();
        ScheduledAlarm anniversary = alarms(Notification_receiver.class).get(0);
        ScheduledAlarm birthday = alarms(BirthdayNotificationReceiver.class).get(0);

        SettingActivity settings = openFromDrawer(R.id.nav_setting, SettingActivity.class);
        ((CompoundButton) settings.findViewById(R.id.switch_release_notification)).setChecked(false);
        ((CompoundButton) settings.findViewById(R.id.switch_birthday_notification)).setChecked(false);
        // Both switches write through to the stored preferences as soon as they change.
        assertFalse(AppPreferences.isMovieReleaseNotification(app()) || AppPreferences.isBirthdayNotification(app()));
        fire(anniversary);
        fire(birthday);
        // The alarms were scheduled while the switches were on. Firing them now posts nothing, so
        // each receiver reads the setting when it runs.
        assertTrue(notifications().isEmpty());

        AlarmManager alarmManager = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm a : alarms(Notification_receiver.class)) alarmManager.cancel(a.operation);
        for (ScheduledAlarm a : alarms(BirthdayNotificationReceiver.class)) alarmManager.cancel(a.operation);
        // With the stored check dates reset to 0, the next daily run repeats both checks. With
        // both settings off it must schedule no alarm of either kind.
        AppPreferences.setAnniversaryCheckDate(app(), 0);
        AppPreferences.setBirthDateCheck(app(), 0);
        runDailyAlarm();
        assertTrue(alarms(Notification_receiver.class).isEmpty());
        assertTrue(alarms(BirthdayNotificationReceiver.class).isEmpty());
    }

    @Test
    public void bootReArmsTheDailyAlarmOnceForBirthdaysAlone() {
        // Birthday notifications stay on, so a boot must still arm the daily alarm.
        AppPreferences.setMovieReleaseNotification(app(), false);
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        List<ScheduledAlarm> daily = alarms(DailyAlarmReceiver.class);
        assertEquals(1, daily.size());
        assertEquals(AlarmManager.INTERVAL_DAY, daily.get(0).interval);
        // A second boot keeps a single daily alarm instead of adding another.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alarms(DailyAlarmReceiver.class).size());
    }

    @Test
    public void bootArmsNothingWithBothSettingsOff() {
        AppPreferences.setMovieReleaseNotification(app(), false);
        AppPreferences.setBirthdayNotification(app(), false);
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alarms(DailyAlarmReceiver.class).isEmpty());
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so none is held for
        // the daily receiver under this request code.
        assertTrue(PendingIntent.getBroadcast(app(), 123, new Intent(app(), DailyAlarmReceiver.class), PendingIntent.FLAG_NO_CREATE) == null);
    }

    @Test
    public void serviceRefreshesTheSongsWhenTheScreenIsOff() {
        Constant.isFirstRun = false;
        // A song that the refresh must remove, showing the stored songs are replaced, not merged.
        db().insertSong(9999, 1, "Stale Song", "2000-01-01", "x", "l", "", "", "", "m", "Hindi", "mu", "a");
        // A non-interactive screen is the condition for the background refresh.
        shadowOf((PowerManager) app().getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        // Advances the looper just past the service's timer period so its scheduled task runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Constant.serviceTimerMinutes + 1));
        // The refresh records the day of the month it ran, which the test waits on before reading
        // the songs.
        waitFor(() -> AppPreferences.getBackgroundUpdateDate(app()) == LocalDate.now().getDayOfMonth());
        assertEquals(30, db().getSongs().size());
        assertTrue(db().getSongs().stream().noneMatch(s -> s.getSongId() == 9999));
        assertFalse(Constant.isFirstRun);
    }
}
