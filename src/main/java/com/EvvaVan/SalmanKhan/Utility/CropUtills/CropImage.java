/*
 * Crop screen. Shows the image at the "image-path" extra with a movable crop rectangle of the
 * "aspectX":"aspectY" ratio (as large as fits), lets the image be turned by 90 degrees, and on save
 * writes the cropped part back over the same file as a JPEG and returns RESULT_OK with
 * "image-path". Discard, an unreadable image or a failed write return RESULT_CANCELED.
 */
package com.EvvaVan.SalmanKhan.Utility.CropUtills;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.EvvaVan.SalmanKhan.R;

import java.io.FileOutputStream;

public class CropImage extends ListenableActivity {

	/**
	 * Created with the Activity on the main thread; the background save posts its result back
	 * through it.
	 */
	private final Handler handler = new Handler();
	private String imagePath;
	private int aspectX, aspectY;
	private Bitmap bitmap;
	private CropView cropView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cropimage);
		cropView = (CropView) findViewById(R.id.image);
		imagePath = getIntent().getStringExtra("image-path");
		// A missing aspect extra defaults to 1:1.
		aspectX = getIntent().getIntExtra("aspectX", 1);
		aspectY = getIntent().getIntExtra("aspectY", 1);
		bitmap = imagePath == null ? null : decode(imagePath);
		// A non-positive aspect would give a zero or negative crop size in setImage, so the screen
		// closes instead.
		if (bitmap == null || aspectX <= 0 || aspectY <= 0) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		cropView.setImage(bitmap, aspectX, aspectY);

		findViewById(R.id.discard).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		findViewById(R.id.rotateLeft).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rotate(-90);
			}
		});
		findViewById(R.id.rotateRight).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rotate(90);
			}
		});
		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled so a second tap cannot start another write to the same file.
				v.setEnabled(false);
				save();
			}
		});
	}

	/**
	 * Decodes the file, halving its size until the longer side is at most 1024 px.
	 */
	private static Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Power-of-two steps: a 4000×3000 file gives 4000, then 2000, then 1000, so sample is 4
		// and the result is about 1000×750. If the bounds cannot be read, outWidth is -1, sample
		// stays 1 and the second decode's null is handled in onCreate.
		while (Math.max(options.outWidth, options.outHeight) / sample > 1024)
			sample *= 2;
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	private void rotate(float degrees) {
		// setImage recomputes the crop, so rotating resets it to the largest centred rectangle.
		bitmap = ImageCropUtils.rotateBitmap(bitmap, degrees);
		cropView.setImage(bitmap, aspectX, aspectY);
	}

	private void save() {
		// The crop and the bitmap are copied on the UI thread, so drags or rotations during the
		// background save do not change what is written.
		final RectF crop = new RectF(cropView.crop);
		final Bitmap source = bitmap;
		ImageCropUtils.runWithProgress(this, null, getString(R.string.saving_image), new Runnable() {
			@Override
			public void run() {
				boolean saved = false;
				FileOutputStream out = null;
				try {
					int left = (int) crop.left, top = (int) crop.top;
					// Clamps so that rounding cannot run past the image edge: left 100.6 becomes
					// 100 and width 899.6 becomes 900; on a 1000 px image that is min(900, 900).
					Bitmap cropped = Bitmap.createBitmap(source, left, top, Math.min(Math.round(crop.width()), source.getWidth() - left),
							Math.min(Math.round(crop.height()), source.getHeight() - top));
					// Overwrites the source file itself.
					out = new FileOutputStream(imagePath);
					saved = cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					ImageCropUtils.closeQuietly(out);
				}
				final boolean ok = saved;
				// The result is set and the Activity finished back on the main thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (ok)
							setResult(RESULT_OK, new Intent().putExtra("image-path", imagePath)
									.putExtra("orientation_in_degrees", ImageCropUtils.getScreenRotation(CropImage.this)));
						else
							setResult(RESULT_CANCELED);
						finish();
					}
				});
			}
		}, handler);
	}

	/**
	 * Draws the image fitted into the view, dims it outside the crop rectangle, and moves the
	 * rectangle (kept in image pixels) with the finger.
	 */
	public static class CropView extends View {
		final RectF crop = new RectF();
		private Bitmap image;
		private float lastX, lastY;
		private final Paint paint = new Paint();

		public CropView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		void setImage(Bitmap image, int aspectX, int aspectY) {
			this.image = image;
			// For 800×600 at 16:9: min(800, 1066.7) is 800 and h is 450, giving (0,75,800,525). At
			// 1:1: w and h are 600, giving (100,0,700,600).
			float w = Math.min(image.getWidth(), image.getHeight() * aspectX / (float) aspectY);
			float h = w * aspectY / aspectX;
			crop.set((image.getWidth() - w) / 2, (image.getHeight() - h) / 2, (image.getWidth() + w) / 2, (image.getHeight() + h) / 2);
			invalidate();
		}

		private float scale() {
			// Fit-inside scale: an 800×600 image in a 400×400 view gives 0.5.
			return Math.min(getWidth() / (float) image.getWidth(), getHeight() / (float) image.getHeight());
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (image == null)
				return;
			float s = scale();
			// Centres the scaled image; drawing after scale lets the image-pixel crop coordinates
			// be used directly.
			canvas.translate((getWidth() - image.getWidth() * s) / 2, (getHeight() - image.getHeight() * s) / 2);
			canvas.scale(s, s);
			canvas.drawBitmap(image, 0, 0, null);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0x99000000);
			canvas.drawRect(0, 0, image.getWidth(), crop.top, paint);
			canvas.drawRect(0, crop.bottom, image.getWidth(), image.getHeight(), paint);
			canvas.drawRect(0, crop.top, crop.left, crop.bottom, paint);
			canvas.drawRect(crop.right, crop.top, image.getWidth(), crop.bottom, paint);
			paint.setStyle(Paint.Style.STROKE);
			// Divided by the scale so the outline stays 2 screen pixels wide.
			paint.setStrokeWidth(2 / s);
			paint.setColor(Color.WHITE);
			canvas.drawRect(crop, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (image == null)
				return false;
			if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
				float s = scale();
				// The finger movement is converted to image pixels and clamped, so the rectangle
				// never leaves the image.
				float dx = Math.max(-crop.left, Math.min(image.getWidth() - crop.right, (event.getX() - lastX) / s));
				float dy = Math.max(-crop.top, Math.min(image.getHeight() - crop.bottom, (event.getY() - lastY) / s));
				crop.offset(dx, dy);
				invalidate();
			}
			// When the first finger lifts, the second one (index 1) is tracked, so the next move
			// does not jump.
			int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(index);
			lastY = event.getY(index);
			// Returning true for ACTION_DOWN is needed to receive the later move events.
			return true;
		}
	}
}
