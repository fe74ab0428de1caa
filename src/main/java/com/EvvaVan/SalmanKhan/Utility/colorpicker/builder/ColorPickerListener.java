package com.EvvaVan.SalmanKhan.Utility.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Called by the colour picker dialog's positive button with the chosen colour.
 */
public interface ColorPickerListener {
    void onColorSelected(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
