/*
 * Hosts the "mine" screen. onCreateView builds a MineView, MinePresenter and MineModel and returns
 * the view's root, and the fragment then forwards resume, activity results and permission results
 * to that view.
 */
package com.midano.qmwallet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midano.qmwallet.BaseFragment;
import com.midano.qmwallet.mvp.model.MineModel;
import com.midano.qmwallet.mvp.presenter.MinePresenter;
import com.midano.qmwallet.mvp.view.MineView;

/**
 * 我的：hosts MineView, built with the host Activity, and hands it its results.
 */
public class MineFragment extends BaseFragment {
    private MineView mMineView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh view and presenter are built every time the fragment's view is created, so state
        // from an earlier MineView is not carried over.
        mMineView = new MineView(getActivity());
        MinePresenter presenter = new MinePresenter();
        presenter.attachVM(mMineView, new MineModel());
        mMineView.setmPresenter(presenter);
        mMineView.setData(this);
        return mMineView.obtainRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes onCreateView has already run; before that, mMineView is null.
        mMineView.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mMineView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        mMineView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
