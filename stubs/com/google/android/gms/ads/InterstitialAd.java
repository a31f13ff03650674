// Stand-in for the mobile ads SDK's full-screen ad (the SDK is not served here): as if the network always
// fills, a request loads an ad whenever the ad unit id is not empty; show() displays nothing and closes it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId = "";
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * This loads at once here, while the SDK loads in the background.
     */
    public void loadAd(AdRequest request) {
        loaded = !adUnitId.isEmpty();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
