/*
 * EditText that hands each key event it receives before the input method to an optional listener,
 * then lets normal handling go on.
 */
package com.EvvaVan.SalmanKhan.CustomClass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class TextColorEditText extends EditText {
    public TextColorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnImeChangeListener listener;

    /**
     * Returning false lets the event still reach the input method and default handling; with no
     * listener set the event is only passed on.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (listener != null) {
            listener.onKeyEvent(keyCode, event);
        }
        return false;
    }

    public void setKeyImeChangeListener(OnImeChangeListener listener) {
        this.listener = listener;
    }

    public interface OnImeChangeListener {
        /**
         * Callback for key events received before the IME handles them.
         *
         * @param keyCode KeyEvent Code
         * @param event   KeyEvent
         */
        public void onKeyEvent(int keyCode, KeyEvent event);
    }
}
