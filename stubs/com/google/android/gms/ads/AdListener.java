// Stand-in for the mobile ads SDK's AdListener (the SDK is not served here): told when an ad closes.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
