/*
 * Only passes its title text to the TitleActivity constructor.
 */
package com.midano.qmwallet.activity;

import com.midano.qmwallet.mvp.base.TitleActivity;

/**
 * 汽车美容：目前只有标题栏
 */
public class CarHandActivity extends TitleActivity {
    public CarHandActivity() {
        super("汽车美容");
    }
}
