/*
 * Keeps the display settings of one shared message: text, colors, size, lines, gravity, padding,
 * icon, visibility and cancelability. getInstance hands out a single lazily created object, so a
 * setter called anywhere changes what every other holder of the instance reads.
 */
package com.EvvaVan.SalmanKhan.Utility;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;

/**
 * Holds the display settings of a message
 */
public class MessageConfig {

    /**
     * Null until the first getInstance call and then never replaced for the rest of the process.
     */
    private static MessageConfig getInstance = null;

    /**
     * These defaults are applied once, when the single instance is created. They are
     * package-private, so code in this package can read or write them directly, bypassing the
     * accessors.
     */
    boolean  visible = false;
    SpannableStringBuilder message = null;
    int                    textColor     = Color.WHITE;
    int maxLines      = 1;
    int gravity       = Gravity.CENTER;
    int padding       = 0;
    float                  textSize = 60f;
    int backgroundColor = Color.WHITE;
    Drawable               icon          = null;
    boolean                cancelable    = false;

    /**
     * Singleton
     * @return MessageConfig
     */
    public static MessageConfig getInstance() {
        // The first call creates the instance and later calls return the same object. No lock is
        // taken, so the single-instance guarantee holds only when calls come from one thread.
        if (getInstance == null) {
            getInstance = new MessageConfig();
            return getInstance;
        } else {
            return getInstance;
        }
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * The builder is stored by reference, so later edits to it by the caller also change the
     * message returned by getMessage.
     */
    public void setMessage(SpannableStringBuilder message) {
        this.message = message;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getTextSize() {
        return textSize;
    }

    public SpannableStringBuilder getMessage() {
        return message;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
