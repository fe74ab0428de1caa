/*
 * A transparent View keeps an ordered list of touch-movable entities and draws them from first to
 * last. Raw touches go to a MultiTouchController, which calls back through the TouchListener
 * methods. findEntityAt hit-tests from the top, selection moves the hit entity to the front,
 * reportObjectState supplies the entity's current state and applyObjectState pushes a new one and
 * redraws. Click listeners are stored locally and raised from touch-up and key-up events.
 */
package com.EvvaVan.SalmanKhan.Utility.MultiTouchController;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A view holding entities that can be moved, scaled and rotated by touch.
 */
public class PhotoSorterView extends View implements MultiTouchController.TouchListener {

	/**
	 * Paint order: index 0 is drawn first and the last entry is on top; findEntityAt requires
	 * every entry to be a DrawableEntity.
	 */
	private ArrayList entities = new ArrayList();

	private int screenShortSide;
	private int screenLongSide;

	Paint paint = new Paint();

	private MultiTouchController mtc;

	private MultiTouchController.TouchPoint currentTouchPoint;

	/**
	 * Bit value 2 chooses which of the two scale flags reportEntityState raises, and bit value 1
	 * sets the flag passed with the angle.
	 */
	private int selectionFlags;



	public PhotoSorterView(Context context) {
		this(context, null);
	}

	public PhotoSorterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoSorterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		new DashedCropFrameView(context);

		// The controller receives every event from onTouchEvent and calls back into the listener
		// methods of this view.
		mtc = new MultiTouchController<Object>(this);
		currentTouchPoint = new MultiTouchController.TouchPoint();
		selectionFlags = 1;

		paint.setColor(Color.TRANSPARENT);
		setClickable(true);
		initScreenSize(context);
	}

	private void initScreenSize(Context context){
		Resources r = context.getResources();
		setBackgroundColor(Color.TRANSPARENT);

		DisplayMetrics metrics = r.getDisplayMetrics();

		// Both sides are read from the display metrics once, at construction, picking min or max
		// according to the orientation.
		screenShortSide = r.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
				Math.max(metrics.widthPixels, metrics.heightPixels) :
					Math.min(metrics.widthPixels, metrics.heightPixels);

				screenLongSide = r.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
						Math.min(metrics.widthPixels, metrics.heightPixels) :
							Math.max(metrics.widthPixels, metrics.heightPixels);

	}

	// interface TouchListener
	@Override
	public boolean pointInGrabArea(MultiTouchController.TouchPoint pt, Object hintObject) {
		return pointInEntityGrabArea(pt, (MultiTouchEntity)hintObject);
	}
	/**
	 * Always returns false, so no point ever counts as inside a grab area.
	 */
	public boolean pointInEntityGrabArea(MultiTouchController.TouchPoint pt, MultiTouchEntity hint) {
		return false;
	}

	@Override
	public boolean applyObjectState(Object selectedObj, MultiTouchController.EntityStateCallback entityPosAndScale, MultiTouchController.TouchPoint pt) {
		return applyEntityState((MultiTouchEntity)selectedObj, entityPosAndScale, pt);
	}

	@Override
	public void selectObject(Object entityObj, MultiTouchController.TouchPoint pt) {
		moveEntityToFront((MultiTouchEntity)entityObj, pt);
	}

	@Override
	public void reportObjectState(Object entityObj, MultiTouchController.EntityStateCallback entityPosAndScaleIn) {
		reportEntityState((MultiTouchEntity)entityObj, entityPosAndScaleIn);
	}

	/**
	 * Find the topmost entity that contains the given point.
	 * @return the entity or null if none is found.
	 */
	@Override
	public MultiTouchEntity findEntityAt(MultiTouchController.TouchPoint touchPoint) {
		float x = touchPoint.getX();
		float y = touchPoint.getY();
		// The loop walks from the end of the list, so the topmost entity wins when entities
		// overlap.
		for (int i = entities.size() -1; i >= 0; i--){
			DrawableEntity entity = (DrawableEntity)entities.get(i);
			if (entity.containsPoint(x, y)) {
				return entity;
			}
		}
		return null;
	}


	public MultiTouchEntity selectedEntity;
	public MultiTouchController.EntityStateCallback stateCallback;
	public MultiTouchController.TouchPoint touchPoint;

	public boolean applyEntityState(MultiTouchEntity selectedEntity,
			MultiTouchController.EntityStateCallback stateCallback, MultiTouchController.TouchPoint touchPoint) {
		this.selectedEntity = selectedEntity;
		this.stateCallback = stateCallback;
		this.touchPoint = touchPoint;

		// A copy of the touch is kept so drawTouchPoints can render it on the next draw.
		currentTouchPoint.copyFrom(touchPoint);
		boolean result = false;
		// A redraw is requested only when the entity accepts the new state.
		if (selectedEntity.setStateCallback(stateCallback)) {
			invalidate();
			result = true;
		}
		return result;
	}

	public void reportEntityState(MultiTouchEntity entity,
			MultiTouchController.EntityStateCallback stateCallback) {

		// With selectionFlags 1 the three flags come out true, false, true; the uniform scale
		// passed is the mean of the x and y scales.
		stateCallback.setState(entity.getCenterX(), entity.getCenterY(),
				(selectionFlags & 2) == 0,
				(entity.getScaleX() + entity.getScaleY())/2,
				(selectionFlags & 2) != 0,
				entity.getScaleX(), entity.getScaleY(),
				(selectionFlags & 1) != 0,
				entity.getAngle());
	}
	public void moveEntityToFront(MultiTouchEntity entity, MultiTouchController.TouchPoint touchPoint) {
		currentTouchPoint.copyFrom(touchPoint);
		if (entity != null) {
			// Removing and re-adding moves the entity to the end, making it drawn last and hit
			// first; a null entity still records the touch and redraws.
			entities.remove(entity);
			entities.add(entity);
		}
		invalidate();
	}
	
	
	
	private void drawTouchPoints(Canvas canvas) {
		if (currentTouchPoint.hasPoints()) {
			float[] xs = currentTouchPoint.getXs();
			float[] ys = currentTouchPoint.getYs();
			float[] sizes = currentTouchPoint.getSizes();
			// At most two pointers are drawn, each as a circle of radius 30 times its reported
			// size, joined by a line only when there are two; paint is the transparent color set
			// in the constructor.
			int touchPointCount = Math.min(currentTouchPoint.getCount(), 2);
			for (int i = 0; i < touchPointCount; i++) {
				canvas.drawCircle(xs[i], ys[i], 15 * sizes[i] * 2, paint);
			}
			if (touchPointCount == 2) // for single touch, don't even draw the center point
				canvas.drawLine(xs[0], ys[0], xs[1], ys[1], paint);
		}
	}
	View.OnClickListener clickListener;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The stored listener fires on every ACTION_UP before normal dispatch, whether or not the
		// controller consumes the event.
		if(event.getAction() == MotionEvent.ACTION_UP && clickListener != null)
			clickListener.onClick(this);
		return super.dispatchTouchEvent(event);
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int s = entities.size();
		for (int i = 0; i < s; i++) {
			MultiTouchEntity mee = (MultiTouchEntity)entities.get(i);
			mee.drawEntity(canvas);
			drawTouchPoints(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return this.mtc.onTouchEvent(event);
	}





	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		// The listener is kept here rather than handed to View, so clicks come only from
		// dispatchTouchEvent and dispatchKeyEvent.
		this.clickListener = listener;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent key) {
		// Releasing the DPAD center key or Enter also counts as a click.
		if(key.getAction() == KeyEvent.ACTION_UP &&
				(key.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || 
				key.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			if(this.clickListener != null)
				clickListener.onClick(this);
		}
		return super.dispatchKeyEvent(key);
	}

	public void addEntity(Context context, Drawable drawable, float x, float y){
		Resources res = context.getResources();
		// A new entity is appended so it appears on top, then positioned at (x, y) through
		// placeAt.
		entities.add(new DrawableEntity(drawable, res));
		Math.random();
		Math.random();

		((MultiTouchEntity) entities.get(entities.size() - 1)).placeAt(context, x, y);

		invalidate();
	}


	public void removeLastEntity() {
		try {
			// On an empty list remove(-1) throws, and the catch turns the call into a no-op.
			int size = entities.size()-1;
			entities.remove(size);
			invalidate();
		} catch (Exception e) {
		}
	}
	
	public void setStateCallbackOnFirst(MultiTouchController.EntityStateCallback callback){
		// At least one entity must exist, because get(0) on an empty list throws.
		if(entities.get(0) != null)
			( (MultiTouchEntity) entities.get(0)).setStateCallback(callback);
	}

	
	
	
}
