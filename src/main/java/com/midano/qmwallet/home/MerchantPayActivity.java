/*
 * Membership fee screen; TitleActivity supplies everything except this title.
 */
package com.midano.qmwallet.home;

import com.midano.qmwallet.mvp.base.TitleActivity;

/**
 * 缴纳会员费：目前只有标题栏
 */
public class MerchantPayActivity extends TitleActivity {
    public MerchantPayActivity() {
        super("缴纳会员费");
    }
}
