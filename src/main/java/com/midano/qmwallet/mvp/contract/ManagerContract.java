/*
 * Groups the presenter, view and model types for loading a ManagerOutBean list. The presenter
 * method takes no arguments, the model reports through an HttpCallback, and the view receives the
 * list with a user name.
 */
package com.midano.qmwallet.mvp.contract;

import com.midano.qmwallet.bean.ManagerOutBean;
import com.midano.qmwallet.mvp.base.BaseModel;
import com.midano.qmwallet.mvp.base.BasePresenter;
import com.midano.qmwallet.mvp.base.IBaseView;
import com.midano.qmwallet.utils.HttpCallback;

import java.util.List;

public interface ManagerContract {
    abstract class Presenter extends BasePresenter<ManagerContract.View, ManagerContract.Model>{
        public abstract void getManagerInfo();
    }
    interface View extends IBaseView {
        void getManagerInfoSuccess(List<ManagerOutBean> managerList, String userName);
    }

    interface Model extends BaseModel{
        void getManagerInfo(HttpCallback callback);
    }

}
