/*
 * Only passes its title text to the TitleActivity constructor.
 */
package com.midano.qmwallet.activity;

import com.midano.qmwallet.mvp.base.TitleActivity;

/**
 * 境外消费：目前只有标题栏
 */
public class JwxfActivity extends TitleActivity {
    public JwxfActivity() {
        super("境外消费");
    }
}
