/*
 * A thin host for RealNameTxtView. The view and its presenter are wired in initPresenters, the
 * view's root becomes the content, and activity results are passed on to the view. All other
 * behaviour, including how the "type" and "data" extras are used, lives in RealNameTxtView.
 */
package com.midano.qmwallet.activity;

import android.content.Intent;
import android.os.Bundle;

import com.midano.qmwallet.mvp.base.BaseActivity;
import com.midano.qmwallet.mvp.model.RealNameTxtModel;
import com.midano.qmwallet.mvp.presenter.RealNameTxtPresenter;
import com.midano.qmwallet.mvp.view.RealNameTxtView;

/**
 * 实名认证资料："type" 1 只读，2 填写提交（带 "data" 照片文件名）
 */
public class RealNameTxtActivity extends BaseActivity {
    private RealNameTxtView mView;

    @Override
    protected void initPresenters() {
        mView = new RealNameTxtView(this);
        RealNameTxtPresenter presenter = new RealNameTxtPresenter();
        presenter.attachVM(mView, new RealNameTxtModel());
        mView.setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView comes from initPresenters and must exist before this line.
        setContentView(mView.obtainRootView());
        setTitle("实名认证", "", true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request or result code. RealNameTxtView is not
        // an Activity and cannot receive results on its own.
        mView.onActivityResult(requestCode, resultCode, data);
    }
}
