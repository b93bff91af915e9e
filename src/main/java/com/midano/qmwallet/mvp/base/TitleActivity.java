/*
 * Lets a placeholder screen be declared by a constructor call alone. The name passed to the
 * constructor is stored, and onCreate applies it to the title bar after setting the shared
 * activity_title layout.
 */
package com.midano.qmwallet.mvp.base;

import android.os.Bundle;

import com.midano.qmwallet.utils.MResource;

/**
 * A screen that has nothing yet but the shared title bar, with its name and a back button.
 */
public abstract class TitleActivity extends BaseActivity {
    /**
     * Fixed for each subclass at construction, so a given screen always shows the same title.
     */
    private final String mName;

    protected TitleActivity(String name) {
        mName = name;
    }

    @Override
    protected void initPresenters() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_title"));
        setTitle(mName, "", true);
    }
}
