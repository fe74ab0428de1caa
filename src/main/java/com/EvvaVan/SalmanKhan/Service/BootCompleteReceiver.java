/*
 * Restores background work when its broadcast arrives, according to stored preferences. Below
 * Android O it restarts NotificationService if push notifications are enabled. When movie-release
 * or birthday notifications are enabled, it schedules a daily DailyAlarmReceiver alarm unless a matching one
 * already exists.
 */
package com.EvvaVan.SalmanKhan.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;

import java.util.Calendar;

public class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (AppPreferences.isPushNotification(context)) {
                // Stopping before starting makes the service begin afresh even if an instance is
                // already running.
                context.stopService(new Intent(context, NotificationService.class));
                context.startService(new Intent(context, NotificationService.class));
            }
        }

        if(AppPreferences.isMovieReleaseNotification(context) || AppPreferences.isBirthdayNotification(context)){

            boolean isWorking = false;
            Intent alarmIntent = new Intent(context, DailyAlarmReceiver.class);
            // FLAG_NO_CREATE returns null when no matching PendingIntent exists. A non-null result
            // means request code 123 is already registered, and the alarm is not scheduled twice.
            isWorking = PendingIntent.getBroadcast(context, 123, alarmIntent, PendingIntent.FLAG_NO_CREATE) != null;

            if(!isWorking){

                Log.d("_Boot_complet_receiver_", "not Working");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 123, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar calendar = Calendar.getInstance();
                // HOUR with AM_PM set to AM gives 1:00:00 of the current day, while milliseconds
                // keep their current value. If that time has already passed, the first alarm fires
                // at once.
                calendar.set(Calendar.HOUR, 1);// for 1 o'clock
                calendar.set(Calendar.MINUTE, 0);// for 0 min
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.AM_PM, Calendar.AM);

                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day between repeats, and RTC_WAKEUP
                // wakes the device for each one.
                am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 24 * 60 * 60 * 1000, pendingIntent);
            }else
                Log.d("_Boot_complet_receiver_", "Working");
        }
    }
}
