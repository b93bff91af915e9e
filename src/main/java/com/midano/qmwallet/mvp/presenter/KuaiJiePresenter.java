package com.midano.qmwallet.mvp.presenter;

import com.midano.qmwallet.mvp.contract.KuaiJieContract;

/**
 * The payee form's contract has no requests; the order itself goes through TongDaoPresenter.
 */
public class KuaiJiePresenter extends KuaiJieContract.Presenter {
}
