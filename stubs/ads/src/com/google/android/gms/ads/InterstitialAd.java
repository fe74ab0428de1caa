// Stand-in for Google's ads SDK (com.google.android.gms.ads), which isn't served: an interstitial
// that never loads, so every caller takes its own navigate-now branch.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        if (listener != null)
            listener.onAdClosed();
    }
}
