package com.midano.qmwallet.home;

import android.os.Bundle;

import com.midano.qmwallet.mvp.base.BaseActivity;
import com.midano.qmwallet.utils.MResource;

/**
 * 扫码支付：目前只有标题栏
 */
public class PayTypeActivity extends BaseActivity {
    @Override
    protected void initPresenters() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_title"));
        setTitle("扫码支付", "", true);
    }
}
