package com.tencent.bugly.crashreport;

import android.content.Context;

/** Stand-in for the Bugly crash-report SDK, which no registry serves: it reports nothing. */
public class CrashReport {
    public static String appId;

    /**
     * The context and debug flag are ignored here; Bugly uses both.
     */
    public static void initCrashReport(Context context, String crashAppId, boolean debug) {
        appId = crashAppId;
    }
}
