/*
 * Puts six requests under one presenter: user info, manager, manager login, new messages, update
 * check and banner info. Each presenter method has a model counterpart that adds an HttpCallback,
 * and some also need strings the presenter supplies itself.
 */
package com.midano.qmwallet.mvp.contract;

import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.bean.Tab1BannerOutBean;
import com.midano.qmwallet.mvp.base.BaseModel;
import com.midano.qmwallet.mvp.base.BasePresenter;
import com.midano.qmwallet.mvp.base.IBaseView;
import com.midano.qmwallet.utils.HttpCallback;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

public interface Tab1Contract {
    abstract class Presenter extends BasePresenter<Tab1Contract.View, Tab1Contract.Model>{
        /**
         * The scroll view stays with the presenter; the model call gets only the account.
         */
        public abstract void getUserInfo(String mAccount, PullToRefreshScrollView mPullRefreshScrollView );

        public abstract void getManager(String mAccount);

        public abstract void loginManger(String mAccount);

        /**
         * The model method also needs a type string, and the view's success method returns a type
         * string alongside the result.
         */
        public abstract void getNewMessage(String mAccount);

        /**
         * Takes nothing, while the model needs an account, OS and edition, so the presenter
         * provides all three.
         */
        public abstract void checkUpdate();

        /**
         * The model needs a position string that this method does not take.
         */
        public abstract void getBannerInfo();
    }
    interface View extends IBaseView {
        void getUserInfoSuccess(LoginInfoBean bean);

        /**
         * The only success callback here that carries no data.
         */
        void getManagerSucess();

        void loginMangerSuccess(String mSuccess);

        void getNewMessageSuccess(String type, String mSuccess);

        void refreshCheckVersionSuccess(String isUpdate, String versionName, String mMust, String url);

        void getBannerInfoSuccess(List<Tab1BannerOutBean> mList);
    }

    interface Model extends BaseModel{
        void getUserInfo(String mAccount, HttpCallback callback);

        void getManager(String mAccount, HttpCallback httpCallback);

        void loginManger(String mAccount, HttpCallback httpCallback);

        void getNewMessage(String mAccount, String type, HttpCallback httpCallback);

        void checkUpdate(String mAccount, String os,String mEdition,HttpCallback callback);

        void getBannerInfo(String position, HttpCallback callback);
    }

}
