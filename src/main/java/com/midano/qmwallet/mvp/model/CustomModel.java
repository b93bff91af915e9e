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
            long transTyp = EncryptionHelper.getDate();
            String transTy = "1103" + transTyp;
            String transKe = EncryptionHelper.md5(transTy);
            Map<String, String> map = new ArrayMap<>();
            map.put("TransType", "1103");
            map.put("TransKey", transKe);
            map.put("TrasnTimeSpan", transTyp + "");
            CustomOnBean mBean = new CustomOnBean(MerchantNo, CurPage + "", PageSize + "");
            String mStr = mGson.toJson(mBean);
            OkHttpNew.get(App.getContext(), map, mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
