/*
 * Declares the direct shareholder screen, which only hands its title to TitleActivity.
 */
package com.midano.qmwallet.mine;

import com.midano.qmwallet.mvp.base.TitleActivity;

/**
 * 直属股东：目前只有标题栏
 */
public class DirectShareHolderActivity extends TitleActivity {
    public DirectShareHolderActivity() {
        super("直属股东");
    }
}
