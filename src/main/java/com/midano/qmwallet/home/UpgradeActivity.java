/*
 * Merchant upgrade screen; TitleActivity supplies everything but this title.
 */
package com.midano.qmwallet.home;

import com.midano.qmwallet.mvp.base.TitleActivity;

/**
 * 商户升级：目前只有标题栏
 */
public class UpgradeActivity extends TitleActivity {
    public UpgradeActivity() {
        super("商户升级");
    }
}
