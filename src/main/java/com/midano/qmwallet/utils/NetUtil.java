/*
 * A single shared OkHttpClient with a 15 s connect timeout and a 30 s read timeout, so all calls
 * share one connection pool and dispatcher.
 */
package com.midano.qmwallet.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The app's one HTTP client.
 */
public class NetUtil {
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static OkHttpClient getClient() {
        return sClient;
    }
}
