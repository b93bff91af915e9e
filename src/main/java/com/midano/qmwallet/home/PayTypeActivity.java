/*
 * Scan-to-pay screen; TitleActivity supplies everything but this title.
 */
package com.midano.qmwallet.home;

import com.midano.qmwallet.mvp.base.TitleActivity;

/**
 * 扫码支付：目前只有标题栏
 */
public class PayTypeActivity extends TitleActivity {
    public PayTypeActivity() {
        super("扫码支付");
    }
}
