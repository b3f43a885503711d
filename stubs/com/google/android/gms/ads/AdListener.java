// Stand-in for the AdMob ad service: the listener the launcher overrides; no ad ever calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
