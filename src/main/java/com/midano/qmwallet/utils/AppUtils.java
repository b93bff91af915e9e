/*
 * Reads the app's own version name from the package manager, turning a package-not-found error
 * into an empty string instead of an exception.
 */
package com.midano.qmwallet.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    /**
     * @return the manifest's versionName, or "" when it cannot be read
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
