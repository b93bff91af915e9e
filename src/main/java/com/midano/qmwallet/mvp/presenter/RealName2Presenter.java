/*
 * Sends one real-name photo upload and reports the photo's type, together with the Data string, to
 * the view.
 */
package com.midano.qmwallet.mvp.presenter;

import com.midano.qmwallet.bean.RealUpOnBean;
import com.midano.qmwallet.mvp.contract.RealName2Contract;

import org.json.JSONException;
import org.json.JSONObject;

public class RealName2Presenter extends RealName2Contract.Presenter {
    /**
     * Uploads one photo; the view gets its type back with the file name the server stored.
     */
    @Override
    public void updateSingle(RealUpOnBean smUpOnBean, final int type) {
        mModel.updateSingle(smUpOnBean, new Reply() {
            @Override
            protected void onData(JSONObject reply) throws JSONException {
                // type is passed back from the caller, so the view can tell which of the photos it
                // uploaded this reply belongs to.
                mView.updateSingleSuccess(type, reply.getString("Data"));
            }
        });
    }
}
