/*
 * Something drawn on a PhotoSorterView that touch can move, scale and rotate: it keeps its centre,
 * scale and angle (radians) and the unrotated bounds they give for its width and height.
 */
package com.EvvaVan.SalmanKhan.Utility.MultiTouchController;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import java.io.Serializable;

public abstract class MultiTouchEntity implements Serializable {

	protected float left, top, right, bottom, angle;
	protected float x, y, scaleX = 1, scaleY = 1;
	protected int width, height;
	protected boolean needsInitialScale = true;
	protected int screenWidth, screenHeight;

	public MultiTouchEntity(Resources res) {
		initResources(res);
	}

	/**
	 * Reads the screen size in pixels from the display metrics once, at construction. A later
	 * change of display size is only seen if this is called again.
	 */
	public void initResources(Resources res) {
		DisplayMetrics metrics = res.getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	public abstract void drawEntity(Canvas canvas);

	public abstract void placeAt(Context context, float x, float y);

	/**
	 * Bounds are the unscaled width and height times the scale, centred on x, y. For example,
	 * width 100, scaleX 1.5 and x 200 give left 125 and right 275. The angle is stored but does
	 * not change the bounds. This always returns true.
	 */
	protected boolean updateTransform(float x, float y, float scaleX, float scaleY, float angle) {
		this.x = x;
		this.y = y;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.angle = angle;
		left = x - width * scaleX / 2;
		right = x + width * scaleX / 2;
		top = y - height * scaleY / 2;
		bottom = y + height * scaleY / 2;
		return true;
	}

	/**
	 * Edges count as inside. Because the bounds ignore rotation, a turned entity is hit-tested by
	 * its unrotated box.
	 */
	public boolean containsPoint(float touchX, float touchY) {
		return touchX >= left && touchX <= right && touchY >= top && touchY <= bottom;
	}

	/**
	 * Takes a gesture's result as the new transform. The state's getScaleX and getScaleY fall back
	 * to the uniform scale when separate x/y scaling is off.
	 */
	public boolean setStateCallback(MultiTouchController.EntityStateCallback state) {
		return updateTransform(state.getX(), state.getY(), state.getScaleX(), state.getScaleY(), state.getAngle());
	}

	public float getCenterX() {
		return x;
	}

	public float getCenterY() {
		return y;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getAngle() {
		return angle;
	}
}
