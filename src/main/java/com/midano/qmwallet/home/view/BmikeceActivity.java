/*
 * Profit-share agent screen; TitleActivity supplies everything except this title.
 */
package com.midano.qmwallet.home.view;

import com.midano.qmwallet.mvp.base.TitleActivity;

/**
 * 分润代理：目前只有标题栏
 */
public class BmikeceActivity extends TitleActivity {
    public BmikeceActivity() {
        super("分润代理");
    }
}
