/*
 * Presenter, view and model types that declare no methods of their own, only those inherited from
 * the base types.
 */
package com.midano.qmwallet.mvp.contract;

import com.midano.qmwallet.mvp.base.BaseModel;
import com.midano.qmwallet.mvp.base.BasePresenter;
import com.midano.qmwallet.mvp.base.IBaseView;

public interface ManagerOpenContract {
    abstract class Presenter extends BasePresenter<ManagerOpenContract.View, ManagerOpenContract.Model>{
    }
    interface View extends IBaseView {
    }

    interface Model extends BaseModel{
    }

}
