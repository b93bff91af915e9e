/*
 * Requests a paged list for one merchant number under transaction code 1103. It reads a timestamp,
 * derives a signed header map from it, serializes a request bean with Gson, and hands both to
 * OkHttpNew.get, whose callback receives the outcome.
 */
package com.midano.qmwallet.mvp.model;

import android.util.ArrayMap;

import com.midano.qmwallet.App;
import com.midano.qmwallet.bean.CustomOnBean;
import com.midano.qmwallet.mvp.contract.CustomContract;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.OkHttpNew;
import com.google.gson.Gson;

import java.util.Map;

public class CustomModel implements CustomContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void getUserInfo(String MerchantNo, int CurPage, int PageSize, HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            // TransKey is the MD5 of the code followed by the timestamp digits, so a timestamp of
            // 12345 hashes "110312345". TrasnTimeSpan carries the same reading, so both header
            // values come from one clock read.
            String keySource = "1103" + timeSpan;
            String transKey = EncryptionHelper.md5(keySource);
            Map<String, String> map = new ArrayMap<>();
            map.put("TransType", "1103");
            map.put("TransKey", transKey);
            map.put("TrasnTimeSpan", timeSpan + "");
            // Page number and size are turned into decimal strings before reaching the bean, so
            // page 1 becomes "1".
            CustomOnBean mBean = new CustomOnBean(MerchantNo, CurPage + "", PageSize + "");
            String mStr = mGson.toJson(mBean);
            OkHttpNew.get(App.getContext(), map, mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
