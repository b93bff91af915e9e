/*
 * Groups the types for three requests that each send their own bean type, WeiXinOnBean, ZfbOnBean
 * and KuaiJieOnBean, plus a getTongDao list fetch. Each model method mirrors its presenter method
 * with an added HttpCallback. The view gets one string for each of the first two, a url and a type
 * string for the third, and a TongDaoOutBean for the list.
 */
package com.midano.qmwallet.mvp.contract;

import com.midano.qmwallet.bean.KuaiJieOnBean;
import com.midano.qmwallet.bean.TongDaoOutBean;
import com.midano.qmwallet.bean.WeiXinOnBean;
import com.midano.qmwallet.bean.ZfbOnBean;
import com.midano.qmwallet.mvp.base.BaseModel;
import com.midano.qmwallet.mvp.base.BasePresenter;
import com.midano.qmwallet.mvp.base.IBaseView;
import com.midano.qmwallet.utils.HttpCallback;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public interface TongDaoContract {
    abstract class Presenter extends BasePresenter<TongDaoContract.View, TongDaoContract.Model>{
        public abstract void weiXinWay(WeiXinOnBean bean);

        public abstract void zfbWay(ZfbOnBean bean);

        public abstract void kJWay(KuaiJieOnBean bean);

        /**
         * The list widget stays with the presenter; the model gets only the account and mNum.
         */
        public abstract void getTongDao(String mAccount, int mNum, PullToRefreshListView mListView);
    }
    interface View extends IBaseView {
        void weiXinWayReturn(String weiXinWayReturn);

        void zfbWayReturn(String zfbWayReturn);

        void kuaiJieReturn(String url, String type);

        void getTongDaoSuccess(TongDaoOutBean tongDaoOutBean);
    }

    interface Model extends BaseModel{
        void weiXinWay(WeiXinOnBean bean, HttpCallback callback);

        void zfbWay(ZfbOnBean bean, HttpCallback callback);

        void kJWay(KuaiJieOnBean bean, HttpCallback callback);

        void getTongDao(String mAccount, int mNum, HttpCallback callback);
    }

}
