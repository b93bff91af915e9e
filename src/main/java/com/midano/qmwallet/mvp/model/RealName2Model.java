/*
 * Submits a caller-built RealUpOnBean under transaction code 1009 as a POST. The bean is
 * serialized with Gson as it is and sent through OkHttpNew.post with signed header fields derived
 * from one timestamp.
 */
package com.midano.qmwallet.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;

import com.midano.qmwallet.App;
import com.midano.qmwallet.bean.RealUpOnBean;
import com.midano.qmwallet.mvp.contract.RealName2Contract;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.OkHttpNew;
import com.google.gson.Gson;

import java.util.Map;

public class RealName2Model implements RealName2Contract.Model {
    Gson mGson = new Gson();

    /**
     * The annotation tells lint the method needs API level 19 (KITKAT) or higher, so callers on
     * older levels must guard the call.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void updateSingle(RealUpOnBean bean, HttpCallback callback) {
        long timeSpan = EncryptionHelper.getDate();
        String keySource = "1009" + timeSpan;
        String transKey = EncryptionHelper.md5(keySource);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1009");
        map.put("TransKey", transKey);
        map.put("TrasnTimeSpan", timeSpan + "");
        // No field of the bean is checked or defaulted here; whatever the caller filled in is what
        // gets sent.
        String value = mGson.toJson(bean);
        OkHttpNew.post(App.getContext(), map, value, callback);
    }
}
