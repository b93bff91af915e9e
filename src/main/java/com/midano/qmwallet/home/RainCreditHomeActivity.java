/*
 * Rainbow rain screen; TitleActivity supplies everything except this title.
 */
package com.midano.qmwallet.home;

import com.midano.qmwallet.mvp.base.TitleActivity;

/**
 * 彩虹雨：目前只有标题栏
 */
public class RainCreditHomeActivity extends TitleActivity {
    public RainCreditHomeActivity() {
        super("彩虹雨");
    }
}
