/*
 * Declares the settlement card screen, which only hands its title to TitleActivity.
 */
package com.midano.qmwallet.mine;

import com.midano.qmwallet.mvp.base.TitleActivity;

/**
 * 结算卡管理：目前只有标题栏
 */
public class CardManageActivity extends TitleActivity {
    public CardManageActivity() {
        super("结算卡管理");
    }
}
