/*
 * Presenter, view and model types for one request keyed by a user name. The model signature adds
 * an HttpCallback for the result, and on success the view receives a user name string.
 */
package com.midano.qmwallet.mvp.contract;

import com.midano.qmwallet.mvp.base.BaseModel;
import com.midano.qmwallet.mvp.base.BasePresenter;
import com.midano.qmwallet.mvp.base.IBaseView;
import com.midano.qmwallet.utils.HttpCallback;

public interface ManagerFragmentContract {
    abstract class Presenter extends BasePresenter<ManagerFragmentContract.View, ManagerFragmentContract.Model>{
        public abstract void loginManger(String mUserName);
    }
    interface View extends IBaseView {
        void loginMangerSuccess(String userName);
    }

    interface Model extends BaseModel{
        void loginManger(String mUserName, HttpCallback callback);
    }

}
