/*
 * Queues an APK download with the system DownloadManager, saved as appName.apk in the public
 * Downloads folder, under a notification that stays after completion. The call returns at once and
 * the system service carries out the download.
 */
package com.midano.qmwallet.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads the new version's installer with the system DownloadManager.
 */
public class AppInnerDownLoder {
    public static void downLoadApk(Context context, String url, String appName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(appName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, appName + ".apk");
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
