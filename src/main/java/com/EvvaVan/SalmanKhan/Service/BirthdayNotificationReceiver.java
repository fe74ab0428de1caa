/*
 * Posts a birthday notification for an actor or singer when its broadcast arrives. onReceive
 * copies the broadcast extras into instance fields, creates the notification channel on Android O
 * and later, and builds a default message when the supplied one is empty. It then dispatches on
 * the type extra to showActorNotification or showSingerNotification. Those methods read name and
 * notificationId from the fields, so onReceive must set them first; each builds a RemoteViews
 * layout and a PendingIntent to the matching profile activity and posts through
 * NotificationManager under notificationId.
 */
package com.EvvaVan.SalmanKhan.Service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.widget.RemoteViews;

import com.EvvaVan.SalmanKhan.Activity.ActorProfileActivity;
import com.EvvaVan.SalmanKhan.Activity.SingerProfileActivity;
import com.EvvaVan.SalmanKhan.Activity.SplashScreenActivity;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;

public class BirthdayNotificationReceiver extends BroadcastReceiver {
    /**
     * Per-broadcast state filled in by onReceive and read by the show methods; the empty defaults
     * are overwritten on every receive.
     */
    String name = "";
    String profileDetail = "";
    String header = "";
    String type = "";
    String birthDate = "";
    int notificationId = 0;
    /**
     * Shared by the channel registered in createNotificationChannel and the builder used on O and
     * later, so both refer to one channel.
     */
    String channelId = "sba_channel_02";
    AppUtility helper;

    /**
     * Registers a high-importance channel with lights and a vibration pattern. The version check
     * keeps NotificationChannel, which exists only from API 26, from being used on older devices.
     */
    private void createNotificationChannel(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(channelId,  "Birthday notification", NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    public void showActorNotification(Context context, String title, String text){

        // The intent carries the actor name under "Actor_name" and a true "isFromNotification"
        // flag for ActorProfileActivity.
        Intent intent = new Intent(context, ActorProfileActivity.class);
        intent.putExtra("Actor_name", this.name);
        intent.putExtra("isFromNotification", true);

        // The custom layout shows the title in tv_name and the message text in tv_song_name.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        remoteViews.setTextViewText(R.id.tv_name, title);
        remoteViews.setTextViewText(R.id.tv_song_name, text);


        // notificationId serves as the request code here and for the task-stack PendingIntent
        // below, and it is also the notify id.
        PendingIntent contentIntent = PendingIntent.getActivity(context, this.notificationId, intent, 134217728);

        Resources res = context.getResources();
        // The cast requires R.mipmap.ic_launcher to resolve to a BitmapDrawable.
        Bitmap lImage = ((BitmapDrawable) res.getDrawable(R.mipmap.ic_launcher)).getBitmap();

        NotificationCompat.Builder notiBuilder;

        // On O and later the builder is tied to channelId, which onReceive has already created;
        // older versions use the constructor without a channel. The calls in both branches are
        // otherwise the same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            notiBuilder = new NotificationCompat.Builder(context, channelId);
            notiBuilder.setSmallIcon(Constant.cakeIcon);
            notiBuilder.setAutoCancel(true);
            notiBuilder.setLargeIcon(lImage);
            notiBuilder.setContentTitle(title);
            notiBuilder.setContentIntent(contentIntent);
            notiBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
            notiBuilder.setVibrate(new long[] {0x41b, 0x41b, 0x20c, 0x20c});
        }else{

            notiBuilder = new NotificationCompat.Builder(context);
            notiBuilder.setSmallIcon(Constant.cakeIcon);
            notiBuilder.setAutoCancel(true);
            notiBuilder.setLargeIcon(lImage);
            notiBuilder.setContentTitle(title);
            notiBuilder.setContentIntent(contentIntent);
            notiBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
            notiBuilder.setVibrate(new long[] {0x41b, 0x41b, 0x20c, 0x20c});

        }
        notiBuilder.setColor(context.getResources().getColor(R.color.background_color));
        notiBuilder.setContent(remoteViews);
        notiBuilder.setCustomBigContentView(remoteViews);
        notiBuilder.setContentText(text);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // expanded style carrying the message text
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.addLine(text);
            notiBuilder.setStyle(inboxStyle);
        }

        // The back stack places SplashScreenActivity's declared parents beneath the profile
        // intent. Its PendingIntent reuses notificationId as request code with
        // FLAG_UPDATE_CURRENT, so extras from the newest broadcast replace older ones for that id.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(SplashScreenActivity.class);
        stackBuilder.addNextIntent(intent);
        notiBuilder.setContentIntent(stackBuilder.getPendingIntent(this.notificationId, PendingIntent.FLAG_UPDATE_CURRENT));

        //Finally building the notification
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under notificationId replaces any shown notification with the same id instead of
        // adding another.
        notificationManager.notify(this.notificationId, notiBuilder.build());
    }


    public void showSingerNotification(Context context, String title, String text){

        // Same steps as showActorNotification but targeting SingerProfileActivity, with the name
        // under "Singer_name"; here contentIntent is passed to the builder after the version
        // branch rather than inside it.
        Intent intent = new Intent(context, SingerProfileActivity.class);
        intent.putExtra("Singer_name", this.name);
        intent.putExtra("isFromNotification", true);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        remoteViews.setTextViewText(R.id.tv_name, title);
        remoteViews.setTextViewText(R.id.tv_song_name, text);


        PendingIntent contentIntent = PendingIntent.getActivity(context, this.notificationId, intent, 134217728);

        Resources res = context.getResources();
        Bitmap lImage = ((BitmapDrawable) res.getDrawable(R.mipmap.ic_launcher)).getBitmap();

        NotificationCompat.Builder notiBuilder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            notiBuilder = new NotificationCompat.Builder(context, channelId);
            notiBuilder.setSmallIcon(Constant.cakeIcon);
            notiBuilder.setAutoCancel(true);
            notiBuilder.setLargeIcon(lImage);
            notiBuilder.setContentTitle(title);
            notiBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
            notiBuilder.setVibrate(new long[] {0x41b, 0x41b, 0x20c, 0x20c});
        }else{

            notiBuilder = new NotificationCompat.Builder(context);
            notiBuilder.setSmallIcon(Constant.cakeIcon);
            notiBuilder.setAutoCancel(true);
            notiBuilder.setLargeIcon(lImage);
            notiBuilder.setContentTitle(title);
            notiBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
            notiBuilder.setVibrate(new long[] {0x41b, 0x41b, 0x20c, 0x20c});

        }
        notiBuilder.setContentIntent(contentIntent);
        notiBuilder.setColor(context.getResources().getColor(R.color.background_color));
        notiBuilder.setContent(remoteViews);
        notiBuilder.setCustomBigContentView(remoteViews);
        notiBuilder.setContentText(text);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // expanded style carrying the message text
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.addLine(text);
            notiBuilder.setStyle(inboxStyle);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(SplashScreenActivity.class);
        stackBuilder.addNextIntent(intent);
        notiBuilder.setContentIntent(stackBuilder.getPendingIntent(this.notificationId, PendingIntent.FLAG_UPDATE_CURRENT));

        //Finally building the notification
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(this.notificationId, notiBuilder.build());

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every value is read from getExtras(), so the broadcast must carry extras, and "id" must
        // be an int for notificationId.
        name = intent.getExtras().getString("name");
        header = intent.getExtras().getString("header");
        profileDetail = intent.getExtras().getString("Profile_detail");
        type = intent.getExtras().getString("type");
        birthDate = intent.getExtras().getString("birth_date");
        notificationId = intent.getExtras().getInt("id");
        helper = new AppUtility(context);
        // The setting is read again, as it may have been turned off after the alarm was set.
        if (!com.EvvaVan.SalmanKhan.CustomClass.AppPreferences.isBirthdayNotification(context)) return;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel(context);
        }
        // The default message is built only when a Profile_detail extra is present but empty; a
        // null one stays null. It joins name, the turn_in_to string, the year count
        // AppUtility.getYearsSince returns for birth_date, and the lets_recall_memmory string, so
        // a count of 50 sits between the two strings.
        if (profileDetail != null && profileDetail.isEmpty()) {
            profileDetail = name + context.getResources().getString(R.string.turn_in_to) + helper.getYearsSince(birthDate) + context.getResources().getString(R.string.lets_recall_memmory);
        }

        // Types other than exactly "Actor" or "Singer" post nothing; these match actorType and
        // singerType in the list fragments.
        if(type.equals("Actor")){
            showActorNotification(context, header, profileDetail);
        } else if(type.equals("Singer")){
          showSingerNotification(context, header, profileDetail);
        }
    }
}
