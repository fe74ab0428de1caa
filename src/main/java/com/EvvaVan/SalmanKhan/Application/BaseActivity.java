/*
 * Base for screens that picks a light or dark theme before the activity is built and ties an
 * optional banner ad to the activity's lifecycle. onCreate sets the base theme, then a numbered
 * theme, and only then calls the superclass, so the views created afterwards use them. Pause,
 * resume and destroy each look up the view with id adView again and pass the call on only when
 * that view is an AdView.
 */
package com.EvvaVan.SalmanKhan.Application;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.EvvaVan.SalmanKhan.Activity.NavigationActivity;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.R;
import com.google.android.gms.ads.AdView;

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
        // Mode 1 means dark; the numbered theme from the switch below, when one matches, is set
        // after this base theme.
        setTheme(AppPreferences.getCurrentMode(this) == 1 ? R.style.AppThemeDark : R.style.AppTheme);

        int themeValue = AppPreferences.getThemeValue(this);

        // No stored theme: pick one at random
        if (themeValue == 0)
            themeValue = new Random().nextInt(5) + 1;

        // After the random pick the value is in 1..5, for example nextInt returning 2 gives theme
        // three; a stored value outside 1..5 matches no case and leaves only the base theme.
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

        // The themes must be set before this call so that the layout inflated afterwards uses
        // them.
        super.onCreate(savedInstanceState);
    }

    /** The banner ad of screens whose layout has one, else null. */
    private AdView findAdView() {
        View adView = findViewById(R.id.adView);
        // instanceof is also false for null, so screens without the view, or with another view
        // type there, get null.
        return adView instanceof AdView ? (AdView) adView : null;
    }

    @Override
    protected void onPause() {
        // The ad is paused before the superclass pauses the activity.
        AdView adView = findAdView();
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The ad is destroyed before the activity itself is torn down.
        AdView adView = findAdView();
        if (adView != null)
            adView.destroy();
        super.onDestroy();
        Log.d("_Base_activity_", "onDestroy: " + getLocalClassName());
    }

    @Override
    protected void onResume() {
        // The ad resumes only after the activity has resumed.
        super.onResume();
        AdView adView = findAdView();
        if (adView != null)
            adView.resume();
    }
}
