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

    @Override
    public void changeHead(String merchantNo, String imageBuf, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1063" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1063");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        ChangeHeadOnBean bean = new ChangeHeadOnBean(merchantNo, imageBuf);
        String value = mGson.toJson(bean);
        OkHttpNew.post(App.getContext(), map, value, callback);
    }

    @Override
    public void checkUpdate(String versionNumber, String url, String versionflag, HttpCallback callback) {
        try {
            long transTyp = EncryptionHelper.getDate();
            String transTy = "1022" + transTyp;
            String transKe = EncryptionHelper.md5(transTy);
            Map<String, String> map = new ArrayMap<>();
            map.put("TransType", "1022");
            map.put("TransKey", transKe);
            map.put("TrasnTimeSpan", transTyp + "");
            CheckVersionOnBean bean = new CheckVersionOnBean(2, versionNumber, APPConfig.AgentID, versionflag);
            String value = mGson.toJson(bean);
            OkHttpNew.get(App.getContext(), map, value, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
