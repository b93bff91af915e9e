/*
 * Presenter and model types for wxPay and zfbPay, each taking an order id and amount as strings,
 * with the model versions adding an HttpCallback. The View adds nothing to IBaseView, so it
 * defines no result callback.
 */
package com.midano.qmwallet.mvp.contract;

import com.midano.qmwallet.mvp.base.BaseModel;
import com.midano.qmwallet.mvp.base.BasePresenter;
import com.midano.qmwallet.mvp.base.IBaseView;
import com.midano.qmwallet.utils.HttpCallback;

public interface PayContract {
    abstract class Presenter extends BasePresenter<PayContract.View, PayContract.Model>{
        public abstract void wxPay(String orderId, String payMoney);

        public abstract void zfbPay(String mOrderId,String mPayMoney);
    }
    interface View extends IBaseView {
    }

    interface Model extends BaseModel{
        void wxPay(String orderId, String payMoney, HttpCallback callback);

        void zfbPay(String mOrderId, String mPayMoney, HttpCallback callback);
    }

}
