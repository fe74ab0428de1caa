package com.EvvaVan.SalmanKhan.Utility.bubble;

import android.graphics.drawable.GradientDrawable;

/**
 * The speech-bubble background of a dialogue row (a layer-list whose layers are its named parts),
 * as set up by BubbleDrawableBuilder.
 */
public class BubbleDrawable {

    /** Recolours one named part of a bubble. */
    public static class BubbleDrawableTint {
        private final GradientDrawable part;

        BubbleDrawableTint(GradientDrawable part) {
            this.part = part;
        }

        public void setFillColor(int color) {
            part.setColor(color);
        }
    }
}
