/*
 * Ends a pull-to-refresh without touch events. Reflection reaches PullToRefreshBase's private
 * state setter and its two-way listener field, the view is put into REFRESHING, and the listener
 * is called for the chosen end before settle.
 */
package com.midano.qmwallet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * A user's pull, as PullToRefreshBase ends it on ACTION_UP past the release point: the view goes
 * to REFRESHING, then its OnRefreshListener2 hears onPullDownToRefresh (from the start) or
 * onPullUpToRefresh (from the end). Then the requests run (settle).
 */
final class Pull {
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void pull(PullToRefreshBase<?> view, boolean down) throws Exception {
        Method setState = PullToRefreshBase.class.getDeclaredMethod("setState", PullToRefreshBase.State.class, boolean[].class);
        setState.setAccessible(true);
        // The varargs boolean goes in an explicit array because Method.invoke does not expand
        // varargs.
        setState.invoke(view, PullToRefreshBase.State.REFRESHING, new boolean[]{true});
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2 listener = (PullToRefreshBase.OnRefreshListener2) field.get(view);
        if (down) {
            listener.onPullDownToRefresh(view);
        } else {
            listener.onPullUpToRefresh(view);
        }
        ServerTestBase.settle();
    }
}
