/*
 * Groups the presenter, view and model types for three requests: user info, changing the head
 * image and checking for an update. Each model method reports through an HttpCallback, and the
 * view has one success method per request.
 */
package com.midano.qmwallet.mvp.contract;

import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.mvp.base.BaseModel;
import com.midano.qmwallet.mvp.base.BasePresenter;
import com.midano.qmwallet.mvp.base.IBaseView;
import com.midano.qmwallet.utils.HttpCallback;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public interface MineContract {
    abstract class Presenter extends BasePresenter<MineContract.View, MineContract.Model>{
        /**
         * The scroll view stays on the presenter side; the model call gets only the account.
         */
        public abstract void getUserInfo(String mAccount, PullToRefreshScrollView mScrollView, int type);
        public abstract void changeHead(String mAccount,String mImg);
        public abstract void checkUpdate();
    }
    interface View extends IBaseView {
        void getUserInfoSuccess(LoginInfoBean bean, int type);
        void changeHeadSuccess();
        void refreshCheckVersionSuccess(String isUpdate, String versionName, String mMust, String url);
    }

    interface Model extends BaseModel{
        void getUserInfo(String mAccount, HttpCallback callback);
        void changeHead(String mAccount,String mImg,HttpCallback callback);
        /**
         * Needs an account, OS and edition, though the presenter's checkUpdate takes none, so the
         * presenter supplies them itself.
         */
        void checkUpdate(String mAccount, String os,String mEdition,HttpCallback callback);
    }

}
