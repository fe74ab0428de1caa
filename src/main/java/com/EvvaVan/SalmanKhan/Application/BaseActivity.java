package com.EvvaVan.SalmanKhan.Application;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.EvvaVan.SalmanKhan.Activity.NavigationActivity;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.R;

import java.util.Random;

public abstract class BaseActivity extends AppCompatActivity {

    protected void openNavigation() {
        Intent intent = new Intent(getApplicationContext(), NavigationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.appear, R.anim.disappear);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(AppPreferences.getCurrentMode(this) == 1 ? R.style.AppThemeDark : R.style.AppTheme);

        int themeValue = AppPreferences.getThemeValue(this);

        // No stored theme: pick one at random
        if (themeValue == 0)
            themeValue = new Random().nextInt(5) + 1;

        switch (themeValue) {
            case 1:
                setTheme(AppPreferences.getCurrentMode(this) == 1 ? R.style.theme_one_dark : R.style.theme_one);
                break;
            case 2:
                setTheme(AppPreferences.getCurrentMode(this) == 1 ? R.style.theme_two_dark : R.style.theme_two);
                break;
            case 3:
                setTheme(AppPreferences.getCurrentMode(this) == 1 ? R.style.theme_three_dark : R.style.theme_three);
                break;
            case 4:
                setTheme(AppPreferences.getCurrentMode(this) == 1 ? R.style.theme_four_dark : R.style.theme_four);
                break;
            case 5:
                setTheme(AppPreferences.getCurrentMode(this) == 1 ? R.style.theme_five_dark : R.style.theme_five);
                break;
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("_Base_activity_", "onDestroy: " + getLocalClassName());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
