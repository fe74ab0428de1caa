// Stand-in for Google's ads SDK (com.google.android.gms.ads), which isn't served: a plain ad request.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
