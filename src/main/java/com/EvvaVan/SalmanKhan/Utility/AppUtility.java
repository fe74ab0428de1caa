/*
 * Wraps one Context to answer device questions (active network type, VPN, screen, battery, the
 * notification time window), show Toasts and Snackbars, build and send error details, parse and
 * reformat server dates, check storage permissions, handle cache files and list device music. Many
 * public methods are aliases that forward to a single implementation, so a change in behaviour
 * belongs in that implementation. Every string date goes through parseDate, which tries the
 * patterns in DATE_PATTERNS in order, and then reformat, which returns input it cannot parse
 * unchanged. Static helpers use only their arguments, while instance methods use the held context.
 */
package com.EvvaVan.SalmanKhan.Utility;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import app.model.MovieInfo;
import app.model.Selection;
import app.model.UserInfo;
import app.network.ErrorReporter;

import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helper for network state, messages, error reports, dates, permissions, files and the
 * device's audio list
 */
public class AppUtility {

    /** Server dates: ISO release dates (a time part after the date is ignored) and US birth dates. */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd", "MM/dd/yyyy"};
    /**
     * Day/month/year output pattern shared by formatDate, reformatIsoDateToDmy,
     * reformatUsDateToDmy and getTodayDate.
     */
    private static final String DMY = "dd/MM/yyyy";
    /**
     * FileProvider authority passed to getUriForFile in shareBitmap. It must equal the authority
     * the app's FileProvider is registered under, or getUriForFile throws.
     */
    private static final String PROVIDER = "com.EvvaVan.SalmanKhan.provider";
    /**
     * Strict threshold: a battery at exactly 15 percent is not counted as low.
     */
    private static final int LOW_BATTERY_PERCENT = 15;

    /**
     * The context may be an Activity or the Application. reportError records its class name, so
     * the kind passed in shows up in reports.
     */
    private final Context context;

    public AppUtility(Context context) {
        this.context = context;
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isNetworkConnected() {
        // getActiveNetworkInfo returns null when no network is active, which gives false.
        NetworkInfo info = connectivity().getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    public boolean isVpnActive() {
        // getActiveNetwork is null with no network, and the guard keeps getNetworkCapabilities
        // from being called with null.
        Network network = connectivity().getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : connectivity().getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    public boolean isVpnConnected() {
        return isVpnActive();
    }

    /** True when the active network is anything but Wi-Fi. */
    public boolean isSlowConnection() {
        NetworkInfo info = connectivity().getActiveNetworkInfo();
        // With no active network this returns false, so being offline counts as fast. Mobile,
        // Ethernet and any type other than Wi-Fi count as slow.
        return info != null && info.getType() != ConnectivityManager.TYPE_WIFI;
    }

    public int getPageSizeForNetwork() {
        // 20 items per page off Wi-Fi, and 40 on Wi-Fi or with no network at all.
        return isSlowConnection() ? 20 : 40;
    }

    public int getMaxPageSize() {
        return 200;
    }

    public boolean isScreenOn2(Context context) {
        // Uses the Context argument, not the held field.
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    public boolean isScreenOn(Context context) {
        return isScreenOn2(context);
    }

    /** False when the battery state is unknown. */
    public boolean isBatteryLow() {
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED returns the last
        // broadcast without subscribing, so nothing needs to be unregistered.
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Integer percent, truncated. For example level 14 of scale 100 gives 14, which is low; 30
        // of 200 gives 15, which is not; 149 of 1000 gives 14, which is low. Missing extras (-1)
        // give false.
        return level >= 0 && scale > 0 && level * 100 / scale < LOW_BATTERY_PERCENT;
    }

    public boolean isNotificationTime() {
        // Hour 0–23 in the default time zone. For example, From "9:00 PM" (21) and To "7:00 AM"
        // (7) let hours 21–23 and 0–6 through; hour 12 is blocked.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Settings' From is an evening hour and its To a morning hour, so the window spans midnight.
        return hour >= settingHour(R.array.from_time_value, AppPreferences.getFromTime(context))
                || hour < settingHour(R.array.to_time_value, AppPreferences.getToTime(context));
    }

    /** The hour of day of the "h:mm AM/PM" entry at the stored position of a Settings time array. */
    private int settingHour(int array, int position) {
        // The position is the index stored by Settings; an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        String label = context.getResources().getStringArray(array)[position];
        // The hour before ':' is taken modulo 12, then 12 is added for PM: "12:30 AM" gives 0,
        // "12:00 PM" gives 12, "9:00 PM" gives 21. A label without ':' makes substring throw.
        return Integer.parseInt(label.substring(0, label.indexOf(':'))) % 12 + (label.endsWith("PM") ? 12 : 0);
    }

    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void showMessage(View view, String message) {
        showSnackbar(view, message);
    }

    /**
     * The overload without a View falls back to a long Toast.
     */
    public void showMessage(String message) {
        showLongToast(message);
    }

    public void showShortToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void showErrorMessage(String message) {
        showShortToast(message);
    }

    /** The selection carries the request URL (value) and the HTTP status (index). */
    public void reportError(String ip, String message, String method, Selection selection) {
        // Only builds an ErrorReporter from these fields and does not keep the instance. The
        // selection must not be null, because its value and index are read.
        new ErrorReporter(ip, "E", "9 " + context.getPackageName(), context.getClass().toString(), message,
                method, selection.getValue(), String.valueOf(selection.getIndex()), "");
    }

    /** The promotion SDK's request record (URL and HTTP status) reported like a Selection. */
    public void logError(String ip, String message, String method, moreapp.sdk.core.model.ApiMethod apiMethod) {
        // Copies the SDK's URL and status into a Selection, so both kinds of error share
        // reportError.
        Selection selection = new Selection();
        selection.setValue(apiMethod.url);
        selection.setIndex(apiMethod.status);
        reportError(ip, message, method, selection);
    }

    public void buildErrorReportWithUrl(String ip, String message, String method, Selection selection) {
        reportError(ip, message, method, selection);
    }

    /**
     * Reads from the Context argument, not the held field.
     */
    public StringBuilder buildShortErrorReport(Context context, String error) {
        StringBuilder report = new StringBuilder();
        report.append("App: ").append(context.getPackageName()).append('\n');
        try {
            // If the package cannot be found, the Version line is left out and the rest of the
            // report is still built.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            report.append("Version: ").append(info.versionName).append(" (").append(info.versionCode).append(")\n");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        report.append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        report.append("Android: ").append(Build.VERSION.RELEASE).append(" (SDK ").append(Build.VERSION.SDK_INT).append(")\n\n");
        report.append(error);
        return report;
    }

    /**
     * Returns null for null input or when no pattern matches.
     */
    private static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        for (String pattern : DATE_PATTERNS) {
            // A new formatter on each pass, because SimpleDateFormat is not thread-safe. Locale.US
            // keeps the parsing independent of the device language.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Strict parsing rejects "2020-13-45" instead of rolling it into a later month.
            // parse(String) ignores trailing text, so "2019-06-05T10:00:00" matches the first
            // pattern. "06/05/2019" fails at '/' and falls through to MM/dd/yyyy.
            format.setLenient(false);
            try {
                return format.parse(date);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** Returns the input unchanged when it is not a known date. */
    private static String reformat(String date, String pattern) {
        Date parsed = parseDate(date);
        // For example "2019-06-05" becomes "05/06/2019" with DMY, while "unknown" and null are
        // returned as they are.
        return parsed == null ? date : new SimpleDateFormat(pattern, Locale.US).format(parsed);
    }

    private static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    public String formatDate(String date) {
        return reformat(date, DMY);
    }

    public String formatDate(Date date) {
        // Writes the first server pattern, so the output parses back through parseDate.
        return new SimpleDateFormat(DATE_PATTERNS[0], Locale.US).format(date);
    }

    public String formatDateShortMonth(String date) {
        // Locale.US gives English month abbreviations, for example "05 Jun 2019".
        return reformat(date, "dd MMM yyyy");
    }

    public String formatDayAndMonth(String date) {
        return reformat(date, "dd MMM");
    }

    public String reformatIsoDateToDmy(String date) {
        return reformat(date, DMY);
    }

    public String reformatUsDateToDmy(String date) {
        return reformat(date, DMY);
    }

    public String getYearOf(String date) {
        return reformat(date, "yyyy");
    }

    public String getTodayDate() {
        return today(DMY);
    }

    /** Whole years from the first date to the second; 0 when either is not a known date. */
    private static int yearsBetween(String from, Date to) {
        // Only year, month and day are compared, so the time of day is ignored.
        Date start = parseDate(from);
        if (start == null || to == null) {
            return 0;
        }
        Calendar begin = Calendar.getInstance();
        begin.setTime(start);
        Calendar end = Calendar.getInstance();
        end.setTime(to);
        // For example, from "1990-08-20" to 19 Aug 2020: 30, then the same month with day 19 < 20
        // gives 29. The result goes negative when "to" is earlier than "from".
        int years = end.get(Calendar.YEAR) - begin.get(Calendar.YEAR);
        if (end.get(Calendar.MONTH) < begin.get(Calendar.MONTH)
                || (end.get(Calendar.MONTH) == begin.get(Calendar.MONTH) && end.get(Calendar.DAY_OF_MONTH) < begin.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        return years;
    }

    public int getYearsSince(String date) {
        return yearsBetween(date, new Date());
    }

    public int getAge(String birthDate) {
        return getYearsSince(birthDate);
    }

    public int getAgeFromBirthDate(String birthDate) {
        return getYearsSince(birthDate);
    }

    public int getAgeAtDeath(String birthDate, String deathDate) {
        // An unparseable death date becomes null and yields 0.
        return yearsBetween(birthDate, parseDate(deathDate));
    }

    public int getAgeDifference(String birthDate, String deathDate) {
        return getAgeAtDeath(birthDate, deathDate);
    }

    public int getCurrentDate() {
        // Day of the month, 1–31.
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public int getDayOfMonth() {
        return getCurrentDate();
    }

    /** 0-based, as Calendar.MONTH. */
    public int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public int getMonth() {
        return getCurrentMonth();
    }

    public int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public String getTodayMonth() {
        // Two digits and 1-based, unlike getCurrentMonth: June gives "06".
        return today("MM");
    }

    public String getBirthdayMonthKey() {
        return today("MM");
    }

    public String getBirthdayDayKey() {
        return today("dd");
    }

    public String formatDuration(long millis) {
        // Minutes are not wrapped into hours: 125000 ms gives "02:05" and 3700000 ms gives
        // "61:40".
        return String.format(Locale.US, "%02d:%02d", millis / 60000, millis / 1000 % 60);
    }

    public String buildMessage(String name, String suffix) {
        return name + " - " + suffix;
    }

    public String buildMovieMessage(Context context, MovieInfo movie) {
        // Only the name decides whether anything is built; each other field is checked in
        // appendLine.
        if (movie.getMovieName() == null || movie.getMovieName().isEmpty()) {
            return "";
        }
        StringBuilder message = new StringBuilder(movie.getMovieName());
        // A release date that is not a known date is shown as it was received.
        appendLine(message, "Release date", formatDate(movie.getReleaseDateField()));
        appendLine(message, "Cast", movie.getActors());
        appendLine(message, "Director", movie.getDirector());
        appendLine(message, "Genre", movie.getGenre());
        appendLine(message, "IMDb rating", movie.getImdbRating());
        message.append("\n\n").append(context.getString(R.string.app_name)).append(": ")
                .append(context.getString(R.string.rate_us_link)).append(context.getPackageName());
        return message.toString();
    }

    private static void appendLine(StringBuilder message, String label, String value) {
        // Skips null, empty and any value that contains "N/A" anywhere.
        if (value != null && !value.isEmpty() && !value.contains("N/A")) {
            message.append('\n').append(label).append(": ").append(value);
        }
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when already granted; otherwise asks for it and returns false. */
    public static boolean requestWriteStoragePermission(Activity activity, int requestCode) {
        // Returns true without asking when already granted. After a request, the user's answer
        // reaches onRequestPermissionsResult with requestCode.
        if (isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        }
        requestStoragePermission(activity, requestCode);
        return false;
    }

    public boolean ensureWriteStoragePermission(Activity activity, int requestCode) {
        return requestWriteStoragePermission(activity, requestCode);
    }

    public static void requestStoragePermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    public boolean hasStoragePermission(Context context) {
        return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean hasPermission(Context context) {
        // Checks READ_EXTERNAL_STORAGE, while hasStoragePermission checks WRITE_EXTERNAL_STORAGE.
        return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean hasReadStoragePermission(Context context) {
        return hasPermission(context);
    }

    public void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies until end of stream and neither closes nor flushes either stream, so the caller
        // owns both.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /** Cache directory of the promoted apps' icons; created when missing. */
    public File getAppCacheDir() {
        File dir = new File(context.getCacheDir(), "icons");
        // The result of mkdirs is ignored, and the directory is returned even if it could not be
        // created.
        dir.mkdirs();
        return dir;
    }

    public File getIconDirectory() {
        return getAppCacheDir();
    }

    public File getImageDirectory() {
        return getAppCacheDir();
    }

    public void resetCache() {
        // listFiles returns null when the directory is missing or unreadable. Only direct entries
        // are deleted.
        File[] files = getAppCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public void shareBitmap(Bitmap bitmap, View view) {
        try {
            // A fixed name, so each share overwrites the previous image.
            File file = new File(context.getCacheDir(), "share_image.jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // Closed before the Intent is built, so the JPEG is fully written when the
                // receiver reads it.
                out.close();
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, PROVIDER, file));
            // Gives the receiving app read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "Share Image"));
        } catch (Exception e) {
            e.printStackTrace();
            showSnackbar(view, context.getString(R.string.something_went_wrong));
        }
    }

    public void setWallpaper(Activity activity, Bitmap bitmap, View view) {
        try {
            WallpaperManager.getInstance(activity).setBitmap(bitmap);
            showSnackbar(view, "Wallpaper set");
        } catch (Exception e) {
            e.printStackTrace();
            showSnackbar(view, activity.getString(R.string.something_went_wrong));
        }
    }

    public boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenWidthFraction(int parts) {
        // Integer division truncates; 0 parts throws ArithmeticException.
        return getScreenWidth() / parts;
    }

    public int getColumnWidth(int columns) {
        return getScreenWidth() / columns;
    }

    /** The colour values of Constant.textColors, for callers without a Context. */
    public static ArrayList<Integer> getColorPalette() {
        // Eighteen fixed colours; "#RRGGBB" strings parse as fully opaque.
        ArrayList<Integer> colors = new ArrayList<>();
        for (String hex : Arrays.asList("#FFFFFF", "#000000", "#C156D8", "#8456D8", "#FDD835", "#56D2D8",
                "#6556D8", "#5676D8", "#F44336", "#9C27B0", "#F9A825", "#A1887F", "#8D6E63", "#795548",
                "#D8B956", "#569FD8", "#56D89B", "#D8CE56")) {
            colors.add(Color.parseColor(hex));
        }
        return colors;
    }

    public static boolean isMp3File(String name) {
        // Case-insensitive; a null name throws NullPointerException.
        return name.toLowerCase(Locale.US).endsWith(".mp3");
    }

    public static void hideWithAnimation(Activity activity, View view) {
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.disappear));
        view.setVisibility(View.GONE);
    }

    public static void showWithAnimation(Activity activity, View view) {
        // Made visible before animating so the appear animation can be seen.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.appear));
    }

    public ArrayList<UserInfo> getSongs(Activity activity, String type) {
        return querySongsSorted(activity, type);
    }

    /** Device music sorted by "Artist", "Album", "Year" (newest first) or else the title. */
    public ArrayList<UserInfo> querySongsSorted(Activity activity, String type) {
        String order;
        // Case-sensitive match; a null type throws NullPointerException in the switch.
        switch (type) {
            case "Artist":
                order = MediaStore.Audio.Media.ARTIST;
                break;
            case "Album":
                order = MediaStore.Audio.Media.ALBUM;
                break;
            case "Year":
                order = MediaStore.Audio.Media.YEAR + " DESC";
                break;
            default:
                order = MediaStore.Audio.Media.TITLE;
        }
        ArrayList<UserInfo> songs = new ArrayList<>();
        // Only rows flagged as music. The projection order fixes the column indices 0–4 read
        // below.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                        MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, order);
        // A null cursor gives an empty list.
        if (cursor == null) {
            return songs;
        }
        try {
            while (cursor.moveToNext()) {
                UserInfo song = new UserInfo();
                song.setTitle(cursor.getString(0));
                song.setArtist(cursor.getString(1));
                song.setAlbum(cursor.getString(2));
                song.setPath(cursor.getString(3));
                song.setDuration(cursor.getLong(4));
                songs.add(song);
            }
        } finally {
            // Closed even if a read throws.
            cursor.close();
        }
        return songs;
    }
}
