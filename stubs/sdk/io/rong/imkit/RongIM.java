package io.rong.imkit;

import android.content.Context;

/** Stand-in for the RongCloud IM kit, which no registry serves: it connects to nothing. */
public class RongIM {
    public static boolean inited;

    /**
     * The context is ignored here; RongIM's own init uses it.
     */
    public static void init(Context context) {
        inited = true;
    }
}
