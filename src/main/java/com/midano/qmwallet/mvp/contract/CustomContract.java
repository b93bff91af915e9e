/*
 * Groups the presenter, view and model types for a paged user-info request. The presenter takes an
 * account, page index, page size, state and list widget, but the model method has no page size.
 * The view receives two strings, a CustorOutBean list and an int type.
 */
package com.midano.qmwallet.mvp.contract;

import com.midano.qmwallet.bean.CustorOutBean;
import com.midano.qmwallet.mvp.base.BaseModel;
import com.midano.qmwallet.mvp.base.BasePresenter;
import com.midano.qmwallet.mvp.base.IBaseView;
import com.midano.qmwallet.utils.HttpCallback;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public interface CustomContract {
    abstract class Presenter extends BasePresenter<CustomContract.View, CustomContract.Model>{
        public abstract void getUserInfo(String mAccout,int mPageIndex,int mPageSize,int mState,PullToRefreshListView mListView);
    }
    interface View extends IBaseView {
        void getUserInfoSuccess(String money, String serviceRibute, List<CustorOutBean> customList, int type);
    }

    interface Model extends BaseModel{
        void getUserInfo(String mAccount, int mPageIndex, int mState, HttpCallback callback);
    }

}
