package com.midano.qmwallet.home.view;

import android.os.Bundle;

import com.midano.qmwallet.mvp.base.BaseActivity;
import com.midano.qmwallet.utils.MResource;

/**
 * 商家审核：目前只有标题栏
 */
public class MerchantEchoActivity extends BaseActivity {
    @Override
    protected void initPresenters() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_title"));
        setTitle("商家审核", "", true);
    }
}
