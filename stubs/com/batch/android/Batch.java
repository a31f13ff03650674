// Stand-in for the push SDK (no version with Batch.Push.setGCMSenderId is served here): it keeps what it is
// given and sends nothing.
package com.batch.android;

import android.app.Activity;
import android.content.Intent;

public final class Batch {

    static Config config;
    static Activity startedActivity;
    static Intent lastIntent;

    private Batch() {
    }

    public static void setConfig(Config config) {
        Batch.config = config;
    }

    public static void onStart(Activity activity) {
        startedActivity = activity;
    }

    public static void onStop(Activity activity) {
        if (startedActivity == activity) {
            startedActivity = null;
        }
    }

    public static void onDestroy(Activity activity) {
        onStop(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        lastIntent = intent;
    }

    public static final class Push {

        static String gcmSenderId;

        private Push() {
        }

        public static void setGCMSenderId(String senderId) {
            gcmSenderId = senderId;
        }
    }
}
