/*
 * A palette of colour dots, one hue per column, rows going from dark through full colour to pale,
 * and a last row of greys from black to white. A tap selects the dot under it; the selected dot is
 * ringed.
 */
package com.EvvaVan.SalmanKhan.Utility.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPicker extends View {

    public enum ColorPalette { FLOWER }

    // {saturation, value} of each colour row; the grey row follows them.
    private static final float[][] ROWS = {{1f, 0.4f}, {1f, 0.7f}, {1f, 1f}, {0.6f, 1f}, {0.3f, 1f}};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Default 12; the setter keeps it at 2 or more.
     */
    private int columns = 12;
    private int selectedColor = Color.RED;

    public ColorPicker(Context context) {
        super(context);
    }

    /**
     * A minimum of 2 keeps the grey step, which divides by columns - 1, off zero. Layout is
     * requested because the height depends on the column count.
     */
    public void setColumns(int columns) {
        this.columns = Math.max(2, columns);
        requestLayout();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * The hue comes from the column, 360 * column / columns, so 12 columns step by 30 degrees from
     * 0. In the grey row, column 0 is black, the last column is white, and with 12 columns column
     * 6 is 255 * 6 / 11 = 139.
     */
    private int colorAt(int column, int row) {
        if (row == ROWS.length) {
            int grey = 255 * column / (columns - 1);
            return Color.rgb(grey, grey, grey);
        }
        return Color.HSVToColor(new float[]{360f * column / columns, ROWS[row][0], ROWS[row][1]});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Cells are square: the height is the whole-pixel cell size times six rows (five colour
        // rows plus grey). For example, a width of 600 with 12 columns gives 50 * 6 = 300.
        setMeasuredDimension(width, width / columns * (ROWS.length + 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) columns;
        for (int row = 0; row <= ROWS.length; row++) {
            for (int column = 0; column < columns; column++) {
                int color = colorAt(column, row);
                // Dots sit in the middle of their cell with radius 0.4 of it; the ring lies just
                // outside at 0.48.
                float cx = cell * (column + 0.5f), cy = cell * (row + 0.5f);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                canvas.drawCircle(cx, cy, cell * 0.4f, paint);
                // A ring is drawn around each dot whose colour equals the selection exactly. A
                // colour not in the palette rings nothing.
                if (color == selectedColor) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(cell * 0.08f);
                    paint.setColor(Color.DKGRAY);
                    canvas.drawCircle(cx, cy, cell * 0.48f, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = getWidth() / (float) columns;
        int column = (int) (event.getX() / cell), row = (int) (event.getY() / cell);
        // Only the lift selects. Returning true for every event keeps this view receiving the
        // gesture until ACTION_UP.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && column >= 0 && column < columns && row >= 0 && row <= ROWS.length)
            setSelectedColor(colorAt(column, row));
        return true;
    }
}
