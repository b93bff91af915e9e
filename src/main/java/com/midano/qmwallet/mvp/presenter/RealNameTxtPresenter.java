/*
 * Serves the real-name text form: loading the bank list, submitting the filled bean, and reloading
 * the user profile. Each request is answered through Reply, so only nResul 1 reaches the view.
 */
package com.midano.qmwallet.mvp.presenter;

import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.bean.BankInfo;
import com.midano.qmwallet.bean.RealInfoOnBean1;
import com.midano.qmwallet.mvp.contract.RealNameTxtContract;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameTxtPresenter extends RealNameTxtContract.Presenter {
    /**
     * mType comes back with the banks: 1 match the shown bank, 2 open the picker.
     */
    @Override
    public void getBankInfo(final int mType) {
        mModel.getBankInfo(new Reply() {
            @Override
            protected void onData(JSONObject reply) {
                // Unlike the other requests here, the whole reply is parsed as a BankInfo, not
                // just its Data. The JSONObject is turned back into text with toString so that
                // Gson can read it, and getData gives the list.
                mView.getBankInfoSuccess(mGson.fromJson(reply.toString(), BankInfo.class).getData(), mType);
            }
        });
    }

    @Override
    public void commitInfo(RealInfoOnBean1 bean) {
        mModel.commitInfo(bean, new Reply() {
            @Override
            protected void onData(JSONObject reply) {
                // Any nResul 1 reply counts as a successful submit; its Data isn't read.
                mView.commitInfoSuccess();
            }
        });
    }

    @Override
    public void getUserInfo(String mAccount) {
        mModel.getUserInfo(mAccount, new Reply() {
            @Override
            protected void onData(JSONObject reply) throws JSONException {
                mView.getUserInfoSuccess(mGson.fromJson(reply.getString("Data"), LoginInfoBean.class));
            }
        });
    }
}
