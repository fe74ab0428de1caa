/*
 * Robolectric tests that drive the settings, theme and help screens and check that each choice
 * reaches AppPreferences, the alarm manager or the notification service, and that a later screen
 * reads it back. Tests seed preferences through the shared application context, open a screen,
 * click or select views, then idle the main looper so queued callbacks run before asserting.
 * Static helpers read switch state, background colours and a channel-sum brightness, and that sum
 * backs the dark-mode readability checks.
 */
package com.EvvaVan.SalmanKhan;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.Activity.ActorProfileActivity;
import com.EvvaVan.SalmanKhan.Activity.HelpActivity;
import com.EvvaVan.SalmanKhan.Activity.NavigationActivity;
import com.EvvaVan.SalmanKhan.Activity.SettingActivity;
import com.EvvaVan.SalmanKhan.Activity.ThemeSelectActivity;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.Fragment.Profile.ActorNameListFragment;
import com.EvvaVan.SalmanKhan.Service.BirthdayNotificationReceiver;
import com.EvvaVan.SalmanKhan.Service.DailyAlarmReceiver;
import com.EvvaVan.SalmanKhan.Service.NotificationService;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {
    /**
     * All AppPreferences reads and writes in these tests go through this application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Casting to CompoundButton lets one helper serve both switches and radio buttons; another
     * view type with that id throws ClassCastException.
     */
    private static boolean checked(SettingActivity s, int id) {
        return ((CompoundButton) s.findViewById(id)).isChecked();
    }

    /**
     * Schedules a birthday notification with fixed arguments, then counts scheduled alarms whose
     * saved intent targets BirthdayNotificationReceiver, so other alarms stay out. The first test
     * expects 0 while the birthday switch is off and 1 after it is turned on.
     */
    private int birthdayAlarms() {
        new DailyAlarmReceiver().scheduleBirthdayNotification(context, "Zoya Ambrekar", "01/01/1990", "h", "p", "actor", 2030, 0, 1, 7);
        int n = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
            if (BirthdayNotificationReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName()))
                n++;
        return n;
    }

    /**
     * Resolves the attribute through this activity's theme, so it reflects the theme in force when
     * the activity was created; an unresolved attribute gives 0. The colour is read before recycle
     * releases the array.
     */
    private int colorAttr(android.app.Activity a, int attr) {
        TypedArray t = a.obtainStyledAttributes(new int[]{attr});
        int color = t.getColor(0, 0);
        t.recycle();
        return color;
    }

    @Test
    public void settingsShowStoredValuesAndStoreChangesWhereTheyAreRead() {
        // Non-default values are stored first so the screen is seen to show stored values: 30
        // checks the monthly radio and a from-time of 4 selects spinner position 4.
        AppPreferences.setUpdate(context, 30);
        AppPreferences.setBirthdayNotification(context, false);
        AppPreferences.setAutoPlay(context, true);
        AppPreferences.setFromTime(context, 4);
        SettingActivity s = openFromDrawer(R.id.nav_setting, SettingActivity.class);
        assertEquals(s.getString(R.string.setting_header), ((TextView) s.findViewById(R.id.tv_header_name)).getText().toString());
        assertTrue(checked(s, R.id.radio_every_month));
        assertFalse(checked(s, R.id.switch_birthday_notification));
        assertTrue(checked(s, R.id.switch_release_notification));
        assertTrue(checked(s, R.id.switch_auto_play));
        assertEquals(4, ((Spinner) s.findViewById(R.id.spinner_from)).getSelectedItemPosition());
        assertEquals(2, ((Spinner) s.findViewById(R.id.spinner_to)).getSelectedItemPosition());
        assertEquals(View.GONE, s.findViewById(R.id.switch_notification).getVisibility());
        assertEquals(0, birthdayAlarms());

        s.findViewById(R.id.radio_every_week).performClick();
        s.findViewById(R.id.switch_birthday_notification).performClick();
        s.findViewById(R.id.switch_release_notification).performClick();
        s.findViewById(R.id.switch_auto_play).performClick();
        ((Spinner) s.findViewById(R.id.spinner_to)).setSelection(0);
        // The spinner reaches its listener through the main looper, so it is idled before
        // preferences are read.
        shadowOf(s.getMainLooper()).idle();
        // Weekly is stored as 7, as monthly is stored as 30 above.
        assertEquals(7, AppPreferences.getUpdate(context));
        assertFalse(AppPreferences.isMovieReleaseNotification(context));
        assertFalse(AppPreferences.isAutoPlay(context));
        assertEquals(0, AppPreferences.getToTime(context));
        assertEquals(1, birthdayAlarms());

        // A fresh screen must show every change, proving it was stored and not only held in the
        // first screen's views.
        SettingActivity again = openFromDrawer(R.id.nav_setting, SettingActivity.class);
        assertTrue(checked(again, R.id.radio_every_week));
        assertTrue(checked(again, R.id.switch_birthday_notification));
        assertFalse(checked(again, R.id.switch_release_notification));
        assertFalse(checked(again, R.id.switch_auto_play));
        assertEquals(0, ((Spinner) again.findViewById(R.id.spinner_to)).getSelectedItemPosition());
    }

    @Test
    public void chosenThemeColoursTheNextScreen() {
        SettingActivity s = openFromDrawer(R.id.nav_setting, SettingActivity.class);
        s.findViewById(R.id.rl_theme_color).performClick();
        ThemeSelectActivity themes = open(s, ThemeSelectActivity.class);
        int three = context.getResources().getColor(R.color.colorPrimary_three);
        themes.findViewById(R.id.rl_three).performClick();
        // Tapping a swatch recolours the header at once, before the theme is applied.
        assertEquals(three, ((ColorDrawable) themes.findViewById(R.id.rl_header).getBackground()).getColor());
        themes.findViewById(R.id.tv_apply_theme).performClick();
        assertEquals(3, AppPreferences.getThemeValue(context));
        NavigationActivity next = open(themes, NavigationActivity.class);
        // The new screen's colorPrimary resolves to the chosen colour, so the stored theme is
        // applied when a screen is created.
        assertEquals(three, colorAttr(next, R.attr.colorPrimary));
        ProfilesTest.tapDrawer(next, R.id.nav_setting);
        ImageView circle = open(next, SettingActivity.class).findViewById(R.id.civ_theme_color);
        assertEquals(three, ((ColorDrawable) circle.getDrawable()).getColor());
    }

    @Test
    public void darkModeSwitchRecreatesTheScreensDarkWithReadableText() {
        NavigationActivity before = openMain();
        // Captured before switching as the light reference checked below.
        int light = background(before.findViewById(R.id.ll_songlist));
        ProfilesTest.tapDrawer(before, R.id.nav_setting);
        SettingActivity s = open(before, SettingActivity.class);
        s.findViewById(R.id.switch_change_mode).performClick();
        assertEquals(1, AppPreferences.getCurrentMode(context));
        SettingActivity dark = open(s, SettingActivity.class);
        NavigationActivity main = open(s, NavigationActivity.class);
        int background = background(main.findViewById(R.id.ll_songlist));
        assertEquals(0xFFFAFAFA, light);
        // Dark means a channel sum below 3 * 0x60 = 288; the hex colour is the failure message.
        assertTrue(Integer.toHexString(background), brightness(background) < 3 * 0x60);
        assertTrue(checked(dark, R.id.switch_change_mode));

        ListView dialogues = DialoguesTest.openCategory(main, "Romance", 10).findViewById(R.id.lv_dialogues);
        // Dialogue rows load asynchronously, so the adapter is polled until it has items.
        waitFor(() -> DialoguesTest.items(dialogues) != null && DialoguesTest.items(dialogues).getCount() > 0);
        View footer = DialoguesTest.items(dialogues).getView(0, null, dialogues);
        assertReadable(((TextView) footer.findViewById(R.id.tv_movie_name)).getCurrentTextColor(), background);
        assertReadable(((TextView) footer.findViewById(R.id.tv_category)).getCurrentTextColor(), background);

        ViewGroup index = ProfilesTest.fragment(ProfilesTest.openNameLists(), ActorNameListFragment.class).getView().findViewById(R.id.index_layout);
        assertReadable(((TextView) index.getChildAt(0)).getCurrentTextColor(), background);

        ActorProfileActivity profile = ProfilesTest.openActor("Kabir Raichand");
        // The profile rows are checked against the profile's own page background.
        int page = background(profile.findViewById(R.id.cl_profile));
        for (int row : new int[]{R.id.tr_born_header, R.id.tr_birth_name_header, R.id.tr_height_header, R.id.tr_weight_header})
            assertReadable(((TextView) ((ViewGroup) profile.findViewById(row)).getChildAt(0)).getCurrentTextColor(), page);
    }

    /**
     * Passes when the text's channel sum exceeds the page's by more than 384. Example: white
     * 0xFFFFFF (765) on 0x303030 (144) differs by 621 and passes; 0x808080 (384) on black differs
     * by exactly 384 and fails. Text darker than its page always fails, as the difference is
     * negative.
     */
    private static void assertReadable(int text, int page) {
        assertTrue(Integer.toHexString(text) + " on " + Integer.toHexString(page), brightness(text) - brightness(page) > 3 * 0x80);
    }

    /**
     * Assumes a plain ColorDrawable background; any other drawable throws ClassCastException.
     */
    private static int background(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void notificationServiceTakesItsDailyTurnOnlyBetweenTheStoredFromAndToHours() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // A zone where it is now 20:30: inside 8:00 PM to 7:00 AM, outside 10:00 PM to 7:00 AM.
            long utcMinutes = System.currentTimeMillis() / 60000 % (24 * 60);
            // utcMinutes counts minutes since UTC midnight; shift is the offset in minutes that
            // makes local time 20:30, kept within -720 to 719. Example: at 10:00 UTC (600), (1230
            // - 600 + 720) mod 1440 - 720 = 630, so UTC+10:30 gives 20:30; at 22:00 UTC it is -90.
            long shift = Math.floorMod(20 * 60 + 30 - utcMinutes + 12 * 60, 24 * 60) - 12 * 60;
            // SimpleTimeZone takes the offset in milliseconds and has no daylight saving; the id
            // is only a label.
            TimeZone.setDefault(new SimpleTimeZone((int) shift * 60000, "UTC" + shift + "min"));
            // Read after the zone change, so this is today's day of month in the shifted zone, the
            // value the service later stores.
            int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            AppPreferences.setBackgroundUpdateDate(context, today);
            SettingActivity s = openFromDrawer(R.id.nav_setting, SettingActivity.class);
            ((Spinner) s.findViewById(R.id.spinner_from)).setSelection(4);
            shadowOf(Looper.getMainLooper()).idle();

            shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
            Robolectric.buildService(NotificationService.class).create();
            // Advancing the clock one minute past the service's timer period makes a turn due;
            // 20:30 is outside the stored hours, so the display value stays 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Constant.serviceTimerMinutes + 1));
            assertEquals(0, AppPreferences.getDisplay(context));

            ((Spinner) s.findViewById(R.id.spinner_from)).setSelection(2);
            // The same service, not recreated, now stores today, so it reads the stored hours at
            // each turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Constant.serviceTimerMinutes + 1));
            assertEquals(today, AppPreferences.getDisplay(context));
        } finally {
            // Restores the zone so later tests in the JVM see the real one.
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Sums red, green and blue, ignoring alpha, for 0 to 765; 0xFFFAFAFA gives 3 * 250 = 750.
     */
    private static int brightness(int c) {
        return (c >> 16 & 0xff) + (c >> 8 & 0xff) + (c & 0xff);
    }

    @Test
    public void clearDataAsksFirstThenWipesDatabaseAndPreferencesAndPrivacyLinkOpens() {
        SettingActivity s = openFromDrawer(R.id.nav_setting, SettingActivity.class);
        File db = s.getDatabasePath("SERVICE_DB");
        assertTrue(db.exists());
        // Non-default values set here show which settings clearing resets and which survive; the
        // every-time radio stores 0.
        AppPreferences.setThemeValue(context, 2);
        s.findViewById(R.id.switch_birthday_notification).performClick();
        s.findViewById(R.id.radio_every_time).performClick();

        s.findViewById(R.id.rl_clear_data).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling leaves the database and the 0 interval untouched.
        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(s.getMainLooper()).idle();
        assertTrue(db.exists());
        assertEquals(0, AppPreferences.getUpdate(context));

        s.findViewById(R.id.rl_clear_data).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming deletes the database and resets the birthday switch and weekly interval in
        // preferences and views, while saved user info and theme 2 survive.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(s.getMainLooper()).idle();
        assertFalse(db.exists());
        assertEquals("0.00KB", ((TextView) s.findViewById(R.id.tv_size)).getText().toString());
        assertTrue(AppPreferences.isBirthdayNotification(context));
        assertTrue(checked(s, R.id.switch_birthday_notification));
        assertTrue(checked(s, R.id.radio_every_week));
        assertEquals(7, AppPreferences.getUpdate(context));
        assertTrue(AppPreferences.isUserInfoSaved(context));
        assertEquals(2, AppPreferences.getThemeValue(context));

        s.findViewById(R.id.ll_privacy_policy).performClick();
        Intent link = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(s.getString(R.string.privacy_policy_link), link.getDataString());
    }

    @Test
    public void helpShowsItsPagesAndBringsTheTutorialsBack() {
        // All four tutorial flags are set so the help screen can be seen to clear each one.
        AppPreferences.setNavigationActivity(context, true);
        AppPreferences.setInfoActivity(context, true);
        AppPreferences.setShuffleSongActivity(context, true);
        AppPreferences.setDialoguesAdapter(context, true);
        HelpActivity help = openFromDrawer(R.id.nav_help, HelpActivity.class);
        ListView list = help.findViewById(R.id.lv_help);
        String[] shown = new String[list.getAdapter().getCount()];
        for (int i = 0; i < shown.length; i++)
            shown[i] = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_help_text)).getText().toString();
        assertEquals(Arrays.asList(help.getString(R.string.help_1), help.getString(R.string.help_2),
                help.getString(R.string.help_3), help.getString(R.string.help_4)), Arrays.asList(shown));
        assertFalse(AppPreferences.isNavigationActivity(context));
        assertFalse(AppPreferences.isInfoActivity(context));
        assertFalse(AppPreferences.isShuffleSongActivity(context));
        assertFalse(AppPreferences.isDialoguesAdapter(context));
        openMain();
        // Opening the main screen sets its tutorial flag again; it is polled as it may not be set
        // at once.
        waitFor(() -> AppPreferences.isNavigationActivity(context));
    }
}
