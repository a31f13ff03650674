// Stand-in for the mobile ads SDK's AdSize (the SDK is not served here): only the size the app uses.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
