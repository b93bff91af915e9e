/*
 * Shortcuts for finding a child view by id and attaching a click listener; an id missing from
 * root's tree makes setOnClickListener throw.
 */
package com.midano.qmwallet.utils;

import android.view.View;

public class ViewHelper {
    public static View findView(View root, int id) {
        return root.findViewById(id);
    }

    public static void setOnClickListener(View root, int id, View.OnClickListener listener) {
        root.findViewById(id).setOnClickListener(listener);
    }
}
