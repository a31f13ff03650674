package guide.com.boombeach;

import android.app.Application;

import com.batch.android.Batch;
import com.batch.android.Config;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Put your sender id here!
        Batch.Push.setGCMSenderId("YOUR_GCM_SENDER_ID");
        // Put your Batch API key here!
        Batch.setConfig(new Config("YOUR_BATCH_API_KEY"));
    }
}
