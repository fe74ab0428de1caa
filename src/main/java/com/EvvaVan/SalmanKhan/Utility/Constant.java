/*
 * Holds app-wide settings as public static fields and declares native static methods implemented
 * in the "glob-lib" library, which the static initializer loads when the class is first
 * initialized. Most fields are mutable shared state that any caller can reassign. The final lists
 * hold resource IDs, font paths and month names that callers pick by index. The two builder
 * methods put together request parameter lists from caller values plus the movie type held at call
 * time.
 */
package com.EvvaVan.SalmanKhan.Utility;

import android.content.Context;
import android.os.Environment;

import app.model.MovieInfo;
import app.model.Song;

import com.EvvaVan.SalmanKhan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Constant {
    static {
        // This runs on first use of the class, so reading a non-constant field such as
        // downloadDirectory also loads the library; if loading fails, class initialization fails
        // with an UnsatisfiedLinkError.
        System.loadLibrary("glob-lib");
    }

    /**
     * Each native method here has no Java body; the result comes only from the loaded library.
     */
    public native static String GetDialogueByMovieId();

    public native static String MovieByMovieId();

    public native static String GetAllMovie();

    public native static String MoreAppIcon();

    public native static String AddLogRecordDetail();

    public native static String GetRecipiant();

    public native static String GetSender();

    public native static String GetPass();

    public native static String GetIp();

    public native static String ActorProfile();

    public native static String GetAllProfileSinger();

    public native static String GetAllProfileActor();

    public native static String GetSingerCount();

    public native static String GetActorCount();

    public native static String GetSongByDate();

    public native static String GetSongBySinger();

    public native static String GetMovieByName();

    public native static String GetSongByName();

    public native static String GetSongByMovieId();

    public native static String GetMovieByActorName();

    public native static String GetDialoguesByActorName();

    public native static String GetAllActorNameByDialoge();

    public native static String GetDialoguesByCategory();

    public native static String GetWikiLink();

    public native static String GetMoreApp();

    public native static String GetPopularSong();

    public native static String GetShuffleSong();

    public native static String SingerProfile();

    public native static String GetActorName();

    public native static String GetSongEndPoint();

    public native static String GetAllCategory();

    public native static String GetVersionCode();

    /**
     * These two take a Context, unlike the other native methods, which take no arguments.
     */
    public native static void SetContext(Context context);

    public native static String GetAppPackage(Context context);

    public native static String SendUserDetail();

    /**
     * These fields are not final, so any code can reassign them, and the change is seen by every
     * later reader in the process.
     */
    public static String requestMethod = "GET";
    public static String defaultMovieType = "Bollywood";
    public static String defaultLanguage = "Hindi";
    public static int defaultLimit = 30;
    public static int defaultOffset = 20;
    public static String defaultLimitText = "30";
    public static int searchLimit = 30;
    public static String searchOffsetText = "20";
    public static String songLimitText = "100";
    public static String songLimit = "100";
    public static int dialogueLimit = 30;
    public static String dialogueLimitText = "15";
    public static int lowThreshold = -30;
    public static int silenceThreshold = -60;
    public static int maxVolume = 30;
    public static boolean isFirstRun = false;
    public static boolean isNotificationEnabled = false;

    /**
     * Evaluated once during class initialization; concatenating the File returned by
     * getExternalStorageDirectory with a String uses the File's path text.
     */
    public static final String downloadDirectory = Environment.getExternalStorageDirectory() + "/SongByActorName";
    public static final String tempDirectory = Environment.getExternalStorageDirectory() + "/.temp";

    public static String thumbCacheName = "nomedia_thumb_sba";
    public static String mobileDataKey = "MobileData";
    public static String wifiDataKey = "WifiData";

    public static long sessionTimeout = 120;
    public static int maxRetries = 9;

    /**
     * Boxed resource IDs, not drawables; they must be resolved through Resources before use.
     */
    public static Integer notificationIcon = R.drawable.vac_notification;
    public static Integer cakeIcon = R.drawable.vac_cake;
    public static Integer popularIcon = R.drawable.vac_popular;
    public static int maxImageWidth = 800;

    public static String errorPrefix = "ERROR:APP - ";
    public static String movieRequestPrefix = "Movie Request - ";
    public static String dialogueRequestPrefix = "Dialogue Request - ";
    public static String songRequestPrefix = "Song Request - ";

    public static int stepCount = 3;

    /**
     * These lists start as null and stay null until some caller assigns them.
     */
    public static List<MovieInfo> singerProfiles;
    public static List<MovieInfo> anniversaryMovies;

    /**
     * These two are compile-time constants, so Java copies their values into callers and reading
     * them does not trigger the class initializer or the library load.
     */
    public static final int LOAD_FROM_SERVER_METHOD = 1;
    public static final int LOAD_MORE_DATA_METHOD = 2;
    public static int notificationHour = 9;
    public static long serviceTimerMinutes = 60;
    public static Integer songNotificationIcon = R.drawable.vac_popular;
    public static List<Song> actorProfiles;

    /**
     * Always returns five pairs in a fixed order. MovieType is read from defaultMovieType on each
     * call, so reassigning that field changes later requests. Example: passing defaultLimitText
     * and searchOffsetText gives limit "30" and Offset "20".
     */
    public static ArrayList<NameValuePair> buildMovieParams(String appPackage, String ip, String limit, String offset) {
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("PackageName", appPackage));
        params.add(new BasicNameValuePair("IPAddress", ip));
        params.add(new BasicNameValuePair("MovieType", Constant.defaultMovieType));
        params.add(new BasicNameValuePair("limit", limit));
        params.add(new BasicNameValuePair("Offset", offset));
        return params;
    }

    /**
     * Builds the same five keys, in the same order and from the same sources, as buildMovieParams.
     */
    public static ArrayList<NameValuePair> buildSongParams(String appPackage, String ip, String limit, String offset) {
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("PackageName", appPackage));
        params.add(new BasicNameValuePair("IPAddress", ip));
        params.add(new BasicNameValuePair("MovieType", Constant.defaultMovieType));
        params.add(new BasicNameValuePair("limit", limit));
        params.add(new BasicNameValuePair("Offset", offset));
        return params;
    }

    /**
     * Twenty-four paths, so valid indices run from 0 to 23; a caller picks a font by position.
     */
    public static final String[] fontPaths = {
            "fonts/oswald.ttf",
            "fonts/AllertaStencil.ttf",
            "fonts/Amaranth.ttf",
            "fonts/Anaheim.ttf",
            "fonts/Anaheim.ttf",
            "fonts/Anton.ttf",
            "fonts/ArchivoNarrow.ttf",
            "fonts/BenchNine.ttf",
            "fonts/DidactGothic.ttf",
            "fonts/Electrolize.ttf",
            "fonts/FjallaOne.ttf",
            "fonts/Homenaje.ttf",
            "fonts/IstokWeb.ttf",
            "fonts/Kanit.ttf",
            "fonts/Lekton.ttf",
            "fonts/MontserratAlternates.ttf",
            "fonts/Orbitron.ttf",
            "fonts/PathwayGothicOne.ttf",
            "fonts/Philosopher.ttf",
            "fonts/Play.ttf",
            "fonts/Questrial.ttf",
            "fonts/Ruda.ttf",
            "fonts/UbuntuCondensed.ttf",
            "fonts/YanoneKaffeesatz.ttf"
    };



    /**
     * The final modifier fixes only the reference: callers can still add, remove or reorder
     * entries, and any change is shared by all users. The entries are color resource IDs and need
     * resolving through Resources.
     */
    public static final ArrayList<Integer> accentColors = new ArrayList<>(Arrays.asList(

            R.color.color_7,
            R.color.color_9,
            R.color.color_10,
            R.color.color_17,
            R.color.color_12,
            R.color.color_13,
            R.color.color_14,
            R.color.color_15,
            R.color.color_16,
            R.color.color_18,
            R.color.color_19
    ));

    /**
     * Eighteen color resource IDs, so valid indices run from 0 to 17.
     */
    public static final ArrayList<Integer> textColors = new ArrayList<>(Arrays.asList(

            R.color.white,
            R.color.black,
            R.color.color_17,
            R.color.color_13,
            R.color.yellow_600,
            R.color.color_14,
            R.color.color_16,
            R.color.color_9,
            R.color.red,
            R.color.purple,
            R.color.yellow_layout_pressed,
            R.color.Brown_300,
            R.color.Brown_400,
            R.color.Brown_500,
            R.color.color_10,
            R.color.color_20,
            R.color.color_21,
            R.color.color_22
    ));

    /**
     * Index 0 is January, matching the zero-based month numbering of java.util.Calendar.
     */
    public static final java.util.ArrayList<String> monthNames = new ArrayList<>(Arrays.asList(
            "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"
    ));

    static {
        new ArrayList<>(Arrays.asList(
                R.drawable.step_one,
                R.drawable.step_two,
                R.drawable.step_three,
                R.drawable.step_four,
                R.drawable.step_five,
                R.drawable.step_six
        ));
    }

    /**
     * Six entries, kept aligned by index with colorPrimaryDarks, so the same index gives a
     * matching primary and dark color.
     */
    public static final ArrayList<Integer> colorPrimaries = new ArrayList<>(Arrays.asList(
            R.color.colorPrimary_one,
            R.color.colorPrimary_one,
            R.color.colorPrimary_two,
            R.color.colorPrimary_three,
            R.color.colorPrimary_four,
            R.color.colorPrimary_five
    ));
    public static final ArrayList<Integer> colorPrimaryDarks = new ArrayList<>(Arrays.asList(
            R.color.colorPrimaryDark_one,
            R.color.colorPrimaryDark_one,
            R.color.colorPrimaryDark_two,
            R.color.colorPrimaryDark_three,
            R.color.colorPrimaryDark_four,
            R.color.colorPrimaryDark_five
    ));

    /**
     * Forty drawable resource IDs chosen by index, so valid indices run from 0 to 39.
     */
    public static final ArrayList<Integer> borderDrawables = new ArrayList<>(Arrays.asList(

            R.drawable.border_0,
            R.drawable.border_36,
            R.drawable.border_0,
            R.drawable.border_1,
            R.drawable.border_2,
            R.drawable.border_3,
            R.drawable.border_4,
            R.drawable.border_5,
            R.drawable.border_6,
            R.drawable.border_7,
            R.drawable.border_8,
            R.drawable.border_9,
            R.drawable.border_10,
            R.drawable.border_11,
            R.drawable.border_12,
            R.drawable.border_13,
            R.drawable.border_14,
            R.drawable.border_15,
            R.drawable.border_16,
            R.drawable.border_17,
            R.drawable.border_18,
            R.drawable.border_19,
            R.drawable.border_20,
            R.drawable.border_21,
            R.drawable.border_22,
            R.drawable.border_23,
            R.drawable.border_24,
            R.drawable.border_25,
            R.drawable.border_26,
            R.drawable.border_27,
            R.drawable.border_28,
            R.drawable.border_29,
            R.drawable.border_30,
            R.drawable.border_31,
            R.drawable.border_32,
            R.drawable.border_33,
            R.drawable.border_34,
            R.drawable.border_35,
            R.drawable.border_37,
            R.drawable.border_38

    ));
}
