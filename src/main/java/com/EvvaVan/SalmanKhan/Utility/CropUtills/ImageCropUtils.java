/*
 * Crops, scales, rotates and pads bitmaps, and reports the screen rotation in degrees.
 * runWithProgress shows a progress dialog and runs a task on a new worker thread.
 * ProgressTaskRunnable ties that dialog to the activity's listener callbacks, hiding and showing
 * it with the activity. When the task ends it posts the dialog's dismissal to the given Handler.
 * closeQuietly closes a stream while swallowing any failure.
 */
package com.EvvaVan.SalmanKhan.Utility.CropUtills;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Surface;

import java.io.Closeable;

public class ImageCropUtils {

	/**
	 * Returns the rotation of the screen from its
	 * "natural" orientation in degrees: 0, 90, 180 or 270.
	 * 
	 * @param context the activity context
	 * @return the rotation of the screen from its "natural" orientation
	 */
	@SuppressLint("NewApi")
	public static int getScreenRotation(Activity context) {
		// Maps the display's rotation constant to degrees; any value other than the four known
		// constants falls back to 0.
		switch(context.getWindowManager().getDefaultDisplay().getRotation()) {
		case Surface.ROTATION_0: return Surface.ROTATION_0;
		case Surface.ROTATION_90: return 90;
		case Surface.ROTATION_180: return 180;
		case Surface.ROTATION_270: return 270;
		default: return 0;
		}
	}

	/**
	 * Returns a rotated bitmap
	 * @param degrees The angle by which the bitmap is to be rotated
	 * @param bitmap  The input bitmap image
	 * @return rotatedBitmap
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap,float degrees) {
		Matrix mat = new Matrix();
		mat.postRotate(degrees);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// The output is the bounding box of the rotated image, so turning a 400x300 bitmap by 90
		// degrees yields 300x400; filtering is on for smooth resampling.
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, mat, true);
	}

	/**
	 * Crop/scale the bitmap so it is exactly tgtWidth x tgtHeight.
	 * The bitmap gets cropped evenly from left and right side, and top and
	 * bottom side
	 * 
	 * @param mat the current Matrix used for scaling the bitmap specified by parameter bm
	 * @param bm the bitmap to crop/scale.
	 * @param tgtWidth the target width of the cropped/scaled bitmap
	 * @param tgtHeight the target height of the cropped/scaled bitmap
	 * @param scaleOnly always scale and crop the bitmap, even if it is smaller than the target bounds.
	 * @return the cropped/scaled bitmap
	 */
	public static Bitmap cropOrScaleBitmap(Matrix mat, Bitmap bm, int tgtWidth, int tgtHeight,
			boolean scaleOnly) {

		// Positive dx or dy means the source is larger than the target on that axis; 400x300 into
		// 200x200 gives dx 200 and dy 100.
		int dx = bm.getWidth() - tgtWidth;
		int dy = bm.getHeight() - tgtHeight;

		// The scale-and-crop path runs when the source covers the target on both axes, or always
		// when scaleOnly is set; otherwise the source is centered unscaled on a new canvas.
		if (scaleOnly || (dx >= 0 && dy >= 0)) {
			// center-crop bitamp
			Bitmap original = bm;
			float bmAspect = (float) bm.getWidth() / (float) bm.getHeight();
			float tgtAspect = (float) tgtWidth / (float) tgtHeight;

			// m aliases the caller's Matrix, so setScale below overwrites the caller's matrix
			// contents.
			Matrix m = mat;
			// The scale makes the relatively shorter side fit exactly; 400x300 into 200x200 is
			// wider (1.33 > 1), so scale is 200/300 = 0.67, giving about 267x200 before the crop.
			if (bmAspect > tgtAspect) {
				// fill height and crop x
				float scale = (float) tgtHeight / (float) bm.getHeight();
				// Scales from 0.9 to 1 skip resampling and the bitmap is only trimmed; a 210x210
				// source into 200x200 loses 5 px per side.
				if (scale < 0.9f || scale > 1f)
					m.setScale(scale, scale);
				else
					m = null;
			} else {
				// fill width and crop y
				float scale = (float) tgtWidth / (float) bm.getWidth();
				if (scale < 0.9f || scale > 1f)
					m.setScale(scale, scale);
				else
					m = null;
			}
			if (m != null)
				bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
						bm.getHeight(), m, true);
			// The overflow on each axis is split in half so the crop is centered; for 267x200 into
			// 200x200 the crop starts at x 33, y 0.
			int width = Math.max(0, bm.getWidth() - tgtWidth);
			int height = Math.max(0, bm.getHeight() - tgtHeight);

			Bitmap cropped = Bitmap.createBitmap(bm, width / 2, height / 2,
					tgtWidth, tgtHeight);
			// the crop may return the scaled bitmap itself, which must not be recycled then
			if (bm != original && bm != cropped) {
				bm.recycle();
			}

			return cropped;
		} else {
			// seems scaled image is smaller than tgtWidth x tgtHeight bounds
			Bitmap bwp = Bitmap.createBitmap(tgtWidth, tgtHeight,
					Bitmap.Config.ARGB_8888);
			// On axes where the source is larger, a centered window is taken; on axes where it is
			// smaller, the source is padded into the middle. For 100x300 into 200x200, src is
			// (0,50)-(100,250), drawn at (50,0)-(150,200), with the side bands left unpainted.
			Canvas c = new Canvas(bwp);
			dx = Math.max(0, dx / 2);
			dy = Math.max(0, dy / 2);

			Rect src = new Rect(dx, dy,
					Math.min(tgtWidth, bm.getWidth()) + dx,
					Math.min(tgtHeight, bm.getHeight()) + dy);
			int pad = (tgtWidth - src.width()) / 2;
			int pady = (tgtHeight - src.height()) / 2;
			Rect dest = new Rect(pad, pady, tgtWidth - pad, tgtHeight - pady);

			c.drawBitmap(bm, src, dest, null);
			return bwp;
		}
	}

	/**
	 * Runs the task on the worker thread while mirroring the activity's hide and show callbacks
	 * onto the dialog; it registers itself as a listener when constructed and unregisters in
	 * dismissRunnable.
	 */
	private static class ProgressTaskRunnable extends ListenableActivity.EntityListener implements Runnable {
		private final ListenableActivity entity;
		private final ProgressDialog progressDialog;
		private final Runnable task;

		public ProgressTaskRunnable(ListenableActivity entity, Runnable task, ProgressDialog dia, Handler handler) {
			super();
			this.entity = entity;
			this.progressDialog = dia;
			this.task = task;
			entity.addListener(this);
			this.handler = handler;
		}

		@Override
		public void onDetached(ListenableActivity entity) {
			// Dismisses at once, then drops any pending post so dismissRunnable does not run a
			// second time through the handler.
			dismissRunnable.run();
			handler.removeCallbacks(dismissRunnable);
		}

		@Override
		public void onHide(ListenableActivity entity) {
			progressDialog.hide();
		}

		@Override
		public void onShow(ListenableActivity entity) {
			progressDialog.show();
		}

		private final Runnable dismissRunnable = new Runnable() {

			@Override
			public void run() {
				entity.removeListener(ProgressTaskRunnable.this);
				// Dismiss is skipped when the dialog no longer has a window.
				if (progressDialog.getWindow() != null) {
					progressDialog.dismiss();
				}
			}
		};
		private final Handler handler;

		// runs the task, then dismisses the dialog through the handler
		@Override
		public void run() {
			try {
				task.run();
			} finally {
				// The finally block posts dismissal even if the task throws, and moves it off the
				// worker thread onto the handler's thread.
				handler.post(dismissRunnable);
			}
		}
	};

	public static void runWithProgress(ListenableActivity entity,
			String title,String message,
			Runnable task,Handler handler) {
		// The dialog is indeterminate and not cancelable, so it stays until the task finishes or
		// the activity detaches.
		ProgressDialog dia = ProgressDialog.show(
				entity,
				title,message,
				true, false);

		new Thread(new ProgressTaskRunnable(entity, task, dia, handler)).start();
	}

	/**
	 * Unconditionally close a <code>Closeable</code>.
	 * 
	 * Equivalent to {@link Closeable#close()}, except any exceptions will be
	 * ignored. This is typically used in finally blocks.
	 * 
	 * Example code: Closeable closeable = null; try { closeable = new
	 * FileReader("some/file/in/sdcard"); // process closeable } catch
	 * (Exception e) { // error processing closeable } finally {
	 * closeQuietly(closeable); }
	 * 
	 * @param closeable the object to close, may be null or already closed
	 */
	public static void closeQuietly(Closeable closeable) {
		// Throwable is caught, so even Errors from close are swallowed; a null argument returns
		// immediately.
		try {
			if (closeable == null)
				return;
			closeable.close();
		} catch (Throwable ioe) {
			// ignore
		}
	}
}
