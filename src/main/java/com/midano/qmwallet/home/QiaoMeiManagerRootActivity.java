/*
 * Merchant onboarding screen; TitleActivity supplies everything except this title.
 */
package com.midano.qmwallet.home;

import com.midano.qmwallet.mvp.base.TitleActivity;

/**
 * 商家入驻：目前只有标题栏
 */
public class QiaoMeiManagerRootActivity extends TitleActivity {
    public QiaoMeiManagerRootActivity() {
        super("商家入驻");
    }
}
