/*
 * Supports a real-name entry flow with three requests: a bank info lookup (code 1006, GET, no
 * body), submitting entered details (code 1107, POST) and fetching the merchant's user info (code
 * 1017, GET). All three sign the header the same way. TransKey is the MD5 of the code followed by
 * the timestamp read at the start of the call.
 */
package com.midano.qmwallet.mvp.model;

import android.util.ArrayMap;

import com.midano.qmwallet.App;
import com.midano.qmwallet.bean.GetUserInfoOnBean;
import com.midano.qmwallet.bean.RealInfoOnBean1;
import com.midano.qmwallet.mvp.contract.RealNameTxtContract;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.OkHttpNew;
import com.google.gson.Gson;

import java.util.Map;

public class RealNameTxtModel implements RealNameTxtContract.Model {
    Gson mGson = new Gson();

    @Override
    public void getBankInfo(HttpCallback callback) {
        long timeSpan = EncryptionHelper.getDate();
        String keySource = "1006" + timeSpan;
        String transKey = EncryptionHelper.md5(keySource);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1006");
        map.put("TransKey", transKey);
        map.put("TrasnTimeSpan", timeSpan + "");
        // This lookup has no request bean, so null is passed where the other calls pass a JSON
        // string.
        String value = null;
        OkHttpNew.get(App.getContext(), map, value, callback);
    }

    @Override
    public void commitInfo(RealInfoOnBean1 bean, HttpCallback callback) {
        long timeSpan = EncryptionHelper.getDate();
        String keySource = "1107" + timeSpan;
        String transKey = EncryptionHelper.md5(keySource);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1107");
        map.put("TransKey", transKey);
        map.put("TrasnTimeSpan", timeSpan + "");
        // The caller-filled RealInfoOnBean1 is serialized as it is; no field is checked or
        // defaulted here.
        String value = mGson.toJson(bean);
        OkHttpNew.post(App.getContext(), map, value, callback);
    }

    @Override
    public void getUserInfo(String MerchantNo, HttpCallback callback) {
        long timeSpan = EncryptionHelper.getDate();
        String keySource = "1017" + timeSpan;
        String transKey = EncryptionHelper.md5(keySource);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1017");
        map.put("TransKey", transKey);
        map.put("TrasnTimeSpan", timeSpan + "");
        GetUserInfoOnBean bean = new GetUserInfoOnBean(MerchantNo);
        String mStr = mGson.toJson(bean);
        OkHttpNew.get(App.getContext(), map, mStr, callback);
    }
}
