/*
 * Shows the shop page through ManagerFragmentView. The page URL comes from the "url" extra. Two
 * presenters run side by side: the view's own presenter loads the page, and ManagerPresenter
 * fetches manager records and reports back through getManagerInfoSuccess.
 */
package com.midano.qmwallet.activity;

import android.os.Bundle;
import android.view.View;

import com.midano.qmwallet.bean.ManagerOutBean;
import com.midano.qmwallet.mvp.base.BaseActivity;
import com.midano.qmwallet.mvp.contract.ManagerContract;
import com.midano.qmwallet.mvp.model.ManagerFragmentModel;
import com.midano.qmwallet.mvp.model.ManagerModel;
import com.midano.qmwallet.mvp.presenter.ManagerFragmentPresenter;
import com.midano.qmwallet.mvp.presenter.ManagerPresenter;
import com.midano.qmwallet.mvp.view.ManagerFragmentView;

import java.util.List;

/**
 * 色思店铺：已开通管家的商户看管家页面，未开通的可去开通（带上管家等级）
 */
public class ManagerActivity extends BaseActivity implements ManagerContract.View {
    private ManagerFragmentView mView;
    private ManagerPresenter mManagerPresenter;

    @Override
    protected void initPresenters() {
        mView = new ManagerFragmentView(this);
        ManagerFragmentPresenter presenter = new ManagerFragmentPresenter();
        presenter.attachVM(mView, new ManagerFragmentModel());
        mView.setPresenter(presenter);
        // The URL is handed to the view before onCreate calls loadData, so the load sees it.
        mView.setUrl(getIntent().getStringExtra("url"));
        mManagerPresenter = new ManagerPresenter();
        mManagerPresenter.attachVM(this, new ManagerModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(obtainRootView());
        setTitle("色思店铺", "", true);
        // Both loads start together, and their replies can arrive in any order.
        mView.loadData();
        mManagerPresenter.getManagerInfo();
    }

    @Override
    public void getManagerInfoSuccess(List<ManagerOutBean> managerList, String userName) {
        // Only the first record is shown. A null or empty list leaves the view unchanged.
        if (managerList != null && !managerList.isEmpty()) {
            mView.setData(managerList.get(0), userName);
        }
    }

    @Override
    public View obtainRootView() {
        return mView.obtainRootView();
    }
}
