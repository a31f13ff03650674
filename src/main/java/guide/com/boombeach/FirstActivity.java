package guide.com.boombeach;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.batch.android.Batch;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Splash screen that fetches the ad unit ids in the background and shows the logo and a play
 * button. Other activities read its static fields, so it must have run first in the process.
 */
public class FirstActivity extends Activity {

    AdView mAdView;
    /**
     * Set in onCreate; the splash timer calls back through it rather than through the enclosing
     * instance.
     */
    public static FirstActivity app = null;
    public static String urlOpen ="";
    /**
     * Filled by getDataAdmob from line one of the downloaded file; stays empty if the download
     * fails or the file is empty.
     */
    public static String idAdmobBanner ="";
    public static String idAdmobInterstitial ="";
    InterstitialAd mInterstitialAd;
    RelativeLayout relativeLayout ;
    public ImageView image ;
    /**
     * 1 means there was no connection at startup, so the splash timer ends the process instead of
     * showing the banner.
     */
    public int offlineAtStart = 0;
    Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.first_activity);
        app = this;
        relativeLayout = this.findViewById(R.id.main);

        // Must run before loadAdmob, which reads idAdmobInterstitial when it builds the
        // interstitial. The download runs on its own thread, so a slow network doesn't hold up
        // the main thread; loadAdmob then runs back on the main thread.
        new Thread(new Runnable() {
            public void run() {
                getDataAdmob();
                runOnUiThread(new Runnable() {
                    public void run() {
                        loadAdmob();
                    }
                });
            }
        }).start();
        // The timer is posted before the connectivity check below sets offlineAtStart. It still
        // sees that value because it fires about five seconds later on this same thread.
        runSplashPage(5000);


        image = findViewById(R.id.image);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(R.mipmap.logo);

        int connectionStatus = NetworkUtils.getConnectivityStatus(this);
        if( connectionStatus == NetworkUtils.TYPE_NOT_CONNECTED ){
            Toast.makeText(this,"No Internet connection! Please connect Internet first!",Toast.LENGTH_LONG).show();
            offlineAtStart = 1;
        } else{
            Toast.makeText(this,"Downloading! Please wait 5 sec.",Toast.LENGTH_LONG).show();
        }
    }


    private void requestNewInterstitial(){

        String kw1 = getResources().getString(R.string.kw1);
        String kw2 = getResources().getString(R.string.kw2);
        AdRequest adRequest =new AdRequest.Builder().addKeyword(kw1).addKeyword(kw2).build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void loadBanner() {
        Log.d("Yolo","Load admob ads");
        mAdView = new AdView(this);
        mAdView.setAdUnitId(idAdmobBanner);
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
    }
    /**
     * Creates the interstitial and asks for the first ad. Closing a shown ad requests the next
     * one, so one is usually ready when the play button is pressed.
     */
    public void loadAdmob(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(idAdmobInterstitial);
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    /**
     * Shows the splash image for timeout milliseconds. After that it either kills the process
     * (offline at start) or hides the image and adds the banner.
     */
    private void runSplashPage(int timeout)
    {
        final ImageView splashImageView = findViewById(R.id.splashImageView);
        splashImageView.setVisibility(View.VISIBLE);

        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (offlineAtStart == 1){
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else{
                    splashImageView.setVisibility(View.GONE);
                    app.loadBanner();
                }

            }
        }, timeout);
    }

    /**
     * The menu starts first, so a loaded interstitial is shown over it. If no ad has loaded yet,
     * or the ad ids are still downloading, the menu appears with no ad.
     */
    public void buttonPlayPressed(View view) {
        Intent intent = new Intent(this, MenuActivity.class);
        startActivity(intent);
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    // First line of the downloaded file is the banner id, second the interstitial id
    public void getDataAdmob(){
        int count = 0;
        try {
            URL url = new URL(getResources().getString(R.string.admob));
            BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
            try {
                String line;
                // Only the first two lines are used; any later lines are logged and ignored.
                while((line = in.readLine()) != null)
                {
                    Log.d("Yolo",line);
                    count += 1;
                    if (count == 1){
                        idAdmobBanner = line;
                    } else if (count == 2){
                        idAdmobInterstitial = line;
                    }
                }
            } finally {
                in.close();
            }
        } catch (MalformedURLException e) {
            Log.e("Yolo","Bad ad id url",e);
        } catch (IOException e) {
            Log.e("Yolo","Ad id download failed",e);
        }
    }

    @Override
    protected void onStart() {

        super.onStart();
        // Batch session tracking is tied to the visible lifetime; onStop undoes this call in
        // reverse order.
        Batch.onStart(this);
    }

    @Override
    protected void onStop() {

        Batch.onStop(this);
        super.onStop();
    }




    @Override
    protected void onDestroy() {

        // The splash timer must not fire for a screen that is gone
        handler.removeCallbacksAndMessages(null);
        Batch.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Batch.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

}
