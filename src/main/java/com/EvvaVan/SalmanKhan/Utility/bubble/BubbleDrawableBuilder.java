package com.EvvaVan.SalmanKhan.Utility.bubble;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Sets a fresh copy of a bubble drawable as the target view's background, so each row can be
 * recoloured on its own, and finds its parts by name.
 */
public class BubbleDrawableBuilder {

    private final Context context;
    private final Drawable bubble;

    public BubbleDrawableBuilder(Context context, int drawableRes, View target) {
        this.context = context;
        bubble = ContextCompat.getDrawable(context, drawableRes).mutate();
        target.setBackground(bubble);
    }

    /** The part whose layer id is named name, or null when the bubble has no such shape. */
    public BubbleDrawable.BubbleDrawableTint findPath(String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        if (id == 0 || !(bubble instanceof LayerDrawable))
            return null;
        Drawable part = ((LayerDrawable) bubble).findDrawableByLayerId(id);
        return part instanceof GradientDrawable ? new BubbleDrawable.BubbleDrawableTint((GradientDrawable) part) : null;
    }
}
