/*
 * Runs the startup screen. It installs a crash handler, loads an interstitial ad, reports any
 * crash passed in the launch intent, starts notification services and a daily alarm, and uploads
 * user details once. It then either runs TableSetupTask or goes straight on. About two seconds
 * later it shows the ad if one is loaded, otherwise it opens NavigationActivity; closing the ad
 * also opens it. reportIntentError must run before startupTasks because it sets the font,
 * animation, app and connectionUtils fields that startupTasks uses.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.db.DatabaseHelper;
import app.listener.VoidCallback;
import app.network.ErrorReporter;
import app.network.TableSetupTask;
import app.network.UserDetailTask;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.CustomClass.BackgroundCallTask;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Service.DailyAlarmReceiver;
import com.EvvaVan.SalmanKhan.Service.NotificationService;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.CrashHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class SplashScreenActivity extends BaseActivity implements VoidCallback {
    @BindView(R.id.tv_spalsh)
    TextView tv_spalsh;
    @BindView(R.id.ll_splash)
    LinearLayout ll_splash;
    Animation waveAnimation;
    Typeface titleFont;
    Context context;
    AppUtility connectionUtils;
    MyApplication app;
    public InterstitialAd interstitialAd;
    String logTag = "_*_*_*_";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed first so that uncaught exceptions during the rest of startup reach
        // CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intertitial_ad_unit_id));
        // When the ad is shown, navigation happens only here, after the user closes it.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
                startActivity(new Intent(SplashScreenActivity.this, NavigationActivity.class));
                SplashScreenActivity.this.finish();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        reportIntentError();
        startupTasks();
        fetchConfigOrContinue();
    }

    private void reportIntentError() {
        // These field assignments happen before the error check, so later methods can use them
        // even when the report returns early.
        app = (MyApplication) getApplication();
        context = this;
        titleFont = Typeface.createFromAsset(getAssets(), "fonts/Lobster.ttf");
        waveAnimation = AnimationUtils.loadAnimation(this, R.anim.wave_scale);
        new DatabaseHelper(this);
        connectionUtils = new AppUtility(this);
        // Defaults to false, so a normal launch skips reporting.
        boolean isError = getIntent().getBooleanExtra("is_error", false);
        if (isError) {
            String errorMessage = getIntent().getStringExtra("error");
            Log.d("_Splash_activity_", "error:" + errorMessage);
            // A report is sent only when online with a non-empty message. It goes both to
            // ErrorReporter and, as a shortened report, to BackgroundCallTask.
            if (connectionUtils.isNetworkConnected() && errorMessage != null && errorMessage.length() > 0) {
                if (connectionUtils.isVpnActive()) {
                    connectionUtils.showSnackbar(ll_splash, getResources().getString(R.string.vpn_detected));
                    return;
                }
                new ErrorReporter(app.getIpAddress2(), "E", "9 " + getPackageName(), context.getClass().toString(),
                        errorMessage.toString(), "", "", "", "");
                new BackgroundCallTask(Constant.errorPrefix + "9 " + getPackageName(),
                        connectionUtils.buildShortErrorReport(this, errorMessage).toString()).execute();
            }
        }
    }

    /**
     * Empty, so back presses are ignored during the splash.
     */
    @Override
    public void onBackPressed() {
    }

    private void fetchConfigOrContinue() {
        // When the check flag is unset, navigation waits for TableSetupTask, whose completion
        // calls onComplete.
        if (!AppPreferences.isCheckDb(this)) {
            TableSetupTask tableSetupTask = new TableSetupTask(this);
            tableSetupTask.listener = this;
            tableSetupTask.execute();
        } else {
            goToNextScreen();
        }
    }

    @Override
    public void onComplete() {
        goToNextScreen();
    }

    private void goToNextScreen() {
        // The handler is created on the main thread, so the delayed runnable runs there after 2000
        // ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the ad is not ready, the user goes straight to NavigationActivity.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    startActivity(new Intent(SplashScreenActivity.this, NavigationActivity.class));
                    SplashScreenActivity.this.finish();
                }

            }
        }, 2000);
    }

    /**
     * Also called from onAdClosed to request a fresh ad.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    private void startupTasks() {
        // Below API 26, an enabled push setting restarts NotificationService by stopping and then
        // starting it.
        if (Build.VERSION.SDK_INT < 26 && AppPreferences.isPushNotification(this)) {
            stopService(new Intent(this, NotificationService.class));
            startService(new Intent(this, NotificationService.class));
        }
        tv_spalsh.setTypeface(titleFont);
        tv_spalsh.startAnimation(waveAnimation);
        tv_spalsh.setVisibility(View.VISIBLE);

        // A stored version under 9 is raised to 9 and the DB-check flag is cleared. Because
        // startupTasks runs before fetchConfigOrContinue, this makes TableSetupTask run on that
        // launch.
        if (AppPreferences.getAppVersion(this) < 9) {
            AppPreferences.setAppVersionCode(this, 9);
            AppPreferences.setCheckDb(this, false);
        }
        if (AppPreferences.isMovieReleaseNotification(this) || AppPreferences.isBirthdayNotification(this)) {
            Intent intent = new Intent(this, DailyAlarmReceiver.class);
            // FLAG_NO_CREATE returns null when no matching broadcast PendingIntent exists, so this
            // tests whether the alarm was already registered.
            boolean isWorking = (PendingIntent.getBroadcast(this, 123, intent, PendingIntent.FLAG_NO_CREATE) != null);
            if (isWorking == false) {
                Log.d(logTag, "not Working");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 123, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar calendar = Calendar.getInstance();
                // HOUR 1 with AM_PM set to AM gives 1:00:00 AM of the current day as the first
                // trigger.
                calendar.set(Calendar.HOUR, 1);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.AM_PM, Calendar.AM);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP wakes the device, and INTERVAL_DAY repeats the broadcast daily.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
            } else {
                Log.d(logTag, "Working");
            }
        }

        // User details are sent only until the saved flag is set, and only when online.
        if (!AppPreferences.isUserInfoSaved(this)) {
            if (connectionUtils.isNetworkConnected()) {
                if (connectionUtils.isVpnActive()) {
                    connectionUtils.showSnackbar(ll_splash, getResources().getString(R.string.vpn_detected));
                    // This return leaves only startupTasks. onCreate still goes on to
                    // fetchConfigOrContinue.
                    return;
                }
                new UserDetailTask(app.getIpAddress2(), getPackageName(), this).execute();
            }
        }
    }
}
