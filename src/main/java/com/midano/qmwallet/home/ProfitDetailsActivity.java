/*
 * Live profit-share screen; TitleActivity supplies everything except this title.
 */
package com.midano.qmwallet.home;

import com.midano.qmwallet.mvp.base.TitleActivity;

/**
 * 实时分润：目前只有标题栏
 */
public class ProfitDetailsActivity extends TitleActivity {
    public ProfitDetailsActivity() {
        super("实时分润");
    }
}
