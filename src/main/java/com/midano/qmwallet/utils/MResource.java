/*
 * Looks up a resource id by type and name in this app's package through Resources.getIdentifier,
 * for code that knows only the name.
 */
package com.midano.qmwallet.utils;

import android.content.Context;

/**
 * 按名称查找资源 id，如 getIdByName(ctx, "layout", "fragment_homes")；名称不存在时返回 0
 */
public class MResource {
    public static int getIdByName(Context context, String className, String name) {
        return context.getResources().getIdentifier(name, className, context.getPackageName());
    }
}
