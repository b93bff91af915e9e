/*
 * Declares the rate screen, which only hands its title to TitleActivity.
 */
package com.midano.qmwallet.mine;

import com.midano.qmwallet.mvp.base.TitleActivity;

/**
 * 我的费率：目前只有标题栏
 */
public class RateActivity extends TitleActivity {
    public RateActivity() {
        super("我的费率");
    }
}
