/*
 * Draws a dashed rectangle rotated about its own center, with a resize-handle image centered on
 * its top-left corner; the rectangle bounds and angle are held in package-visible fields.
 */
package com.EvvaVan.SalmanKhan.Utility.MultiTouchController;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

import com.EvvaVan.SalmanKhan.R;

public class DashedCropFrameView extends View{
	
	Paint paint;
	int right=100,bottom=100,left=20,top=10;
	float rotationAngle = 50f;
	static Bitmap cachedBitmap;
	
	
	public DashedCropFrameView(Context context) {
		super(context);

		paint = new Paint();
		paint.setColor(getResources().getColor(R.color.transpernt));
		
	}




	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		float halfX = (right+left)/2;
		float halfY = (bottom+top)/2;
		
		canvas.translate(halfX, halfY);
		// rotationAngle is treated as radians and converted to degrees; translating to the center
		// and back makes the rotation pivot on the frame's center.
		canvas.rotate( (rotationAngle * 180) / 3.1415927f);
		canvas.translate(-halfX, -halfY);
		
		paint.setStrokeWidth(3);
		paint.setStyle(Paint.Style.STROKE);
		
		paint.setPathEffect(new DashPathEffect(new float[]{10,10},0));
		canvas.drawRect(left, top, right, bottom, paint);
		
		
		cachedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.resize_square);
		
		// The handle is a third of the frame width, capped at 50 px; with the default left 20 and
		// right 100 it is 26 px.
		int resizeHeightWidth=(right-left)/3;
		if(resizeHeightWidth>50){
			resizeHeightWidth=50;
		}
		cachedBitmap = Bitmap.createScaledBitmap(cachedBitmap, resizeHeightWidth, resizeHeightWidth, false);
		
		
		canvas.drawBitmap(cachedBitmap, (left-(cachedBitmap.getWidth()/2)), (top-(cachedBitmap.getHeight()/2)), null);
		
	}
}
