/*
 * Persists the app's settings and bookkeeping values in Android SharedPreferences through static
 * setter/getter pairs. The pairs are grouped into four named private files (version info,
 * day/night mode, help flags, theme) plus the app-wide default preferences file. Each setter opens
 * an editor on its group's file, stores one typed value under a fixed key and saves it. Each
 * getter reads the same key with a hard-coded fallback that applies until the first write or after
 * a clear. No values are cached here, since every call resolves the file again through the given
 * Context, so calls can come in any order from any component. A key must be read with the type it
 * was written with, because SharedPreferences throws ClassCastException on a type mismatch.
 */
package com.EvvaVan.SalmanKhan.CustomClass;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.EvvaVan.SalmanKhan.R;

public class AppPreferences {

    //app version start
    private static String serverVersionCheckDateKey = "app_version_key";
    private static String appServerVersionKey = "app_server_version_key";
    private static String newAppFunctionalityKey = "key_new_app_functionality";
    private static String serverAppLinkKey = "key_server_app_link";
    private static String serverVersionCheckDateKeyName = "app_server_version_check_date_key";
    private static String showAgainKey = "show_again_key";
    /**
     * Name of the private file that holds the version code, server version, update message, app
     * link, check date and show-again flag.
     */
    private static String appVersionPrefName = "AppVersionCode";

    /**
     * Stores the last version check time as text, and nothing here parses it. apply queues an
     * asynchronous write, then commit writes synchronously on the calling thread. So the value is
     * on disk when the method returns, and commit's success result is discarded. Most setters
     * below follow this same apply-then-commit save.
     */
    public static void setServerVersionCheckDate(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(appVersionPrefName, Activity.MODE_PRIVATE).edit();
        editor.putString(serverVersionCheckDateKeyName, key);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns a fixed timestamp literal until the first setServerVersionCheckDate.
     * getActorServiceCallDate and getActorDialogueServiceCallDate fall back to the same literal.
     */
    public static String getServerVersionCheckDate(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(appVersionPrefName, Activity.MODE_PRIVATE);
        return sharedPreferences.getString(serverVersionCheckDateKeyName, "03-01-2017 16:31:25");
    }

    public static void setAppVersionCode(Context context, int key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(appVersionPrefName, Activity.MODE_PRIVATE).edit();
        editor.putInt(serverVersionCheckDateKey, key);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns 0 until setAppVersionCode has stored a value.
     */
    public static int getAppVersion(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(appVersionPrefName, Activity.MODE_PRIVATE);
        return sharedPreferences.getInt(serverVersionCheckDateKey, 0);
    }

    public static void setServerAppLink(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(appVersionPrefName, Activity.MODE_PRIVATE).edit();
        editor.putString(serverAppLinkKey, key);
        editor.apply();
        editor.commit();
    }

    /**
     * An empty string means no link has been stored yet.
     */
    public static String getServerAppLink(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(appVersionPrefName, Activity.MODE_PRIVATE);
        return sharedPreferences.getString(serverAppLinkKey, "");
    }

    public static void setServerAppVersion(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(appVersionPrefName, Activity.MODE_PRIVATE).edit();
        editor.putString(appServerVersionKey, key);
        editor.apply();
        editor.commit();
    }

    /**
     * The server version is kept as text, and its fallback is the string "1.0". Any comparison
     * with the installed version must therefore parse or compare strings itself.
     */
    public static String getAppServerVersion(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(appVersionPrefName, Activity.MODE_PRIVATE);
        return sharedPreferences.getString(appServerVersionKey, "1.0");
    }

    public static void setNewAppFunctionality(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(appVersionPrefName, Activity.MODE_PRIVATE).edit();
        editor.putString(newAppFunctionalityKey, key);
        editor.apply();
        editor.commit();
    }

    /**
     * The fallback is the update_message string resource, resolved through the given Context on
     * every call. Until a message is stored, the text follows that Context's resources.
     */
    public static String getNewAppFunctionality(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(appVersionPrefName, Activity.MODE_PRIVATE);
        return sharedPreferences.getString(newAppFunctionalityKey, context.getString(R.string.update_message));
    }

    public static void setShowAgain(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(appVersionPrefName, Activity.MODE_PRIVATE).edit();
        editor.putBoolean(showAgainKey, value);
        editor.apply();
        editor.commit();
    }

    /**
     * Defaults to true, so only an explicit setShowAgain(false) turns the flag off.
     */
    public static boolean isShowAgain(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(appVersionPrefName, Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean(showAgainKey, true);
    }

    //app version end

    //day night mode start
    private static String currentModeKey = "key_current_mode";
    /**
     * The day/night keys all store ints in dayNightModePrefName. The mode getters fall back to 0
     * and the time getters to 2.
     */
    private static String nightModeKey = "key_night_mode";
    private static String dayModeKey = "key_day_mode";
    private static String fromTimeKey = "key_from_time";
    private static String toTimeKey = "key_to_time";
    private static String dayNightModePrefName = "DayNightModeSharedPref";

    /**
     * Stores the value as given, with no check against any set of valid modes.
     */
    public static void setCurrentMode(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(dayNightModePrefName, Activity.MODE_PRIVATE).edit();
        editor.putInt(currentModeKey, value);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns 0 until setCurrentMode runs.
     */
    public static int getCurrentMode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(dayNightModePrefName, Activity.MODE_PRIVATE);
        return sharedPreferences.getInt(currentModeKey, 0);
    }

    public static void setNightMode(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(dayNightModePrefName, Activity.MODE_PRIVATE).edit();
        editor.putInt(nightModeKey, value);
        editor.apply();
        editor.commit();
    }

    public static int getNightMode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(dayNightModePrefName, Activity.MODE_PRIVATE);
        return sharedPreferences.getInt(nightModeKey, 0);
    }

    public static void setDayMode(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(dayNightModePrefName, Activity.MODE_PRIVATE).edit();
        editor.putInt(dayModeKey, value);
        editor.apply();
        editor.commit();
    }

    public static int getDayMode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(dayNightModePrefName, Activity.MODE_PRIVATE);
        return sharedPreferences.getInt(dayModeKey, 0);
    }

    /**
     * Stores a list position rather than a clock time, following getFromTime's note. No range
     * check is made, so an out-of-range index is saved as is and only fails where it is used to
     * index the array.
     */
    public static void setFromTime(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(dayNightModePrefName, Activity.MODE_PRIVATE).edit();
        editor.putInt(fromTimeKey, value);
        editor.apply();
        editor.commit();
    }

    /**
     * From and to times are positions in from_time_value and to_time_value; both default to 2
     * (8:00 PM and 7:00 AM).
     */
    public static int getFromTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(dayNightModePrefName, Activity.MODE_PRIVATE);
        return sharedPreferences.getInt(fromTimeKey, 2);
    }

    public static void setToTime(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(dayNightModePrefName, Activity.MODE_PRIVATE).edit();
        editor.putInt(toTimeKey, value);
        editor.apply();
        editor.commit();
    }

    /**
     * Falls back to index 2 like getFromTime, but that index points into its own array, so the two
     * defaults name different times.
     */
    public static int getToTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(dayNightModePrefName, Activity.MODE_PRIVATE);
        return sharedPreferences.getInt(toTimeKey, 2);
    }

    //day night mode end

    //help preferences
    private static String showHelpPrefName = "ShowHelpSharedPref";
    /**
     * Each help flag has its own key in the ShowHelpSharedPref file. Keeping them in one separate
     * file lets clearShowHelpPrefs reset them all together.
     */
    private static String navigationActivityKey = "navigation_activity";
    private static String infoActivityKey = "info_activity";
    private static String lyricsActivityKey = "lyrics_activity";
    private static String shuffleSongActivityKey = "shuffle_song_activity";
    private static String dialoguesAdapterKey = "dialogues_adapter";

    /**
     * Each help setter marks one screen's flag, and its getter stays false until true is stored.
     */
    public static void setNavigationActivity(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(showHelpPrefName, Activity.MODE_PRIVATE).edit();
        editor.putBoolean(navigationActivityKey, value);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns false both for a fresh install and after clearShowHelpPrefs.
     */
    public static boolean isNavigationActivity(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(showHelpPrefName, Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean(navigationActivityKey, false);
    }

    public static void setInfoActivity(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(showHelpPrefName, Activity.MODE_PRIVATE).edit();
        editor.putBoolean(infoActivityKey, value);
        editor.apply();
        editor.commit();
    }

    public static boolean isInfoActivity(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(showHelpPrefName, Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean(infoActivityKey, false);
    }

    public static void setLyricsActivity(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(showHelpPrefName, Activity.MODE_PRIVATE).edit();
        editor.putBoolean(lyricsActivityKey, value);
        editor.apply();
        editor.commit();
    }

    public static boolean isLyricsActivity(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(showHelpPrefName, Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean(lyricsActivityKey, false);
    }

    public static void setShuffleSongActivity(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(showHelpPrefName, Activity.MODE_PRIVATE).edit();
        editor.putBoolean(shuffleSongActivityKey, value);
        editor.apply();
        editor.commit();
    }

    public static boolean isShuffleSongActivity(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(showHelpPrefName, Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean(shuffleSongActivityKey, false);
    }

    public static void setDialoguesAdapter(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(showHelpPrefName, Activity.MODE_PRIVATE).edit();
        editor.putBoolean(dialoguesAdapterKey, value);
        editor.apply();
        editor.commit();
    }

    public static boolean isDialoguesAdapter(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(showHelpPrefName, Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean(dialoguesAdapterKey, false);
    }

    /**
     * Removes every key in the help file, so all five help getters return false again. The
     * version, day/night, theme and default files are untouched.
     */
    public static void clearShowHelpPrefs(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(showHelpPrefName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
        editor.commit();
    }

    //theme preferences start

    private static String themePrefName = "PrefTheme";
    /**
     * The theme key is the only key in the PrefTheme file.
     */
    private static String themeValueKey = "key_theme_value";

    /**
     * Returns 0 until setThemeValue stores a value.
     */
    public static int getThemeValue(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(themePrefName, Activity.MODE_PRIVATE);
        return sharedPreferences.getInt(themeValueKey, 0);
    }

    /**
     * This setter only calls apply, unlike most of the others. A following getThemeValue sees the
     * new value from the in-memory copy at once, but the disk write may still be pending when the
     * method returns.
     */
    public static void setThemeValue(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(themePrefName, Activity.MODE_PRIVATE).edit();
        editor.putInt(themeValueKey, value);
        editor.apply();
    }

    //theme preferences end

    private static String genericKey = "key";
    /**
     * The keys from here on live in the app-wide default preferences file rather than a named one.
     */
    private static String updateKey = "update";
    /**
     * Keys without private are visible to other classes in this package, which can read or write
     * them against the default preferences directly.
     */
    static String displayKey = "key_display";
    private static String userInfoKey = "user_info_key";
    private static String birthDateCheckKey = "key_check_birth_date";
    private static String anniversaryCheckDateKey = "key_anniversary_check_date";
    private static String movieReleaseNotificationKey = "movie_release_notification_key";
    private static String pushNotificationKey = "push_notification_key";
    private static String birthdayNotificationKey = "birthday_notification_key";
    /**
     * Fallback for isAutoPlay. It is not assigned here, so it is false unless other code in the
     * package sets it before the read.
     */
    static boolean autoPlayDefault;
    static String autoPlayKey = "auto_play_key";
    private static String checkDbKey = "check_db";
    static String backgroundUpdateKey = "keyBackGroundUpdate";
    static String backgroundUpdateDateKey = "key_background_update_date";
    static String singerHintNameStoreKey = "key_isSingerHintNameStore";
    static String categoryHintNameStoreKey = "key_isCategoryHintNameStore";
    static String reqSongDateKey = "key_req_song_date";
    static String reqSongCountKey = "key_req_song_count";
    private static String actorHintNameStoreKey = "key_isActorHintNameStore";
    private static String actorServiceCallDateKey = "key_actor_service_call_date";
    private static String actorByDialoguesStoreKey = "key_isActorByDialoguesStore";
    private static String actorDialogueServiceCallDateKey = "key_actor_dialogue_service_call_date";
    static String actorProfileNameKey = "keyActorProfileName";
    static String singerProfileNameKey = "keySingerProfileName";
    private static String popularKey = "popular_key";

    /**
     * Returns the app-wide default preferences file that every accessor below uses. Any other code
     * using the default file shares these keys, so a key written there with another type makes the
     * typed getter here throw ClassCastException.
     */
    private static SharedPreferences getDefaultPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Saves only with commit, which writes synchronously on the calling thread and reports
     * success; that result is ignored.
     */
    public static void setReqSongDate(Context context, int value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putInt(reqSongDateKey, value);
        editor.commit();
    }

    /**
     * Returns 0 until setReqSongDate runs.
     */
    public static int getReqSongDate(Context context) {
        return getDefaultPreferences(context).getInt(reqSongDateKey, 0);
    }

    /**
     * Nothing here ties the count to setReqSongDate, so resetting the count when the date changes
     * is up to the caller. Both values fall back to 0.
     */
    public static void setReqSongCount(Context context, int value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putInt(reqSongCountKey, value);
        editor.commit();
    }

    public static int getReqSongCount(Context context) {
        return getDefaultPreferences(context).getInt(reqSongCountKey, 0);
    }

    /**
     * The value is an int, so the caller chooses how a date is encoded into it; it is read back
     * unchanged.
     */
    public static void setBackgroundUpdateDate(Context context, int value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putInt(backgroundUpdateDateKey, value);
        editor.commit();
    }

    /**
     * Returns 0 until setBackgroundUpdateDate runs.
     */
    public static int getBackgroundUpdateDate(Context context) {
        return getDefaultPreferences(context).getInt(backgroundUpdateDateKey, 0);
    }

    public static void setCheckDb(Context context, boolean value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putBoolean(checkDbKey, value);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns false until setCheckDb(true) is stored.
     */
    public static boolean isCheckDb(Context context) {
        return getDefaultPreferences(context).getBoolean(checkDbKey, false);
    }

    public static void setAutoPlay(Context context, boolean value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putBoolean(autoPlayKey, value);
        editor.commit();
    }

    /**
     * autoPlayDefault is read at call time, so a stored value wins and otherwise the field's
     * current value is returned.
     */
    public static boolean isAutoPlay(Context context) {
        return getDefaultPreferences(context).getBoolean(autoPlayKey, autoPlayDefault);
    }

    /**
     * Uses the key "key" as its name, so any other code in the default file using the same key
     * name shares this flag.
     */
    public static void setGenericKey(Context context, boolean value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putBoolean(genericKey, value);
        editor.apply();
        editor.commit();
    }

    /**
     * Boolean.valueOf("true") yields true, so the flag is on until false is stored.
     */
    public static boolean isKeyEnabled(Context context) {
        return getDefaultPreferences(context).getBoolean(genericKey, Boolean.valueOf("true"));
    }

    public static void setUpdate(Context context, int key) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putInt(updateKey, key);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns 7 until setUpdate stores a value.
     */
    public static int getUpdate(Context context) {
        return getDefaultPreferences(context).getInt(updateKey, 7);
    }

    public static void setDisplay(Context context, int key) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putInt(displayKey, key);
        editor.commit();
    }

    /**
     * Returns 0 until setDisplay runs.
     */
    public static int getDisplay(Context context) {
        return getDefaultPreferences(context).getInt(displayKey, 0);
    }

    public static void setUserInfo(Context context, boolean value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putBoolean(userInfoKey, value);
        editor.commit();
    }

    /**
     * Returns false until setUserInfo(true) is stored.
     */
    public static boolean isUserInfoSaved(Context context) {
        return getDefaultPreferences(context).getBoolean(userInfoKey, false);
    }

    public static void setBirthDateCheck(Context context, int value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putInt(birthDateCheckKey, value);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns 0 until setBirthDateCheck stores a value.
     */
    public static int getBirthDateCheck(Context context) {
        return getDefaultPreferences(context).getInt(birthDateCheckKey, 0);
    }

    public static void setAnniversaryCheckDate(Context context, int value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putInt(anniversaryCheckDateKey, value);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns 0 until setAnniversaryCheckDate stores a value.
     */
    public static int getAnniversaryCheckDate(Context context) {
        return getDefaultPreferences(context).getInt(anniversaryCheckDateKey, 0);
    }

    public static void setMovieReleaseNotification(Context context, boolean value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putBoolean(movieReleaseNotificationKey, value);
        editor.apply();
        editor.commit();
    }

    /**
     * The movie-release, push and birthday notification flags all default to true. Each stays on
     * until its setter stores false.
     */
    public static boolean isMovieReleaseNotification(Context context) {
        return getDefaultPreferences(context).getBoolean(movieReleaseNotificationKey, true);
    }

    public static void setPushNotification(Context context, boolean value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putBoolean(pushNotificationKey, value);
        editor.commit();
    }

    public static boolean isPushNotification(Context context) {
        return getDefaultPreferences(context).getBoolean(pushNotificationKey, true);
    }

    public static void setBirthdayNotification(Context context, boolean value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putBoolean(birthdayNotificationKey, value);
        editor.apply();
        editor.commit();
    }

    public static boolean isBirthdayNotification(Context context) {
        return getDefaultPreferences(context).getBoolean(birthdayNotificationKey, true);
    }

    public static void setBackgroundUpdate(Context context, boolean value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putBoolean(backgroundUpdateKey, value);
        editor.commit();
    }

    /**
     * Background update defaults to true, like the notification flags.
     */
    public static boolean isBackgroundUpdate(Context context) {
        return getDefaultPreferences(context).getBoolean(backgroundUpdateKey, true);
    }

    public static void setSingerHintNameStore(Context context, boolean value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putBoolean(singerHintNameStoreKey, value);
        editor.commit();
    }

    /**
     * The singer and category hint flags default to false.
     */
    public static boolean isSingerHintNameStore(Context context) {
        return getDefaultPreferences(context).getBoolean(singerHintNameStoreKey, false);
    }

    public static void setCategoryHintNameStore(Context context, boolean value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putBoolean(categoryHintNameStoreKey, value);
        editor.commit();
    }

    public static boolean isCategoryHintNameStore(Context context) {
        return getDefaultPreferences(context).getBoolean(categoryHintNameStoreKey, false);
    }

    public static void setPopular(Context context, boolean value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putBoolean(popularKey, value);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns true until setPopular(false) is stored.
     */
    public static boolean isPopular(Context context) {
        return getDefaultPreferences(context).getBoolean(popularKey, true);
    }

    /**
     * Clears the whole default file, not just the keys declared in this class. Every getter in
     * this section then returns its fallback, for example isPushNotification gives true, getUpdate
     * gives 7 and getReqSongCount gives 0.
     */
    public static void clearDefaultPrefs(Context context) {
        SharedPreferences preferences = getDefaultPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
        editor.commit();
    }

    public static void setActorHintNameStore(Context context, boolean value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putBoolean(actorHintNameStoreKey, value);
        editor.commit();
    }

    /**
     * Returns false until setActorHintNameStore(true) is stored.
     */
    public static boolean isActorHintNameStore(Context context) {
        return getDefaultPreferences(context).getBoolean(actorHintNameStoreKey, false);
    }

    public static void setActorServiceCallDate(Context context, String value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(actorServiceCallDateKey, value);
        editor.commit();
    }

    /**
     * Falls back to the same timestamp literal as getServerVersionCheckDate until a date is
     * stored.
     */
    public static String getActorServiceCallDate(Context context) {
        return getDefaultPreferences(context).getString(actorServiceCallDateKey, "03-01-2017 16:31:25");
    }

    public static void setActorByDialoguesStore(Context context, boolean value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putBoolean(actorByDialoguesStoreKey, value);
        editor.commit();
    }

    /**
     * Reads the key that setActorByDialoguesStore writes, and returns false by default.
     */
    public static boolean isActorByDialogues(Context context) {
        return getDefaultPreferences(context).getBoolean(actorByDialoguesStoreKey, false);
    }

    /**
     * Kept under its own key, so it changes independently of setActorServiceCallDate.
     */
    public static void setActorDialogueServiceCallDate(Context context, String value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(actorDialogueServiceCallDateKey, value);
        editor.commit();
    }

    /**
     * Shares the fixed timestamp fallback with the other date getters.
     */
    public static String getActorDialogueServiceCallDate(Context context) {
        return getDefaultPreferences(context).getString(actorDialogueServiceCallDateKey, "03-01-2017 16:31:25");
    }

    /**
     * Stores a boolean flag, not a name, despite the key's wording.
     */
    public static void setActorProfileName(Context context, boolean value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putBoolean(actorProfileNameKey, value);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns false until setActorProfileName(true) is stored.
     */
    public static boolean isActorProfileName(Context context) {
        return getDefaultPreferences(context).getBoolean(actorProfileNameKey, false);
    }

    /**
     * Boolean flag with the same save pattern and false default as setActorProfileName.
     */
    public static void setSingerProfileName(Context context, boolean value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putBoolean(singerProfileNameKey, value);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns false until setSingerProfileName(true) is stored.
     */
    public static boolean isSingerProfileName(Context context) {
        return getDefaultPreferences(context).getBoolean(singerProfileNameKey, false);
    }
}
