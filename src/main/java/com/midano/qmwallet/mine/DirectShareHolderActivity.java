package com.midano.qmwallet.mine;

import android.os.Bundle;

import com.midano.qmwallet.mvp.base.BaseActivity;
import com.midano.qmwallet.utils.MResource;

/**
 * 直属股东：目前只有标题栏
 */
public class DirectShareHolderActivity extends BaseActivity {
    @Override
    protected void initPresenters() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_title"));
        setTitle("直属股东", "", true);
    }
}
