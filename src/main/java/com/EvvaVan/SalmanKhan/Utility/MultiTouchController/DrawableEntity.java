/*
 * Wraps a Drawable as a multi-touch entity. placeAt picks the drawable and sets the size, position
 * and scale through updateTransform. drawEntity paints the drawable inside the entity's bounds,
 * rotated about their center.
 */
package com.EvvaVan.SalmanKhan.Utility.MultiTouchController;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A multi-touch entity that draws a drawable, rotated around its center.
 */
public class DrawableEntity extends MultiTouchEntity {

	private transient Drawable drawable;
	private transient Drawable originalDrawable;
	private int drawableResId;

	// 1: load the drawable from drawableResId, otherwise use the given drawable
	int drawMode=2;

	@Override
    public void drawEntity(Canvas canvas) {

		// save and restore keep the rotation from leaking into entities drawn later on the same
		// canvas; the angle is converted from radians to degrees.
		canvas.save();
		float w = right + left;
		float halfX = w /2;
		
		float h = bottom + top;
		float halfY = h /2;
		
		drawable.setBounds((int)left, (int)top, (int)(right), (int)bottom);
		canvas.translate(halfX, halfY);
		canvas.rotate( (angle * 180) / 3.141593f);
		canvas.translate(-halfX, -halfY);
		drawable.draw(canvas);
		canvas.restore();
	}


	public DrawableEntity(Drawable drawable, Resources res) {
		super(res);
		this.originalDrawable = drawable;
	}
	
	@Override
	public void placeAt(Context context, float x, float y) {
		Resources res = context.getResources();
		initResources(res);
		drawable = originalDrawable;
		// drawMode is 2 by default, so the drawable given to the constructor is used unless
		// drawMode is set to 1.
		if(drawMode == 1)
			drawable = res.getDrawable(drawableResId);
		width = drawable.getIntrinsicWidth();
		height = drawable.getIntrinsicHeight();
		float scaleX, scaleY;

		// On first placement the drawable's longer side is scaled to half the longer screen side;
		// a 400x300 drawable on a 1080x1920 screen gets 1920 / 400 = 4.8, halved to 2.4.
		if (needsInitialScale) {
			float initialScale = ((float)(Math.max(screenWidth, screenHeight))) /
					Math.max(width, height);

			needsInitialScale = false;
			scaleX = (float)(initialScale * 0.5);
			scaleY = scaleX;
		} else {
			// existing entity: keep its position and scale
			x = this.x;
			y = this.y;
			scaleX = this.scaleX;
			scaleY = this.scaleY;

		}

		updateTransform(x, y, scaleX, scaleY, angle);
	}
}
