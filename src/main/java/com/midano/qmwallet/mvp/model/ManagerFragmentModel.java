/*
 * Sends a phone number under transaction code 1102 as a POST. A timestamp is read once and hashed
 * with the code into TransKey, and both are placed in the header map. The Gson-serialized
 * ManagerOnBean becomes the body passed to OkHttpNew.post with the caller's callback.
 */
package com.midano.qmwallet.mvp.model;

import android.util.ArrayMap;

import com.midano.qmwallet.App;
import com.midano.qmwallet.bean.ManagerOnBean;
import com.midano.qmwallet.mvp.contract.ManagerFragmentContract;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.OkHttpNew;
import com.google.gson.Gson;

import java.util.Map;

public class ManagerFragmentModel implements ManagerFragmentContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void loginManger(String phone, HttpCallback callback) {
        // Any exception in these steps is printed and not rethrown, so the caller gets nothing
        // back from this method in that case.
        try {
            long timeSpan = EncryptionHelper.getDate();
            String keySource = "1102" + timeSpan;
            String transKey = EncryptionHelper.md5(keySource);
            Map<String, String> map = new ArrayMap<>();
            map.put("TransType", "1102");
            map.put("TransKey", transKey);
            map.put("TrasnTimeSpan", timeSpan + "");
            ManagerOnBean bean = new ManagerOnBean(phone);
            String value = mGson.toJson(bean);
            OkHttpNew.post(App.getContext(), map, value, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
