/*
 * Shows the stored app settings as widgets and writes each change straight back to AppPreferences.
 * onCreate binds the views, loads a banner ad, then runs initViewsAndSize and initSettings; both
 * read the bound fields, so they must run after ButterKnife.bind. Each widget is first set from
 * its stored value and then given a listener that saves new choices. ClearData deletes the local
 * database and the default preferences, then runs the two init methods again so the screen shows
 * the reset state. Turning the mode switch on or off saves the mode and rebuilds the activity
 * stack through applyMode.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.CustomClass.CircularImageView;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.MessageConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SettingActivity extends BaseActivity{

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.tv_size)
    TextView tv_size;

    @BindView(R.id.ll_notification)
    LinearLayout ll_notification;
    @BindView(R.id.switch_birthday_notification)
    SwitchCompat switch_birthday_notification;
    @BindView(R.id.switch_release_notification)
    SwitchCompat switch_release_notification;
    @BindView(R.id.switch_notification)
    SwitchCompat switch_notification;
    @BindView(R.id.switch_auto_play)
    SwitchCompat switch_autoplay;

    @BindView(R.id.radio_every_day)
    RadioButton radio_every_day;
    @BindView(R.id.radio_every_week)
    RadioButton radio_every_week;
    @BindView(R.id.radio_every_month)
    RadioButton radio_every_month;
    @BindView(R.id.radio_every_time)
    RadioButton radio_every_time;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    /**
     * Set in initViewsAndSize and passed to AppPreferences when reading the theme value.
     */
    Context context;
    @BindView(R.id.radio_group_update_time)
    RadioGroup radioGroup;

    /**
     * Holds the stored update interval that initSettings reads. The four values below are what the
     * radio group writes through AppPreferences.setUpdate, and they match the switch cases 1, 7,
     * 30 and 0 in initSettings.
     */
    int updateTime;
    int dayValue = 1;
    int weekValue =7;
    int monthValue = 30;
    int timeValue = 0;

    @BindView(R.id.spinner_from)
    Spinner spinner_from;
    @BindView(R.id.spinner_to)
    Spinner spinner_to;
    @BindView(R.id.civ_theme_color)
    CircularImageView circularImageViewTheme;
    @BindView(R.id.switch_change_mode)
    SwitchCompat switch_change_mode;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must come before the init methods, because they dereference the bound view fields, which
        // are unset until this call.
        ButterKnife.bind(this);
        adView =  (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        initViewsAndSize();
        initSettings();
    }

    /**
     * Sets the header text, hides the search icon, shows the size of the local database and picks
     * the theme preview image. It runs again after a data clear so the size label is refreshed.
     */
    private void initViewsAndSize(){
        context = this;
        tv_header_name.setText(getResources().getString(R.string.setting_header));
        AppUtility appUtility = new AppUtility(this);

        iv_search.setVisibility(View.GONE);
        try{
            // This is the same database name that ClearData deletes, so the label shows the space
            // a clear would free.
            File file = getDatabasePath("SERVICE_DB");
            // File.length returns 0 for a file that does not exist, so before the database is
            // created the label reads 0.00KB. For example, a file of 2048 bytes gives 2048/1024.0
            // = 2.00KB.
            double length = file.length()/1024.0 ; // in KB
            tv_size.setText(String.format("%.2f", length) + "KB");
        }catch (Exception e){
            e.printStackTrace();
            // If reading the size fails, the label shows placeholder text instead of a number.
            tv_size.setText("calculating..");
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // On Android 8.0 and later the general notification switch is hidden, but initSettings
            // still sets and listens to it.
            switch_notification.setVisibility(View.GONE);
        }

        // 0 is the default theme value
        if(AppPreferences.getThemeValue(context)==0){
            circularImageViewTheme.setImageResource(R.drawable.vac_color_wheel);
        }
    }

    /**
     * Each setting follows the same order: read the stored value, set the widget, then attach a
     * listener that saves later changes.
     */
    private void initSettings(){

        updateTime = AppPreferences.getUpdate(this);
        RadioButton radioButton;
        // Converts the stored interval into the radio button to check. A value outside the cases,
        // such as 14, falls back to the every-day button.
        switch (updateTime){
            case 0:
                radioButton = radio_every_time;
                break;
            case 1:
                radioButton = radio_every_day;
                break;
            case 7:
                radioButton = radio_every_week;
                break;
            case 30:
                radioButton = radio_every_month;
                break;
            default:
                radioButton = radio_every_day;
                break;
        }
        // The group listener is attached further down. On the first call, this check therefore
        // does not write a value back.
        radioButton.setChecked(true);



        // The switch state is set before its listener is attached. On the first call, loading the
        // stored value therefore does not trigger a save.
        switch_autoplay.setChecked(AppPreferences.isAutoPlay(this));

        switch_autoplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            AppPreferences.setAutoPlay(SettingActivity.this,isChecked);
            }
        });

        switch_release_notification.setChecked(AppPreferences.isMovieReleaseNotification(this));
        switch_release_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AppPreferences.setMovieReleaseNotification(SettingActivity.this,isChecked);
            }
        });

        switch_notification.setChecked(AppPreferences.isPushNotification(this));
        switch_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AppPreferences.setPushNotification(SettingActivity.this,isChecked);
            }
        });

        switch_birthday_notification.setChecked(AppPreferences.isBirthdayNotification(this));
        switch_birthday_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AppPreferences.setBirthdayNotification(SettingActivity.this,isChecked);
            }
        });

        // mode 1 is night mode, 0 is day mode
        switch_change_mode.setChecked(AppPreferences.getCurrentMode(this)==1);

        switch_change_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The stored mode is an int, so checked is saved as 1 and unchecked as 0.
                AppPreferences.setCurrentMode(SettingActivity.this,isChecked?1:0);
                applyMode();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The group passes the id of the newly checked button. Each id saves its matching
                // interval; for example, the week button saves 7.
                if (i == R.id.radio_every_day) {
                    AppPreferences.setUpdate(SettingActivity.this,dayValue);
                }
                if (i == R.id.radio_every_week) {
                    AppPreferences.setUpdate(SettingActivity.this,weekValue);
                }
                if (i == R.id.radio_every_month) {
                    AppPreferences.setUpdate(SettingActivity.this,monthValue);
                }
                if (i == R.id.radio_every_time) {
                    AppPreferences.setUpdate(SettingActivity.this,timeValue);
                }
            }
        });

        // The spinners list strings from resource arrays, but only the selected position is
        // stored. Reordering an array changes the meaning of positions that are already saved.
        ArrayAdapter<String> fromTimeAdapter =  new ArrayAdapter<String>(this, R.layout.singel_raw_spinner_item, getResources().getStringArray(R.array.from_time_value));
        fromTimeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner_from.setAdapter(fromTimeAdapter);


        ArrayAdapter<String> toTimeAdapter =   new ArrayAdapter<String>(this, R.layout.singel_raw_spinner_item, getResources().getStringArray(R.array.to_time_value));
        toTimeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner_to.setAdapter(toTimeAdapter);

        // Restores the saved positions. The saved index refers to the current order of
        // from_time_value and to_time_value.
        spinner_from.setSelection(AppPreferences.getFromTime(this));
        spinner_to.setSelection(AppPreferences.getToTime(this));


        spinner_from.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Saves the position, not the displayed text.
                AppPreferences.setFromTime(SettingActivity.this,i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                AppPreferences.setToTime(SettingActivity.this,i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @OnClick(R.id.iv_back_home)
    public void set_back() {

        onBackPressed();
    }

    /**
     * Asks for confirmation before clearing. Only the positive button does any work; the negative
     * button just closes the dialog.
     */
    @OnClick(R.id.rl_clear_data)
    public  void ClearData(){

        android.support.v7.app.AlertDialog.Builder builder  = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.confirm_delete));
        builder.setMessage(getResources().getString(R.string.delete_message));
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    // Deletes the database first so that the size recomputed by initViewsAndSize
                    // reflects the deletion. Then the preferences are cleared so initSettings
                    // reloads the default values.
                    deleteDatabase("SERVICE_DB");
                    AppPreferences.clearDefaultPrefs(SettingActivity.this);
                    initViewsAndSize();
                    initSettings();

                    // Set after the preferences are cleared, so that clearDefaultPrefs does not
                    // wipe out this flag and the message setting.
                    AppPreferences.setUserInfo(SettingActivity.this,true);
                    MessageConfig.getInstance().setVisible(true);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        Dialog dialog = builder.create();
        dialog.show();
        try {
            // Recolors the window after show(), and only in night mode (mode 1). A failure here is
            // caught so the dialog still appears.
            if(AppPreferences.getCurrentMode(this)==1){
                dialog.getWindow().setBackgroundDrawableResource(R.color.night_background);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * BaseActivity applies the stored mode only in onCreate, so the main screen below and this
     * screen are both created anew: openNavigation clears the stack back to a new main screen, and
     * Settings opens again on top of it.
     */
    private void applyMode() {
        openNavigation();
        startActivity(new Intent(this, SettingActivity.class));
    }

    @OnClick(R.id.rl_theme_color)
    public void setThemeColor(){
        // Opens the theme picker on top of this screen.
        startActivity(new Intent(SettingActivity.this,ThemeSelectActivity.class));

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick(R.id.ll_privacy_policy)
    public void Privacy_link_click(){
        // Opens the privacy policy URL from resources in any app that handles ACTION_VIEW. It
        // starts in a new task.
        Intent privacy_link_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_link)));
        privacy_link_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(privacy_link_intent);
    }
}
