/*
 * Sends signed transaction 1059 through OkHttpNew, with the VideoOnBean serialized as JSON, and
 * passes the HttpCallback straight through.
 */
package com.midano.qmwallet.mvp.model;

import android.util.ArrayMap;

import com.midano.qmwallet.App;
import com.midano.qmwallet.bean.VideoOnBean;
import com.midano.qmwallet.mvp.contract.VideoTeachContract;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.OkHttpNew;
import com.google.gson.Gson;

import java.util.Map;

public class VideoTeachModel implements VideoTeachContract.Model{
    private Gson mGson = new Gson();
    @Override
    public void getVideo(VideoOnBean entity, HttpCallback callback) {
        // TransKey is the MD5 of "1059" followed by timeSpan; for timeSpan 12345 that is
        // md5("105912345"), and the same timeSpan goes into TrasnTimeSpan.
        long timeSpan = EncryptionHelper.getDate();
        String keySource = "1059"+timeSpan;
        String transKey = EncryptionHelper.md5(keySource);
        Map<String,String> map = new ArrayMap<>();
        map.put("TransType","1059");
        map.put("TransKey",transKey);
        map.put("TrasnTimeSpan",""+timeSpan);
        String value = mGson.toJson(entity);
        OkHttpNew.get(App.getContext(),map,value,callback);
    }
}
