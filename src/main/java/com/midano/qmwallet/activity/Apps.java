/*
 * Keeps one process-wide list of live activities so that all of them can be finished at once.
 * Activities must register and unregister themselves; nothing here does that for them.
 */
package com.midano.qmwallet.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈：每个界面创建时加入、销毁时移出，exit() 关闭全部界面
 */
public class Apps {
    private static final Apps sInstance = new Apps();
    private final List<Activity> mActivities = new ArrayList<>();

    public static Apps getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void exit() {
        // Loops over a copy, so removeActivity calls made while finishing cannot change the list
        // being iterated. clear() then drops any entries still left.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
