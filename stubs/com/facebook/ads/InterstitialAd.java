// Stand-in for the Audience Network ad service: no ad ever loads, so isAdLoaded() is always false.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AbstractAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        // Always false, unlike Audience Network once an ad loads.
        return false;
    }

    public void show() {
    }
}
