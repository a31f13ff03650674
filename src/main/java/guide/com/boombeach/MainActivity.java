/*
 * Shows one bundled HTML page in a WebView, with a bottom banner and an interstitial that are both
 * built on creation. The page path and both ad unit ids come from FirstActivity's static fields,
 * which the splash screen and MenuActivity set earlier in the same process.
 */
package guide.com.boombeach;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

    AdView mAdView;
    InterstitialAd mInterstitialAd;
    WebView webView;
    String name;
    LinearLayout linearLayout ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        linearLayout = this.findViewById(R.id.main);

        // WebView
        webView = findViewById(R.id.webView1);
        // Returning false lets links inside the page load in this same WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        // The path comes from FirstActivity.urlOpen, which MenuActivity sets just before starting
        // this screen, and the file is read from the app's bundled assets.
        webView.loadUrl("file:///android_asset/" + FirstActivity.urlOpen);

        // Banner ADS
        mAdView = new AdView(this);
        // The id is read only once, here, so a later change to the static field does not reach
        // this banner.
        mAdView.setAdUnitId(FirstActivity.idAdmobBanner);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        linearLayout.addView(mAdView, params);
        String kw1 = getResources().getString(R.string.kw1);
        AdRequest adRequest =new AdRequest.Builder().addKeyword(kw1).build();
        mAdView.loadAd(adRequest);

        // Full Screen
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(FirstActivity.idAdmobInterstitial);
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                // Requesting a new ad when the old one closes means the object again holds a ready
                // ad for the next show.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    // Request new Interstitial

    private void requestNewInterstitial(){

        String kw1 = getResources().getString(R.string.kw1);
        AdRequest adRequest =new AdRequest.Builder().addKeyword(kw1).build();
        mInterstitialAd.loadAd(adRequest);
    }


}
