/*
 * setAlias only stores the alias statically; init merely sets a flag.
 */
package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush push SDK, which no registry serves. It pushes nothing: it only keeps the
 * alias it was handed, so a test can read it.
 */
public class JPushInterface {
    public static boolean debugMode;
    public static boolean inited;
    /** The alias last set; null once cleared. */
    public static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        inited = true;
    }

    /** The callback is never called back by this stand-in; the app passes null. */
    public static void setAlias(Context context, String newAlias, Object callback) {
        alias = newAlias;
    }
}
