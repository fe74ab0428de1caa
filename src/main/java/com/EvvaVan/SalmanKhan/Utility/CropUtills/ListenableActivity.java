/*
 * An Activity that tells registered listeners when it is shown (onStart), hidden (onStop) and
 * destroyed, so work it started (such as ImageCropUtils.runWithProgress) can follow it.
 */
package com.EvvaVan.SalmanKhan.Utility.CropUtills;

import android.app.Activity;

import java.util.ArrayList;

public class ListenableActivity extends Activity {

	private final ArrayList<EntityListener> listeners = new ArrayList<>();

	public static class EntityListener {
		public void onDetached(ListenableActivity entity) {
		}

		public void onHide(ListenableActivity entity) {
		}

		public void onShow(ListenableActivity entity) {
		}
	}

	public void addListener(EntityListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeListener(EntityListener listener) {
		listeners.remove(listener);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Copies are walked because a listener may remove itself while it is called.
		for (EntityListener listener : new ArrayList<>(listeners))
			listener.onShow(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (EntityListener listener : new ArrayList<>(listeners))
			listener.onHide(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (EntityListener listener : new ArrayList<>(listeners))
			listener.onDetached(this);
	}
}
