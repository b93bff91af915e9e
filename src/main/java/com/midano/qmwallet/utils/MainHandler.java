/*
 * Lazily made singleton Handler on the main looper. getInstance is synchronized so two threads
 * never build separate instances, and it builds a new handler whenever the cached one is no longer
 * on the current main looper.
 */
package com.midano.qmwallet.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on the main thread, for handing network results back to the screens.
 */
public class MainHandler extends Handler {
    private static MainHandler sInstance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized MainHandler getInstance() {
        if (sInstance == null || sInstance.getLooper() != Looper.getMainLooper()) {
            sInstance = new MainHandler();
        }
        return sInstance;
    }
}
