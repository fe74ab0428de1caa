package com.EvvaVan.SalmanKhan.Utility;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.EvvaVan.SalmanKhan.Activity.SplashScreenActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logs uncaught exceptions and restarts the app from the splash screen with the error report
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Activity activity;

    public CrashHandler(Activity activity) {
        this.activity = activity;
        new AppUtility(activity);
    }

    /**
     * Sends the trace to logcat and relaunches SplashScreenActivity with it in "error" and
     * "is_error", then kills the process so the crashed state is not reused.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable exception) {

        // Get full trace
        StringWriter stackTrace = new StringWriter();
        exception.printStackTrace(new PrintWriter(stackTrace));
        StringBuilder errorReport = new StringBuilder();
        errorReport.append("*****CAUSE OF ERROR*****\n");
        errorReport.append(stackTrace.toString());

        // Output to log cat
        Log.e("@@@@@@@", errorReport.toString());

        Intent intent = new Intent(activity, SplashScreenActivity.class);
        intent.putExtra("error", errorReport.toString());

        intent.putExtra("is_error", true);
        // On SDK 11 and above CLEAR_TASK is added to these flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        activity.startActivity(intent);

        // The process is killed right after startActivity returns; System.exit runs only if
        // killProcess returns.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }
}
