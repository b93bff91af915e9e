/*
 * Requests the manager level list and passes the parsed list, together with the reply's sMessage,
 * to the view.
 */
package com.midano.qmwallet.mvp.presenter;

import com.midano.qmwallet.bean.ManagerOutBean;
import com.midano.qmwallet.mvp.contract.ManagerContract;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagerPresenter extends ManagerContract.Presenter {
    /**
     * The view gets the manager levels and the reply's message.
     */
    @Override
    public void getManagerInfo() {
        mModel.getManagerInfo(new Reply() {
            @Override
            protected void onData(JSONObject reply) throws JSONException {
                // A TypeToken keeps the List's element type. Without it Gson would build maps
                // instead of ManagerOutBean items.
                List<ManagerOutBean> list = mGson.fromJson(reply.getString("Data"),
                        new TypeToken<List<ManagerOutBean>>() {
                        }.getType());
                // optString gives an empty string when sMessage is absent.
                mView.getManagerInfoSuccess(list, reply.optString("sMessage"));
            }
        });
    }
}
