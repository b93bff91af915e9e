/*
 * Shows the merchant's recommended merchants. It wires CustomView, CustomPresenter and
 * CustomModel, then triggers the first page load once the view is set as content.
 */
package com.midano.qmwallet.home;

import android.os.Bundle;

import com.midano.qmwallet.mvp.base.BaseActivity;
import com.midano.qmwallet.mvp.model.CustomModel;
import com.midano.qmwallet.mvp.presenter.CustomPresenter;
import com.midano.qmwallet.mvp.view.CustomView;

/**
 * 我的商户：商户推荐的商户，分页
 */
public class MyMerchantsActivity extends BaseActivity {
    private CustomView mView;

    @Override
    protected void initPresenters() {
        mView = new CustomView(this);
        CustomPresenter presenter = new CustomPresenter();
        presenter.attachVM(mView, new CustomModel());
        mView.setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("我的商户", "", true);
        // Runs after setContentView and setTitle, so the first page loads into a view that is
        // already attached.
        mView.loadData();
    }
}
