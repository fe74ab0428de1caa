/*
 * Runs when its broadcast arrives and turns the day's movie anniversaries and actor and singer
 * birthdays into alarms, doing each of the two checks at most once per day of month. onReceive
 * reads today's day, month, year and date string from AppUtility. It marks each check as done in
 * AppPreferences before doing it, then queries DatabaseHelper. Anniversary movies are sorted into
 * HTML text buckets, joined into one message and handed to scheduleAnniversaryNotification, which
 * arms a single alarm for Notification_receiver. Each birthday person gets a separate alarm for
 * BirthdayNotificationReceiver through scheduleBirthdayNotification, with a song summary from
 * joinSongNames.
 */
package com.EvvaVan.SalmanKhan.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.db.DatabaseHelper;
import app.model.ItemDetails;
import app.model.MediaItem;
import app.model.MovieInfo;
import app.model.Song;

import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.util.ArrayList;
import java.util.Calendar;

public class DailyAlarmReceiver extends BroadcastReceiver  {
    AppUtility appUtils;
    /**
     * Final notification text: the non-empty buckets below joined with "<br/>", while each bucket
     * separates its own movie lines with "<br />". onReceive only appends to these builders and
     * never clears them, so they start empty only with a new instance.
     */
    StringBuilder message = new StringBuilder();
        StringBuilder releaseToday = new StringBuilder();
    StringBuilder fiveYears = new StringBuilder();
    StringBuilder tenYears = new StringBuilder();
    StringBuilder twentyYears = new StringBuilder();
    StringBuilder otherYears = new StringBuilder();
    String tag = "_*_*_*_";
    /**
     * Ids of every movie placed in any bucket, sent with the alarm so the notification can open
     * one movie or a list.
     */
    ArrayList<Integer> movieIds = new ArrayList<>();

    public DailyAlarmReceiver() {

    }

    /**
     * Arms one wake-up alarm at Constant.notificationHour on the given date, unless movie release
     * notifications are off in AppPreferences. The fixed request code 1234 with
     * FLAG_UPDATE_CURRENT makes every call reuse the same PendingIntent. A later call therefore
     * replaces both its extras and the alarm already set for it, so only one anniversary alarm is
     * pending at a time.
     */
    public void scheduleAnniversaryNotification(Context context,String movie_names,int year,int month,int day ) {


         if (com.EvvaVan.SalmanKhan.CustomClass.AppPreferences.isMovieReleaseNotification(context)) {


            Intent ii = new Intent(context, Notification_receiver.class);
            Bundle dataBundle = new Bundle();
             dataBundle.putString("MOVIE_NAME", movie_names);
             // The day of month sent here becomes the notification id in Notification_receiver.
             dataBundle.putInt("C_DATE", day);
             // movieIds is the field filled by onReceive's bucketing loop, which runs before this
             // call.
             dataBundle.putIntegerArrayList("ID_LIST",movieIds);
             ii.putExtras(dataBundle);
             int requestCode = 1234;

            PendingIntent contentIntent = PendingIntent.getBroadcast(context, requestCode, ii, PendingIntent.FLAG_UPDATE_CURRENT);
            // Milliseconds are not set below, so they keep the value from the current time.
            Calendar calendar = Calendar.getInstance();

            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);

            // HOUR is the 12-hour field, and AM_PM is then set to AM, so the alarm falls in the
            // morning half of the day.
            calendar.set(Calendar.HOUR,  Constant.notificationHour);
            calendar.set(Calendar.MINUTE,  0);
            calendar.set(Calendar.SECOND,0);
            calendar.set(Calendar.AM_PM, Calendar.AM);
            AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);


            // AlarmManager fires at once for a trigger time already past, so a run after the set
            // hour still delivers today's notification.
            mAlarmManager.set(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    contentIntent);

        }
    }

    /**
     * Uses the same scheduling as the anniversary alarm, but targets BirthdayNotificationReceiver
     * and is gated by the birthday preference. The request code is the caller's id, so each person
     * keeps a separate PendingIntent and alarm, and a repeat call with the same id replaces that
     * person's extras. onReceive passes the person's name as header and the song summary or
     * description as profile_detail, so those are what the extras keyed header and Profile_detail
     * carry.
     */
    public void scheduleBirthdayNotification(Context context,String actor_name,String birth_date,String header,String profile_detail,String type,int year,int month,int day,int id) {

        if (com.EvvaVan.SalmanKhan.CustomClass.AppPreferences.isBirthdayNotification(context)) {

            Intent ii = new Intent(context, BirthdayNotificationReceiver.class);

            ii.putExtra("name",actor_name);
            ii.putExtra("header",header);
            ii.putExtra("Profile_detail",profile_detail);
            ii.putExtra("type",type);
            ii.putExtra("birth_date",birth_date);
            ii.putExtra("id", id);

            // Actors pass their list index and singers the actor count plus their index, so every
            // person of the day has a code of their own.
            int requestCode = id;

            PendingIntent contentIntent = PendingIntent.getBroadcast(context, requestCode, ii, PendingIntent.FLAG_UPDATE_CURRENT);
            Calendar calendar = Calendar.getInstance();

            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);

            calendar.set(Calendar.HOUR,  Constant.notificationHour);
            calendar.set(Calendar.MINUTE,  0);
            calendar.set(Calendar.SECOND,0);
            calendar.set(Calendar.AM_PM, Calendar.AM);
            AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            mAlarmManager.set(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    contentIntent);
        }
    }

    // Joins at most four song titles, followed by " & More"
    private String joinSongNames(ArrayList<Song> singers){
        // The result starts with one space, so a length of 1 means no title was added; onReceive
        // relies on that to fall back to the description.
        StringBuilder singers_name = new StringBuilder(" ");
        String comma=", ";
        try {
            if (singers!=null ) {
                if (singers.size() > 0) {
                    for (int j = 0;j< singers.size();j++) {
                        singers_name.append(singers.get(j).getSongName());
                        // Stops after the fourth title (j == 3) or after the last one, appending "
                        // & More" in both cases. For example, titles A and B give " A, B & More",
                        // and six titles give " A, B, C, D & More".
                        if ( j==3 || j == singers.size() - 1) {
                            singers_name.append(" & More");

                            break;
                        }
                        singers_name.append(comma);
                    }

                }
            }
        } catch (Exception e) {
            // Any failure while reading titles returns whatever was joined so far.
            e.printStackTrace();
        }
        return singers_name.toString();
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // current_time is the day of month, and it is the value both once-a-day checks store.
        appUtils = new AppUtility(context);

        final int current_time = appUtils.getDayOfMonth();
        final int today_date = appUtils.getMonth();
        final int today_year = appUtils.getYear();
        final String final_date = appUtils.getTodayDate();


        final DatabaseHelper db = new DatabaseHelper(context);

        // The day is marked before querying, so a failure inside the try is not retried that day;
        // comparing only the day of month is enough because consecutive days never share it.
        if (AppPreferences.getAnniversaryCheckDate(context)!=  current_time) {

            AppPreferences.setAnniversaryCheckDate(context, current_time);

            Log.d(tag,"Shared Preference: "+current_time);
            try {
                Log.d(tag,"in try");
                // The cached movies released on today's day and month, in any year.
                Constant.anniversaryMovies = new ArrayList<>();
                for (MovieInfo movie : db.getScrollMovies()) {
                    // Compares the first six characters of the formatted release date with those
                    // of today's string; a today string shorter than six characters throws into
                    // the catch below.
                    if (appUtils.formatDate(movie.getReleaseDateField()).startsWith(final_date.substring(0, 6))) {
                        Constant.anniversaryMovies.add(movie);
                    }
                }
                if (Constant.anniversaryMovies != null) {
                    if (Constant.anniversaryMovies.size() > 0) {

                        // Each flag records that its bucket already holds a line, so "<br />" goes
                        // only between lines and never before the first.
                        boolean first_any_same=false;
                        boolean first_five=false;
                        boolean first_ten=false;
                        boolean first_twenty=false;
                        boolean first_other=false;

                        for (int i1 = 0; i1 < Constant.anniversaryMovies.size(); i1++) {
                            // A full-string match means the movie is released on this exact date;
                            // every other listed movie goes to a year bucket.
                            if (final_date.equals(appUtils.formatDate(Constant.anniversaryMovies.get(i1).getReleaseDateField()))) {
                                if (first_any_same)
                                {
                                    releaseToday.append("<br />");
                                }
                                movieIds.add(Constant.anniversaryMovies.get(i1).getMovieId());
                                releaseToday.append(appUtils.buildMessage(Constant.anniversaryMovies.get(i1).getMovieName(),context.getResources().getString(R.string.release_today)));

                                first_any_same=true;
                            } else {

                                // Every listed movie has its anniversary today, so only the year
                                // difference picks the bucket; e.g. 2024 minus 2019 gives 5.
                                int year_output = today_year - Integer.parseInt(appUtils.getYearOf(Constant.anniversaryMovies.get(i1).getReleaseDateField()));
                                // A year that parseInt cannot read has already thrown to the catch
                                // by this point, which drops the whole day's message because
                                // scheduling only happens after the loop.
                                movieIds.add(Constant.anniversaryMovies.get(i1).getMovieId());
                                // Only differences of exactly 5, 10 and 20 get their own wording;
                                // for example, 7 years, or a negative difference, goes to
                                // otherYears.
                                if (year_output == 5) {
                                    if (first_five)
                                    {
                                        fiveYears.append("<br />");
                                    }
                                    fiveYears.append(appUtils.buildMessage(Constant.anniversaryMovies.get(i1).getMovieName(),context.getResources().getString(R.string.five_year)));
                                    first_five=true;
                                } else if (year_output == 10) {
                                    if (first_ten)
                                    {
                                        tenYears.append("<br />");
                                    }
                                    tenYears.append(appUtils.buildMessage(Constant.anniversaryMovies.get(i1).getMovieName(),context.getResources().getString(R.string.ten_year)));
                                    first_ten=true;
                                } else if (year_output == 20) {
                                    if (first_twenty)
                                    {
                                        twentyYears.append("<br />");
                                    }
                                    twentyYears.append(appUtils.buildMessage(Constant.anniversaryMovies.get(i1).getMovieName(),context.getResources().getString(R.string.twenty_year)));
                                    first_twenty=true;
                                } else {

                                    if (first_other)
                                    {
                                        otherYears.append("<br />");
                                    }

                                    otherYears.append(appUtils.buildMessage(Constant.anniversaryMovies.get(i1).getMovieName(),context.getResources().getString(R.string.other_year)));
                                    first_other=true;
                                }
                            }
                        }

                        // Buckets are joined in a fixed order: released today, 20, 10, 5, then
                        // other years, with "<br/>" only between non-empty ones. For example, in
                        // 2024 movies from 2014 and 2019 give the ten-year line first and then the
                        // five-year line.
                        if (releaseToday.length()>0) {
                            if (message.length()>0) {
                                message.append("<br/>");
                            }
                            message.append(releaseToday);
                        }

                        if (twentyYears.length()>0) {
                            if (message.length()>0) {

                                message.append("<br/>");}

                            message.append(twentyYears);}

                        if (tenYears.length()>0) {
                            if (message.length()>0) {
                                message.append("<br/>");
                            }

                            message.append(tenYears);
                        }

                        if (fiveYears.length()>0) {

                            if (message.length()>0) {
                                message.append("<br/>");
                            }

                            message.append(fiveYears);
                        }

                        if (otherYears.length()>0) {
                            if (message.length()>0) {
                                message.append("<br/>");
                            }

                            message.append(otherYears);
                        }

                        if (message.length()>0) {

                            Log.d(tag,"main string: "+message);
                            // Passes today's year, month and day, so the alarm targets the current
                            // date at the notification hour.
                            scheduleAnniversaryNotification(context, message.toString(), today_year, today_date, current_time);
                        }
                    }
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
                Log.d(tag,"in try error"+ex.toString());

            }

        }
        // Uses the same once-per-day guard as above, but with its own preference so the two checks
        // run independently.
        if (AppPreferences.getBirthDateCheck(context)!=  current_time) {

            AppPreferences.setBirthDateCheck(context, current_time);
            try {
                // Stored birth dates are MM/dd/yyyy, so the month key goes first in the pattern.
                final ArrayList<MediaItem> actor_list = db.findActorsByBirthDate(appUtils.getBirthdayDayKey(), appUtils.getBirthdayMonthKey());

                if (actor_list.size() > 0) {
                    for (int i1 = 0; i1 < actor_list.size(); i1++) {


                        final String name = actor_list.get(i1).getName();
                        String header = joinSongNames(db.findSongsByActors(actor_list.get(i1).getName()));
                        // No titles were joined, so the stored description is used instead.
                        if (header.length()<=1)
                        {
                            header = (actor_list.get(i1).getDescription());
                        }
                        final String profile_detail = (actor_list.get(i1).getDateOfBirth());
                        Log.d(tag, "loop " + actor_list.get(i1).getName());

                        scheduleBirthdayNotification(context, actor_list.get(i1).getName(),profile_detail, name, header, "Actor", today_year, today_date, current_time,i1);

                    }
                }

                // Runs only if the actor step did not throw, since both steps share one try.
                ArrayList<ItemDetails> singer_list = db.findSingersByBirthDate(appUtils.getBirthdayDayKey(), appUtils.getBirthdayMonthKey());

                if (singer_list.size() > 0) {
                    for (int i1 = 0; i1 < singer_list.size(); i1++) {

                        final String name = singer_list.get(i1).getName();
                        String header = joinSongNames(db.findSongsByArtist(singer_list.get(i1).getName()));
                        if (header.length()<=1)
                        {
                            header = (singer_list.get(i1).getDescription());
                        }

                        final String profile_detail = (singer_list.get(i1).getDateOfBirth());
                        Log.d(tag, "loop " + singer_list.get(i1).getName());

                        scheduleBirthdayNotification(context, singer_list.get(i1).getName(),profile_detail, name, header, "Singer", today_year, today_date, current_time,actor_list.size()+i1);
                    }
                }
            } catch (Exception ex) {
                // A failure here ends the rest of the birthday run; alarms already set stay armed.
                ex.printStackTrace();
            }
        }
    }
}
