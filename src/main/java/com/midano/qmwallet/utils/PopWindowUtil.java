/*
 * Shows a full-width, focusable popup at the bottom of the parent's window and returns it so the
 * caller can dismiss it.
 */
package com.midano.qmwallet.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopWindowUtil {
    /**
     * Shows the content at the bottom of the parent's window and returns the shown popup.
     */
    public static PopupWindow showPopWindow(View content, View parent) {
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Outside touches dismiss the popup only when it has a background drawable, so one is set
        // here, fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }
}
