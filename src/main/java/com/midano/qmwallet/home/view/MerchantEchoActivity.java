/*
 * Merchant review screen; TitleActivity supplies everything except this title.
 */
package com.midano.qmwallet.home.view;

import com.midano.qmwallet.mvp.base.TitleActivity;

/**
 * 商家审核：目前只有标题栏
 */
public class MerchantEchoActivity extends TitleActivity {
    public MerchantEchoActivity() {
        super("商家审核");
    }
}
