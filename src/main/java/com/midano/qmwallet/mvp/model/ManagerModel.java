/*
 * Fetches configuration tied to the app's agent under transaction code 1106. The request is signed
 * with an MD5 of the code and a fresh timestamp, and a bean built from APPConfig.AgentID is sent
 * through OkHttpNew.get.
 */
package com.midano.qmwallet.mvp.model;

import android.util.ArrayMap;

import com.midano.qmwallet.App;
import com.midano.qmwallet.bean.ManagerConfigOnBean;
import com.midano.qmwallet.config.APPConfig;
import com.midano.qmwallet.mvp.contract.ManagerContract;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.OkHttpNew;
import com.google.gson.Gson;

import java.util.Map;

public class ManagerModel implements ManagerContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void getManagerInfo(HttpCallback callback) {
        // No try/catch surrounds these steps, so an exception from the helper calls reaches the
        // caller.
        long timeSpan = EncryptionHelper.getDate();
        String keySource = "1106" + timeSpan;
        String transKey = EncryptionHelper.md5(keySource);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1106");
        map.put("TransKey", transKey);
        map.put("TrasnTimeSpan", timeSpan + "");
        // The agent id comes from static configuration, so no caller input enters the body.
        ManagerConfigOnBean bean = new ManagerConfigOnBean(APPConfig.AgentID);
        String value = mGson.toJson(bean);
        OkHttpNew.get(App.getContext(), map, value, callback);
    }
}
