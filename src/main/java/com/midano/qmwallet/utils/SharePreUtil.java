/*
 * Forwards a string to SharedPreferencesUtil, so it lands in the same "main" file.
 */
package com.midano.qmwallet.utils;

import android.content.Context;

public class SharePreUtil {
    public static void saveStringData(Context context, String key, String value) {
        SharedPreferencesUtil.setShare(context, key, value);
    }
}
