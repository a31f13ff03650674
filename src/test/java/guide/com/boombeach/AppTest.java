/*
 * Launches the app under Robolectric while a loopback HttpServer answers the ad-id request with a
 * file body. Each test checks one part of start-up: splash, ad ids, banner, offline exit, and
 * navigation to the menu and guide pages. serve() records servedLines, which later assertions
 * compare against FirstActivity's static ids and the banner's ad unit id. The answer latch can
 * hold the response back, so the launch can be watched before the download ends.
 */
package guide.com.boombeach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Runs the app's jobs as it joins itself, with the ad-id file of stubs/ served where string admob points. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The served body split on "\n"; index 0 is the expected banner id and index 1 the
     * interstitial id. For "a\nb\nc\n" this gives three entries, since split drops the trailing
     * empty one.
     */
    private String[] servedLines;
    private HttpServer server;
    /** The served file is held back until this opens, or for three seconds at most. */
    private CountDownLatch answer = new CountDownLatch(0);

    @Before
    public void serveStubFile() throws IOException {
        // The ids are static, so they are cleared here; otherwise a value left by an earlier test
        // could satisfy this test's assertions.
        FirstActivity.idAdmobBanner = "";
        FirstActivity.idAdmobInterstitial = "";
        // The path is relative to the working directory, and the file is decoded as UTF-8 to match
        // how serve() encodes it.
        serve(new String(Files.readAllBytes(Paths.get("stubs/admob.txt")), StandardCharsets.UTF_8));
    }

    @After
    public void stopServer() {
        // The null check and the reset make a second call a no-op, because
        // failedDownloadLeavesIdsEmptyAndTheAppStarts has already stopped the server before @After
        // runs.
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void serve(String body) throws IOException {
        // Only one server may hold the port, so any earlier one is stopped before binding again.
        stopServer();
        servedLines = body.split("\n");
        URL url = new URL(context.getString(R.string.admob));
        // Only the port of the admob URL is used, and the server binds loopback. A URL with no
        // explicit port gives -1, and InetSocketAddress rejects that.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), url.getPort()), 0);
        // HttpServer matches contexts by path prefix, so requests to the URL's path land here.
        server.createContext(url.getPath(), exchange -> {
            try {
                // A latch at zero returns at once. A latch at one waits for countDown or three
                // seconds, and the result is ignored, so a timeout still sends the body.
                answer.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared.
                Thread.currentThread().interrupt();
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is the byte count of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    /** Starts the app as a launcher does: the package manager's launch intent. */
    private FirstActivity start() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early unless the launcher entry resolves to FirstActivity.
        assertEquals(FirstActivity.class.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and visible.
        return Robolectric.buildActivity(FirstActivity.class, intent).setup().get();
    }

    /** Starts the app and waits until the ad-id download has ended and the interstitial is made. */
    private FirstActivity launch() throws InterruptedException {
        return awaitDownload(start());
    }

    private static FirstActivity awaitDownload(FirstActivity activity) throws InterruptedException {
        // Polls for at most 500 × 10 ms of real time. Idling the main looper each round runs any
        // work posted back to the main thread, so the download's result can be applied.
        for (int i = 0; i < 500 && activity.mInterstitialAd == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.mInterstitialAd);
        return activity;
    }

    /**
     * Only direct children of R.id.main are searched, and the first AdView wins. A null result
     * means no banner has been added.
     */
    private static AdView banner(Activity activity) {
        ViewGroup main = activity.findViewById(R.id.main);
        for (int i = 0; i < main.getChildCount(); i++) {
            if (main.getChildAt(i) instanceof AdView) {
                return (AdView) main.getChildAt(i);
            }
        }
        return null;
    }

    private static void waitSplash() {
        // Moves Robolectric's clock forward five seconds and runs the delayed tasks that fall due,
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void launchShowsSplashAndDownloadsIds() throws InterruptedException {
        FirstActivity activity = launch();

        assertTrue(activity.getApplication() instanceof MyApplication);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertNotNull(activity.image.getDrawable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splashImageView).getVisibility());
        assertEquals(servedLines[0], FirstActivity.idAdmobBanner);
        assertEquals(servedLines[1], FirstActivity.idAdmobInterstitial);
        assertEquals("Downloading! Please wait 5 sec.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void slowDownloadDoesNotHoldUpTheLaunch() throws InterruptedException {
        // A closed latch holds the server's response; start() is used so that nothing waits for
        // the download.
        answer = new CountDownLatch(1);
        FirstActivity activity = start();
        // The ids are still empty, which shows the launch finished before the download did.
        assertEquals("", FirstActivity.idAdmobBanner);
        activity.findViewById(R.id.play).performClick();
        assertEquals(MenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After release, the interstitial loads because its id is now non-empty; InterstitialAd
        // loads only then.
        answer.countDown();
        awaitDownload(activity);
        assertEquals(servedLines[1], FirstActivity.idAdmobInterstitial);
        assertTrue(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void adIdsComeFromTheFirstTwoLinesOnly() throws IOException, InterruptedException {
        // Three lines are served, so the assertions show the third is ignored.
        serve("banner-id\ninterstitial-id\nthird-line\n");
        launch();

        assertEquals("banner-id", FirstActivity.idAdmobBanner);
        assertEquals("interstitial-id", FirstActivity.idAdmobInterstitial);
    }

    @Test
    public void failedDownloadLeavesIdsEmptyAndTheAppStarts() throws InterruptedException {
        // With no server the request fails, yet launch() still requires an interstitial to have
        // been created.
        stopServer();
        FirstActivity activity = launch();
        waitSplash();

        assertEquals("", FirstActivity.idAdmobBanner);
        assertEquals("", FirstActivity.idAdmobInterstitial);
        assertEquals("", banner(activity).getAdUnitId());
    }

    @Test
    public void splashOnlineGivesWayToTheBanner() throws InterruptedException {
        FirstActivity activity = launch();
        // Before the splash time has passed, no banner exists yet.
        assertNull(banner(activity));
        waitSplash();

        assertEquals(View.GONE, activity.findViewById(R.id.splashImageView).getVisibility());
        assertEquals(servedLines[0], banner(activity).getAdUnitId());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void splashOfflineEndsTheProcess() throws InterruptedException {
        // A null active network is what getConnectivityStatus reports as TYPE_NOT_CONNECTED.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        FirstActivity activity = launch();
        assertEquals("No Internet connection! Please connect Internet first!", ShadowToast.getTextOfLatestToast());
        waitSplash();

        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(banner(activity));
    }

    @Test
    public void playOpensTheMenu() throws InterruptedException {
        FirstActivity activity = launch();
        activity.findViewById(R.id.play).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void menuButtonsOpenTheirPages() throws InterruptedException {
        launch();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertNotNull(menu.image.getDrawable());
        assertEquals(servedLines[0], banner(menu).getAdUnitId());

        // The button and URL arrays are parallel: index i pairs each button with the page it
        // should open.
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
        int[] urls = {R.string.url_1, R.string.url_2, R.string.url_3, R.string.url_4};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();

            assertEquals(context.getString(urls[i]), FirstActivity.urlOpen);
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void guidePageLoadsItsAsset() throws IOException, InterruptedException {
        launch();
        FirstActivity.urlOpen = context.getString(R.string.url_2);
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();

        WebView webView = page.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/" + FirstActivity.urlOpen, shadowOf(webView).getLastLoadedUrl());
        // Opening and closing the asset checks that the file exists; an IOException fails the
        // test.
        context.getAssets().open(FirstActivity.urlOpen).close();
        assertEquals(servedLines[0], banner(page).getAdUnitId());
    }
}
