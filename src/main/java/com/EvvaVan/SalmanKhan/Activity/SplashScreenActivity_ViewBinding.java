/*
 * Binds SplashScreenActivity's title text view and root layout to views under the given root.
 * unbind nulls both fields and throws if the bindings were already cleared.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class SplashScreenActivity_ViewBinding implements Unbinder {
    private SplashScreenActivity target;

    public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
        this.target = target;

        target.tv_spalsh = Utils.findRequiredViewAsType(source, R.id.tv_spalsh, "field 'tv_spalsh'", TextView.class);
        target.ll_splash = Utils.findRequiredViewAsType(source, R.id.ll_splash, "field 'll_splash'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SplashScreenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_spalsh = null;
        target.ll_splash = null;
    }
}
