// Stand-in for the push SDK's Config (no version with Batch.Push.setGCMSenderId is served here): holds the API key.
package com.batch.android;

public class Config {

    final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }
}
