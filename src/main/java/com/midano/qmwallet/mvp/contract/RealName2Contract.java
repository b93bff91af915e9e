/*
 * Groups the types for sending a RealUpOnBean to the model with an HttpCallback. The presenter
 * also takes an int type that the model method lacks, and the view's success method receives an
 * int type and a string.
 */
package com.midano.qmwallet.mvp.contract;

import com.midano.qmwallet.bean.RealUpOnBean;
import com.midano.qmwallet.mvp.base.BaseModel;
import com.midano.qmwallet.mvp.base.BasePresenter;
import com.midano.qmwallet.mvp.base.IBaseView;
import com.midano.qmwallet.utils.HttpCallback;

public interface RealName2Contract {
    abstract class Presenter extends BasePresenter<RealName2Contract.View, RealName2Contract.Model>{
        public abstract void updateSingle(RealUpOnBean smUpOnBean, int type);
    }
    interface View extends IBaseView {
        void updateSingleSuccess(int type, String str);
    }

    interface Model extends BaseModel{
        void updateSingle(RealUpOnBean smUpOnBean, HttpCallback callback);
    }

}
