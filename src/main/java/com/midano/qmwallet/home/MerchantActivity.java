/*
 * Merchant screen; TitleActivity supplies everything but this title.
 */
package com.midano.qmwallet.home;

import com.midano.qmwallet.mvp.base.TitleActivity;

/**
 * 商家：目前只有标题栏
 */
public class MerchantActivity extends TitleActivity {
    public MerchantActivity() {
        super("商家");
    }
}
