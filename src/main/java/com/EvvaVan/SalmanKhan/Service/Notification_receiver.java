/*
 * Turns the anniversary alarm set by DailyAlarmReceiver into a visible notification. onReceive
 * copies the extras into fields and ensures the notification channel exists on API 26 and above.
 * If movie release notifications are still enabled, it calls showNotification, which reads those
 * fields. The text is the HTML message rendered with Html.fromHtml, and tapping it opens either a
 * list of the movies or the details of a single movie.
 */
package com.EvvaVan.SalmanKhan.Service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import app.db.DatabaseHelper;
import app.model.MovieInfo;

import com.EvvaVan.SalmanKhan.Activity.DirectMovieListActivity;
import com.EvvaVan.SalmanKhan.Activity.InfoScrollingActivity;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.util.ArrayList;

public class Notification_receiver extends BroadcastReceiver {

    int notificationId;
    String movieNames;
    ArrayList<Integer> movieIds;
    /**
     * Shared by createNotificationChannel and the API 26 builder; a notification on a channel that
     * was never created is not shown.
     */
    String channelId = "sba_channel_01";

    private void createNotificationChannel(final Context c) {
        if (Build.VERSION.SDK_INT >= 26) {

            NotificationManager mNotificationManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence adminChannelName = "Anniversary notification";
            NotificationChannel adminChannel = new NotificationChannel(channelId, adminChannelName, NotificationManager.IMPORTANCE_HIGH);
            adminChannel.enableLights(true);
            adminChannel.setLightColor(0xFFFF0000);
            adminChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // Creating a channel whose id already exists leaves its settings in place, so running
            // this on every broadcast does not reset user choices.
            mNotificationManager.createNotificationChannel(adminChannel);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The day of month sent as C_DATE serves as both the notification id and the request code,
        // so a later alarm with the same day replaces the shown notification and refreshes its
        // intent.
        notificationId = intent.getExtras().getInt("C_DATE");
        movieNames = intent.getExtras().getString("MOVIE_NAME");
        movieIds = intent.getExtras().getIntegerArrayList("ID_LIST");

        if (Build.VERSION.SDK_INT >= 26) {

            createNotificationChannel(context);
        }

        // The preference is checked again when the alarm fires, so turning it off after scheduling
        // suppresses the notification.
        if (com.EvvaVan.SalmanKhan.CustomClass.AppPreferences.isMovieReleaseNotification(context)) {

            showNotification(context, movieNames, movieIds.size());
        }
    }

    /**
     * Reads the movieIds field, so it depends on onReceive having set it first; list_size picks
     * the target screen.
     */
    public void showNotification(Context context, String content_text, int list_size) {

        Intent contentIntent2;
        // Two or more ids open the list screen. Otherwise the first id is looked up and its movie
        // passed as a parcel, so that branch expects at least one id and a matching database row.
        if (list_size >= 2) {
            contentIntent2 = new Intent(context, DirectMovieListActivity.class);
            Bundle dataBundle = new Bundle();
            dataBundle.putIntegerArrayList("ID_LIST", movieIds);
            contentIntent2.putExtras(dataBundle);
        } else {
            final DatabaseHelper db = new DatabaseHelper(context);
            contentIntent2 = new Intent(context, InfoScrollingActivity.class);
            final ArrayList<MovieInfo> movie_list = db.findMoviesById(movieIds.get(0));
            Bundle dataBundle = new Bundle();
            dataBundle.putParcelable("MovieList", movie_list.get(0));
            contentIntent2.putExtras(dataBundle);
        }

        // NEW_TASK lets the activity start from a receiver's context; CLEAR_TOP closes activities
        // above an existing instance of the target in its task.
        contentIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        contentIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        contentIntent2.setAction(Intent.ACTION_VIEW);

        final PendingIntent pending_intent_second;

        pending_intent_second = PendingIntent.getActivity(context, notificationId, contentIntent2,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();

        NotificationCompat.Builder builder;

        // The two branches differ only in passing the channel id, which API 26 and above needs.
        if (Build.VERSION.SDK_INT >= 26) {
            builder = new NotificationCompat.Builder(context, channelId);
            builder.setSmallIcon(Constant.notificationIcon.intValue());

            builder.setAutoCancel(true);
            builder.setTicker("Movie Anniversary");

            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            builder.setVibrate(new long[]{1051, 1051, 524, 524});


        } else {
            builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(Constant.notificationIcon.intValue());

            builder.setAutoCancel(true);
            builder.setTicker("Movie Anniversary");

            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            builder.setVibrate(new long[]{1051, 1051, 524, 524});

        }

        builder.setLargeIcon(icon);
        builder.setContentTitle("Movie Anniversary");

        builder.setContentIntent(pending_intent_second);

        // Html.fromHtml turns the "<br/>" and "<br />" separators into line breaks in both the
        // short and the expanded text.
        builder.setContentText(Html.fromHtml(content_text));

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

            final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();

            style.bigText(Html.fromHtml(content_text));

            builder.setStyle(style);
        }


        final NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifManager.notify(notificationId, builder.build());
    }
}
