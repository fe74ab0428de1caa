/*
 * Turns accelerometer readings into numbered shake reports using state kept between calls. Each
 * reading's total acceleration in g is compared with the threshold. A strong reading becomes a new
 * shake only if it is far enough from the last counted one. The timestamp and count of that last
 * shake decide both the slop skip and the streak reset, and nothing counts until a listener is
 * set.
 */
package com.EvvaVan.SalmanKhan.Utility.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Accelerometer listener that reports a shake when the acceleration exceeds SHAKE_THRESHOLD_GRAVITY
 * g. Shakes closer than SHAKE_SLOP_TIME_MS count once; count is the number of shakes in a row, reset
 * after SHAKE_COUNT_RESET_TIME_MS of calm.
 */
public class ShakeDetector implements SensorEventListener {

    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7F;
    private static final int SHAKE_SLOP_TIME_MS = 500;
    private static final int SHAKE_COUNT_RESET_TIME_MS = 3000;

    private OnShakeListener listener;
    /**
     * Starts at 0, so the first strong reading passes the slop check, resets the count and reports
     * 1.
     */
    private long shakeTimestamp;
    private int shakeCount;

    public interface OnShakeListener {
        void onShake(int count);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // With no listener, readings are dropped and neither the count nor the timestamp moves.
        if (listener == null) {
            return;
        }
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        // Gravity is included, so a device at rest reads about 1 g. A reading of 30 m/s² on one
        // axis gives 30 / 9.81 ≈ 3.06, which is over the threshold.
        float gForce = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            long now = System.currentTimeMillis();
            // A strong reading within 500 ms of the last counted shake is skipped without updating
            // the timestamp.
            if (shakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                return;
            }
            // After more than 3000 ms of calm, the streak restarts, so this shake reports 1.
            if (shakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) {
                shakeCount = 0;
            }
            shakeTimestamp = now;
            shakeCount++;
            listener.onShake(shakeCount);
        }
    }
}
