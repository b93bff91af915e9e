/*
 * Common methods that every contract's View interface extends: root-view access, showing and
 * hiding loading, toasts and teardown.
 */
package com.midano.qmwallet.mvp.base;

import android.view.View;

public interface IBaseView {
    /**
     *
     * 获取根布局
     */
    View obtainRootView();

    /**
     * 显示加载
     */
    void showLoadingView();

    /**
     * 关闭加载
     */
    void dismissLoadingView();

    /**
     * 显示toast提示
     * @param msg
     */
    void showToast(String msg);

    /**
     * 销毁视图
     */
    void onViewDestroy();
}
