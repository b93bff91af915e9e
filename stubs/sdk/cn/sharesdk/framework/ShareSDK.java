/*
 * Static fields keep only the latest share; no share screen opens.
 */
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for the ShareSDK share service, which no registry serves. It sends nothing: it keeps
 * the last share it was handed, so a test can read it.
 */
public class ShareSDK {
    public static boolean inited;
    /** The last share: platform, title, text, image resource, url. */
    public static String platform, title, text, url;
    public static int imageRes;

    public static void initSDK(Context context) {
        inited = true;
    }

    public static void share(String toPlatform, String shareTitle, String shareText, int shareImageRes, String shareUrl) {
        platform = toPlatform;
        title = shareTitle;
        text = shareText;
        imageRes = shareImageRes;
        url = shareUrl;
    }
}
