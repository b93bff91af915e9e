/*
 * Merchant info screen; TitleActivity supplies everything but this title.
 */
package com.midano.qmwallet.home;

import com.midano.qmwallet.mvp.base.TitleActivity;

/**
 * 商户信息：目前只有标题栏
 */
public class ManageMentActivity extends TitleActivity {
    public ManageMentActivity() {
        super("商户信息");
    }
}
