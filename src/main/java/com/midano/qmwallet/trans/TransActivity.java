/*
 * Title-only screen whose constructor passes its heading to TitleActivity.
 */
package com.midano.qmwallet.trans;

import com.midano.qmwallet.mvp.base.TitleActivity;

/**
 * 账单明细：目前只有标题栏
 */
public class TransActivity extends TitleActivity {
    public TransActivity() {
        super("账单明细");
    }
}
