/*
 * Turns raw touches into drag, pinch-scale and rotate gestures on one entity at a time. On the
 * first finger down it asks the listener for the entity under the touch and for that entity's
 * state; every move then hands the listener a new state: the start state moved by the travel of the
 * fingers' centre, scaled by the change of their distance and turned by the change of their angle.
 */
package com.EvvaVan.SalmanKhan.Utility.MultiTouchController;

import android.view.MotionEvent;

public class MultiTouchController<T> {

	public interface TouchListener<T> {
		T findEntityAt(TouchPoint touchPoint);

		void reportObjectState(T entity, EntityStateCallback state);

		boolean applyObjectState(T entity, EntityStateCallback state, TouchPoint touchPoint);

		void selectObject(T entity, TouchPoint touchPoint);

		boolean pointInGrabArea(TouchPoint touchPoint, T entity);
	}

	private final TouchListener<T> listener;
	private final TouchPoint touchPoint = new TouchPoint();
	private final EntityStateCallback startState = new EntityStateCallback();
	private final EntityStateCallback state = new EntityStateCallback();
	private T selected;
	private float startX, startY, startDistance, startAngle;

	public MultiTouchController(TouchListener<T> listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		touchPoint.set(event);
		if (action == MotionEvent.ACTION_DOWN) {
			selected = listener.findEntityAt(touchPoint);
			listener.selectObject(selected, touchPoint);
			anchor();
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			selected = null;
			listener.selectObject(null, touchPoint);
		} else if (selected == null) {
			return true;
		} else if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
			// A finger joined or left: the gesture starts again from the entity's current state,
			// without the lifted finger.
			if (action == MotionEvent.ACTION_POINTER_UP)
				touchPoint.remove(event.getActionIndex());
			anchor();
		} else if (action == MotionEvent.ACTION_MOVE) {
			float scale = startState.scale, angle = startState.angle;
			if (touchPoint.count > 1 && startDistance > 0) {
				if (startState.updateScale)
					scale = startState.scale * touchPoint.distance() / startDistance;
				if (startState.updateAngle)
					angle = startState.angle + touchPoint.angle() - startAngle;
			}
			state.setState(startState.x + touchPoint.x - startX, startState.y + touchPoint.y - startY,
					startState.updateScale, scale, startState.updateScaleXY, startState.scaleX, startState.scaleY,
					startState.updateAngle, angle);
			listener.applyObjectState(selected, state, touchPoint);
		}
		return true;
	}

	private void anchor() {
		if (selected == null)
			return;
		listener.reportObjectState(selected, startState);
		startX = touchPoint.x;
		startY = touchPoint.y;
		startDistance = touchPoint.count > 1 ? touchPoint.distance() : 0;
		startAngle = touchPoint.count > 1 ? touchPoint.angle() : 0;
	}

	/**
	 * The fingers of one event: their positions and sizes, and their centre as x, y.
	 */
	public static class TouchPoint {
		private float[] xs = new float[2], ys = new float[2], sizes = new float[2];
		private int count;
		private float x, y;

		public TouchPoint() {
		}

		void set(MotionEvent event) {
			count = Math.min(event.getPointerCount(), 2);
			for (int i = 0; i < count; i++) {
				xs[i] = event.getX(i);
				ys[i] = event.getY(i);
				sizes[i] = event.getSize(i);
			}
			if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL)
				count = 0;
			centre();
		}

		void remove(int index) {
			if (index >= count)
				return;
			if (index < count - 1) {
				xs[index] = xs[count - 1];
				ys[index] = ys[count - 1];
				sizes[index] = sizes[count - 1];
			}
			count--;
			centre();
		}

		private void centre() {
			if (count > 0) {
				x = (xs[0] + xs[count - 1]) / 2;
				y = (ys[0] + ys[count - 1]) / 2;
			}
		}

		float distance() {
			return (float) Math.hypot(xs[1] - xs[0], ys[1] - ys[0]);
		}

		float angle() {
			return (float) Math.atan2(ys[1] - ys[0], xs[1] - xs[0]);
		}

		public void copyFrom(TouchPoint other) {
			xs = other.xs.clone();
			ys = other.ys.clone();
			sizes = other.sizes.clone();
			count = other.count;
			x = other.x;
			y = other.y;
		}

		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}

		public boolean hasPoints() {
			return count > 0;
		}

		public float[] getXs() {
			return xs;
		}

		public float[] getYs() {
			return ys;
		}

		public float[] getSizes() {
			return sizes;
		}

		public int getCount() {
			return count;
		}
	}

	/**
	 * An entity's centre, scale and angle (radians), with flags saying which of uniform scale,
	 * separate x/y scale and rotation a gesture may change.
	 */
	public static class EntityStateCallback {
		private float x, y, scale = 1, scaleX = 1, scaleY = 1, angle;
		private boolean updateScale, updateScaleXY, updateAngle;

		public void setState(float x, float y, boolean updateScale, float scale, boolean updateScaleXY,
				float scaleX, float scaleY, boolean updateAngle, float angle) {
			this.x = x;
			this.y = y;
			this.updateScale = updateScale;
			this.scale = scale == 0 ? 1 : scale;
			this.updateScaleXY = updateScaleXY;
			this.scaleX = scaleX == 0 ? 1 : scaleX;
			this.scaleY = scaleY == 0 ? 1 : scaleY;
			this.updateAngle = updateAngle;
			this.angle = angle;
		}

		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}

		public float getScale() {
			return scale;
		}

		/** The x scale, which is the uniform scale unless separate x/y scaling is on. */
		public float getScaleX() {
			return updateScaleXY ? scaleX : scale;
		}

		public float getScaleY() {
			return updateScaleXY ? scaleY : scale;
		}

		public float getAngle() {
			return angle;
		}
	}
}
