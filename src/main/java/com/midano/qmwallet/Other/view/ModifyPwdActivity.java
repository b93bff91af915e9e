package com.midano.qmwallet.Other.view;

import android.os.Bundle;

import com.midano.qmwallet.mvp.base.BaseActivity;
import com.midano.qmwallet.utils.MResource;

/**
 * 修改密码：目前只有标题栏
 */
public class ModifyPwdActivity extends BaseActivity {
    @Override
    protected void initPresenters() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_title"));
        setTitle("修改密码", "", true);
    }
}
