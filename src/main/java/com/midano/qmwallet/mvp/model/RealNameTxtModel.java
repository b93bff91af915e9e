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
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1006" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1006");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        String value = null;
        OkHttpNew.get(App.getContext(), map, value, callback);
    }

    @Override
    public void commitInfo(RealInfoOnBean1 bean, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1107" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1107");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        String value = mGson.toJson(bean);
        OkHttpNew.post(App.getContext(), map, value, callback);
    }

    @Override
    public void getUserInfo(String MerchantNo, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1017" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1017");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        GetUserInfoOnBean bean = new GetUserInfoOnBean(MerchantNo);
        String mStr = mGson.toJson(bean);
        OkHttpNew.get(App.getContext(), map, mStr, callback);
    }
}
