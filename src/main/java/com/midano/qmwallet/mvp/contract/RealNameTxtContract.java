/*
 * Groups the presenter, view and model types for three requests: a bank list, submitting a
 * RealInfoOnBean1 and user info by account. Each model method reports through an HttpCallback, and
 * the view has one success method per request.
 */
package com.midano.qmwallet.mvp.contract;

import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.bean.BankInfo;
import com.midano.qmwallet.bean.RealInfoOnBean1;
import com.midano.qmwallet.mvp.base.BaseModel;
import com.midano.qmwallet.mvp.base.BasePresenter;
import com.midano.qmwallet.mvp.base.IBaseView;
import com.midano.qmwallet.utils.HttpCallback;

import java.util.ArrayList;

public interface RealNameTxtContract {
    abstract class Presenter extends BasePresenter<RealNameTxtContract.View, RealNameTxtContract.Model>{
        /**
         * The model's getBankInfo takes no argument, so mType stays with the presenter; the view's
         * success method gets the bank list plus an int mArea.
         */
        public abstract void getBankInfo(int mType);

        public abstract void commitInfo(RealInfoOnBean1 bean);

        public abstract void getUserInfo(String mAccount);
    }
    interface View extends IBaseView {
        void getBankInfoSuccess(ArrayList<BankInfo.Bank> mBankList, int mArea);

        void commitInfoSuccess();

        void getUserInfoSuccess(LoginInfoBean bean);
    }

    interface Model extends BaseModel{
        void getBankInfo(HttpCallback callback);

        void commitInfo(RealInfoOnBean1 bean, HttpCallback callback);

        void getUserInfo(String mAccount,HttpCallback callback);
    }

}
