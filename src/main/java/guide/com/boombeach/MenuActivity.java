/*
 * Menu of four buttons, each of which stores a page path from string resources in
 * FirstActivity.urlOpen and then opens MainActivity to display it. On creation it builds a bottom
 * banner and an interstitial from FirstActivity's ad ids. The interstitial is reloaded after each
 * close, so a later button press can show it over the newly started page.
 */
package guide.com.boombeach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MenuActivity extends Activity {
    AdView mAdView;
    InterstitialAd mInterstitialAd;
    public ImageView image ;
    RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        image = findViewById(R.id.image);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(R.mipmap.logo);

        relativeLayout = this.findViewById(R.id.main);
        // relativeLayout must be looked up before this call, because loadAdmob adds the banner to
        // it and would throw a NullPointerException if it were still null.
        loadAdmob();
    }

    /**
     * The four handlers differ only in which url string they store. Each one sets urlOpen before
     * startActivity because MainActivity reads it in its onCreate.
     */
    public void button1Pressed(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        String url = getResources().getString(R.string.url_1);
        FirstActivity.urlOpen = url;
        // start intent
        startActivity(intent);
        // startActivity runs first so that a loaded interstitial appears over the new page; if no
        // ad has finished loading, the page opens with no ad. The field is never null here because
        // onCreate has already built it.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }
    public void button2Pressed(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        String url = getResources().getString(R.string.url_2);
        FirstActivity.urlOpen = url;
        // start intent
        startActivity(intent);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    public void button3Pressed(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        String url = getResources().getString(R.string.url_3);
        FirstActivity.urlOpen = url;
        // start intent
        startActivity(intent);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    public void button4Pressed(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        String url = getResources().getString(R.string.url_4);
        FirstActivity.urlOpen = url;
        // start intent
        startActivity(intent);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    /**
     * Builds the banner first and then the interstitial, and both take their unit ids from
     * FirstActivity's static fields as they stand at this moment.
     */
    public void loadAdmob(){

        Log.d("Yolo","Load admob ads");
        mAdView = new AdView(this);
        mAdView.setAdUnitId(FirstActivity.idAdmobBanner);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        relativeLayout.addView(mAdView, params);
        String kw1 = getResources().getString(R.string.kw1);
        String kw2 = getResources().getString(R.string.kw2);
        AdRequest adRequest =new AdRequest.Builder().addKeyword(kw1).addKeyword(kw2).build();
        mAdView.loadAd(adRequest);
        //Full screen
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(FirstActivity.idAdmobInterstitial);
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                // Requesting a new ad when one closes keeps an ad loading for the next button
                // press.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    /**
     * loadAd is asynchronous, so isLoaded in the button handlers turns true only after this
     * request completes. It uses the same two keywords as the banner.
     */
    private void requestNewInterstitial(){

        String kw1 = getResources().getString(R.string.kw1);
        String kw2 = getResources().getString(R.string.kw2);
        AdRequest adRequest =new AdRequest.Builder().addKeyword(kw1).addKeyword(kw2).build();
        mInterstitialAd.loadAd(adRequest);
    }

}
