/*
 * Builds the colour picker dialog: a ColorPicker palette with a title, OK and Cancel buttons. OK
 * hands the selected colour to the ColorPickerListener.
 */
package com.EvvaVan.SalmanKhan.Utility.colorpicker.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.EvvaVan.SalmanKhan.Utility.colorpicker.ColorPicker;

public class ColorPickerBuilder {

    private final AlertDialog.Builder builder;
    private final ColorPicker picker;

    /**
     * The picker is the dialog's view, so the setters below change it directly and must run before
     * build.
     */
    private ColorPickerBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        picker = new ColorPicker(context);
        builder.setView(picker);
    }

    /**
     * Same as with: each call makes a new dialog and picker.
     */
    public static ColorPickerBuilder create(Context context) {
        return new ColorPickerBuilder(context);
    }

    public static ColorPickerBuilder with(Context context) {
        return new ColorPickerBuilder(context);
    }

    public ColorPickerBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /**
     * Sets which dot is ringed when the dialog opens.
     */
    public ColorPickerBuilder setInitialColor(int color) {
        picker.setSelectedColor(color);
        return this;
    }

    /** FLOWER is the only palette: the dot palette of ColorPicker. */
    public ColorPickerBuilder setColorPalette(ColorPicker.ColorPalette palette) {
        return this;
    }

    /**
     * Changes the palette width and remeasures the picker.
     */
    public ColorPickerBuilder setColumns(int columns) {
        picker.setColumns(columns);
        return this;
    }

    /** The palette has no further options; the defaults apply. */
    public ColorPickerBuilder configure() {
        return this;
    }

    /**
     * The colour is read when OK is pressed, so it reflects the last tap. The array passed as
     * allColors holds just that one colour.
     */
    public ColorPickerBuilder setPositiveButton(String text, final ColorPickerListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onColorSelected(dialog, picker.getSelectedColor(), new Integer[]{picker.getSelectedColor()});
            }
        });
        return this;
    }

    /**
     * The listener is passed straight to the dialog, with no colour.
     */
    public ColorPickerBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    /**
     * Creates the dialog but does not show it.
     */
    public Dialog build() {
        return builder.create();
    }
}
