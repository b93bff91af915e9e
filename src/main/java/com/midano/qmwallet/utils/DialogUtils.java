/*
 * Builds a Dialog without a title around a layout or a view, applies the cancel flags and shows
 * it. The layout overload uses one flag for both back-key cancel and outside-touch cancel.
 */
package com.midano.qmwallet.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Dialogs without a title bar; each is shown before it is returned.
 */
public class DialogUtils {
    public static Dialog showDialogNoTitle(Context context, int layoutResId, boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        return showDialogNoTitle(context, view, cancelable, cancelable);
    }

    public static Dialog showDialogNoTitle(Context context, View view, boolean cancelable, boolean canceledOnTouchOutside) {
        Dialog dialog = new Dialog(context);
        // The window rejects requestWindowFeature once content has been added, so this call must
        // come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }
}
