/*
 * Sends the manager-login request for a user name. On nResul 1 it hands the Data string to the
 * view; failures and other results become toasts through Reply.
 */
package com.midano.qmwallet.mvp.presenter;

import com.midano.qmwallet.mvp.contract.ManagerFragmentContract;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagerFragmentPresenter extends ManagerFragmentContract.Presenter {
    /**
     * Asks for the manager page of the merchant's phone; the view gets the page URL.
     */
    @Override
    public void loginManger(String mUserName) {
        mModel.loginManger(mUserName, new Reply() {
            @Override
            protected void onData(JSONObject reply) throws JSONException {
                // getString throws when Data is missing, which Reply turns into the parse-failure
                // toast.
                mView.loginMangerSuccess(reply.getString("Data"));
            }
        });
    }
}
