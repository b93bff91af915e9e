/*
 * Implements the IBaseView hooks once for all views, forwarding them to MyLoadingDialog and
 * ToastUtils with the stored context. onViewDestroy closes the loading dialog so that it doesn't
 * outlive the screen.
 */
package com.midano.qmwallet.mvp.base;

import android.content.Context;

import com.midano.qmwallet.friends.utils.ToastUtils;
import com.midano.qmwallet.utils.MyLoadingDialog;

/**
 * Base of the screens' views: keeps the context they are built with (the host Activity where a
 * view casts it) and gives the common loading and toast hooks.
 */
public abstract class BaseView implements IBaseView {
    protected Context mContext;

    public BaseView(Context context) {
        mContext = context;
    }

    @Override
    public void showLoadingView() {
        MyLoadingDialog.showDialog(mContext);
    }

    @Override
    public void dismissLoadingView() {
        MyLoadingDialog.closeDialog();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void onViewDestroy() {
        dismissLoadingView();
    }
}
