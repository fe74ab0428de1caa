package com.EvvaVan.SalmanKhan.CustomClass;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn in the app's title font (assets/fonts/Lobster.ttf); used for the lyrics.
 */
public class Custom_font_textview extends TextView {

    public Custom_font_textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Lobster.ttf"));
    }
}
