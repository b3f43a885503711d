// Stand-in for the AdMob ad service: a request that carries nothing to any server.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            // The device id is ignored here; AdMob's builder records it.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
