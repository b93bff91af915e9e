package com.iflytek.cloud;

import android.content.Context;

/** Stand-in for the iFlytek speech SDK, which no registry serves: it keeps the parameters only. */
public class SpeechUtility {
    public static String params;

    /**
     * The context is ignored here; iFlytek's own createUtility uses it.
     */
    public static SpeechUtility createUtility(Context context, String initParams) {
        params = initParams;
        return new SpeechUtility();
    }
}
