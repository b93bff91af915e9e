/*
 * Reads and writes strings in the private "main" preferences file.
 */
package com.midano.qmwallet.utils;

import android.content.Context;

/**
 * Strings kept in the preferences file "main", the file the screens use too. A missing key reads
 * as "".
 */
public class SharedPreferencesUtil {
    public static String getShare(Context context, String key) {
        return context.getSharedPreferences("main", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setShare(Context context, String key, String value) {
        // commit writes to disk before returning, unlike apply, which finishes the write in the
        // background.
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
