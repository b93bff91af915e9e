/*
 * Callbacks a bank-info view implements, each receiving one result: a BranchBankBean, a submit
 * result string, a BlankBean or a LoginInfoBean.
 */
package com.midano.qmwallet.mine.view;

import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.mine.model.BlankBean;
import com.midano.qmwallet.mine.model.BranchBankBean;

public interface IBankInfoView {
    void IBranchBankInfoView(BranchBankBean bean);

    void ISubmitInfoBack(String mSuccess);

    void ISumBankInfoView(BlankBean bean);

    void IUserInfoView(LoginInfoBean loginInfoBean);
}
