/*
 * Works out grid sizes from the display: the screen size in pixels, the density as a whole factor
 * (at least 1), and how many columns of a given cell width fit across.
 */
package com.EvvaVan.SalmanKhan.Utility.grid;

import android.util.DisplayMetrics;

public class GridSizeCalculator {

    /** Default cell width in dp, the same as R.dimen.single_raw_width. */
    private static final int CELL_WIDTH_DP = 120;

    private int density = 1;
    private int columnCount = 1;
    private int screenWidth;
    private int screenHeight;

    public void calculate(DisplayMetrics metrics) {
        density = Math.max(1, Math.round(metrics.density));
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        columnCount = calculateSpanCount(screenWidth, Math.round(CELL_WIDTH_DP * metrics.density));
    }

    public int calculateSpanCount(int screenWidthPx, int cellWidthPx) {
        return Math.max(1, screenWidthPx / Math.max(1, cellWidthPx));
    }

    public int getDensity() {
        return density;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }
}
