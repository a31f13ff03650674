// Stand-in for the mobile ads SDK's banner view (the SDK is not served here): a View that draws nothing and
// keeps the ad unit id, size and request it is given.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private String adUnitId = "";
    private AdSize adSize;
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * This only keeps the request, while the SDK's banner fetches an ad.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
