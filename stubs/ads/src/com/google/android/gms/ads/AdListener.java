// Stand-in for Google's ads SDK (com.google.android.gms.ads), which isn't served: ad event callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
