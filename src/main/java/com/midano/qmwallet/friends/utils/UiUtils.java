/*
 * Returns the application context by delegating to BaseApplication, for code that holds no
 * Context.
 */
package com.midano.qmwallet.friends.utils;

import android.content.Context;

import com.midano.qmwallet.friends.application.BaseApplication;

public class UiUtils {
    public static Context getContext() {
        return BaseApplication.getContext();
    }
}
