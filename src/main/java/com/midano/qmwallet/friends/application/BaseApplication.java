/*
 * Keeps a static reference to the running Application so that code without a Context can still
 * reach one.
 */
package com.midano.qmwallet.friends.application;

import android.app.Application;
import android.content.Context;

/**
 * Application base: keeps the running instance so any class can reach the application context.
 */
public class BaseApplication extends Application {
    private static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /**
     * sInstance is set only in onCreate, so calling this earlier throws NullPointerException.
     */
    public static Context getContext() {
        return sInstance.getApplicationContext();
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }
}
