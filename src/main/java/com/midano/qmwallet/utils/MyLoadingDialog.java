/*
 * Keeps at most one non-cancelable progress dialog in a static field. showDialog first closes any
 * earlier one, and closeDialog dismisses it if it is showing and always clears the reference, so
 * calling it twice does nothing more.
 */
package com.midano.qmwallet.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog, shown while an order or a request is on its way.
 */
public class MyLoadingDialog {
    private static ProgressDialog sDialog;

    public static void showDialog(Context context) {
        closeDialog();
        sDialog = new ProgressDialog(context);
        sDialog.setMessage("加载中...");
        sDialog.setCancelable(false);
        sDialog.show();
    }

    public static void closeDialog() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }
}
