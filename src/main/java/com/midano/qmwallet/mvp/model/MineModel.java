/*
 * Backs a profile screen with three independent requests that share one Gson instance and the same
 * signing steps. They fetch a merchant's user info (code 1017, GET), upload a head image passed as
 * a string (code 1063, POST) and check for an app update (code 1022, GET). Each call reads the
 * timestamp once and puts its MD5 with the code into TransKey. It then passes the header map, a
 * JSON body and the caller's callback to OkHttpNew.
 */
package com.midano.qmwallet.mvp.model;

import android.util.ArrayMap;

import com.midano.qmwallet.App;
import com.midano.qmwallet.bean.ChangeHeadOnBean;
import com.midano.qmwallet.bean.CheckVersionOnBean;
import com.midano.qmwallet.bean.GetUserInfoOnBean;
import com.midano.qmwallet.config.APPConfig;
import com.midano.qmwallet.mvp.contract.MineContract;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.OkHttpNew;
import com.google.gson.Gson;

import java.util.Map;

public class MineModel implements MineContract.Model {
    Gson mGson = new Gson();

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

    @Override
    public void changeHead(String merchantNo, String imageBuf, HttpCallback callback) {
        // imageBuf goes into the bean unchanged, so the caller must supply it already in the
        // string form the body needs.
        long timeSpan = EncryptionHelper.getDate();
        String keySource = "1063" + timeSpan;
        String transKey = EncryptionHelper.md5(keySource);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1063");
        map.put("TransKey", transKey);
        map.put("TrasnTimeSpan", timeSpan + "");
        ChangeHeadOnBean bean = new ChangeHeadOnBean(merchantNo, imageBuf);
        String value = mGson.toJson(bean);
        OkHttpNew.post(App.getContext(), map, value, callback);
    }

    @Override
    public void checkUpdate(String versionNumber, String url, String versionflag, HttpCallback callback) {
        // Only checkUpdate catches exceptions here: they are printed and the method returns
        // normally, while the other two methods let them propagate to the caller.
        try {
            long timeSpan = EncryptionHelper.getDate();
            String keySource = "1022" + timeSpan;
            String transKey = EncryptionHelper.md5(keySource);
            Map<String, String> map = new ArrayMap<>();
            map.put("TransType", "1022");
            map.put("TransKey", transKey);
            map.put("TrasnTimeSpan", timeSpan + "");
            CheckVersionOnBean bean = new CheckVersionOnBean(2, versionNumber, APPConfig.AgentID, versionflag);
            String value = mGson.toJson(bean);
            OkHttpNew.get(App.getContext(), map, value, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
