package com.EvvaVan.SalmanKhan.CustomClass;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn in the icon font (assets/fonts/FontAwesome.ttf), so the R.string.ic_* glyphs of the
 * dialogue categories show as icons. The font is loaded once and shared.
 */
public class FontAwesomeTextView extends TextView {

    private static Typeface iconFont;

    public FontAwesomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (iconFont == null)
            iconFont = Typeface.createFromAsset(context.getAssets(), "fonts/FontAwesome.ttf");
        setTypeface(iconFont);
    }
}
