/*
 * Gathers six signed requests: user info (1017), getBannerInfo (1057), getNewMessage (1076),
 * update check (1022), getManager (1108) and loginManger (1102). Every call follows one path. It
 * reads a timestamp, sets TransKey to the MD5 of the code plus that timestamp, and puts code, key
 * and timestamp into a header map. It then serializes a request bean with the shared Gson and
 * passes everything to OkHttpNew with the caller's callback. Only getManager reads shared state,
 * the static WholeConfig.mLoginBean, which must already hold a merchant for its fields to be
 * filled.
 */
package com.midano.qmwallet.mvp.model;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.midano.qmwallet.App;
import com.midano.qmwallet.bean.CheckVersionOnBean;
import com.midano.qmwallet.bean.GetUserInfoOnBean;
import com.midano.qmwallet.bean.ManagerConfigOnBean;
import com.midano.qmwallet.bean.ManagerOnBean;
import com.midano.qmwallet.bean.ManagerOnBean2;
import com.midano.qmwallet.bean.MessageOnBean;
import com.midano.qmwallet.config.APPConfig;
import com.midano.qmwallet.config.WholeConfig;
import com.midano.qmwallet.mvp.contract.Tab1Contract;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.OkHttpNew;
import com.google.gson.Gson;

import java.security.SecureRandom;
import java.util.Map;

public class Tab1Model implements Tab1Contract.Model {
    private Gson mGson = new Gson();
    @Override
    public void getUserInfo(String MerchantNo, HttpCallback callback) {
        // In the four wrapped methods, exceptions are printed and swallowed, so a failure while
        // building the request gives the caller no result from this method.
        try {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getBannerInfo(String url, HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            String keySource = "1057" + timeSpan;
            String transKey = EncryptionHelper.md5(keySource);
            Map<String, String> map = new ArrayMap<>();
            map.put("TransType", "1057");
            map.put("TransKey", transKey);
            map.put("TrasnTimeSpan", timeSpan + "");
            // The body is built from APPConfig.AgentID alone, the same bean ManagerModel sends
            // under code 1106.
            ManagerConfigOnBean bean = new ManagerConfigOnBean(APPConfig.AgentID);
            String mStr = mGson.toJson(bean);
            OkHttpNew.get(App.getContext(), map, mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getNewMessage(String MerchantNo, String url, HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            String keySource = "1076" + timeSpan;
            String transKey = EncryptionHelper.md5(keySource);
            Map<String, String> map = new ArrayMap<>();
            map.put("TransType", "1076");
            map.put("TransKey", transKey);
            map.put("TrasnTimeSpan", timeSpan + "");
            // The body pairs the caller's merchant number with the configured agent id.
            MessageOnBean bean = new MessageOnBean(MerchantNo,APPConfig.AgentID);
            String value = mGson.toJson(bean);
            OkHttpNew.get(App.getContext(), map, value, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkUpdate(String versionNumber, String url, String versionflag, HttpCallback callback) {
        try {

            long timeSpan = EncryptionHelper.getDate();
            String keySource = "1022" + timeSpan;
            String transKey = EncryptionHelper.md5(keySource);
            Map<String, String> map = new ArrayMap<>();
            map.put("TransType", "1022");
            map.put("TransKey", transKey);
            map.put("TrasnTimeSpan", timeSpan + "");
            // Same code and body as MineModel.checkUpdate; versionNumber and versionflag pass
            // through unchanged.
            CheckVersionOnBean bean = new CheckVersionOnBean(2, versionNumber,APPConfig.AgentID,versionflag);
            String value = mGson.toJson(bean);
            OkHttpNew.get(App.getContext(), map, value, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getManager(String guanJiaAgendId, HttpCallback callback) {
        // Every field defaults to an empty string. When no logged-in merchant is available, the
        // request still goes out with blank values rather than nulls.
        String name = "";
        String phoneNo = "";
        // A random six-digit password. nextInt(900000) returns 0 to 899999, and adding 100000
        // gives 100000 to 999999, so 42 becomes 100042. It goes only into the request body.
        String password = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        // email stays empty in every case; no merchant field feeds it.
        String email = "";
        String adressDetail = "";
        String idCardNo = "";
        String type = "";
        String provinceId = "";
        String cityId = "";
        String thridData = "";
        String merchantId = "";
        // The guard walks login bean, user data and merchant in turn, and also requires a
        // non-empty merchant number. If any link is null or the number is empty, every field
        // except password keeps its empty default.
        if (WholeConfig.mLoginBean!=null&&WholeConfig.mLoginBean.getUserData()!=null
                &&WholeConfig.mLoginBean.getUserData().getMerchant()!=null
                &&!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
            name = WholeConfig.mLoginBean.getUserData().getMerchant().getName();
            phoneNo = WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber();
            adressDetail = WholeConfig.mLoginBean.getUserData().getMerchant().getDetailAddress();
            idCardNo = WholeConfig.mLoginBean.getUserData().getMerchant().getIDCardNo();
            // type and ID are turned into strings by concatenation, so a type of 1 becomes "1".
            type = WholeConfig.mLoginBean.getUserData().getMerchant().getType()+"";
            provinceId = WholeConfig.mLoginBean.getUserData().getMerchant().getProvince();
            cityId = WholeConfig.mLoginBean.getUserData().getMerchant().getCity();
            // thridData carries the merchant number itself.
            thridData = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
            merchantId = WholeConfig.mLoginBean.getUserData().getMerchant().getID()+"";
        }
        long timeSpan = EncryptionHelper.getDate();
        String keySource = "1108" + timeSpan+"";
        String transKey = EncryptionHelper.md5(keySource);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1108");
        map.put("TransKey", transKey);
        map.put("TrasnTimeSpan", timeSpan + "");
        // Argument order must match the ManagerOnBean2 constructor exactly. Every argument is a
        // String, so the compiler cannot catch a swap. guanJiaAgendId comes from the caller and
        // goes last.
        ManagerOnBean2 bean = new ManagerOnBean2(name,phoneNo,password,email,adressDetail,idCardNo,type,provinceId,cityId,thridData,merchantId,guanJiaAgendId);
        String value = mGson.toJson(bean);
        OkHttpNew.post(App.getContext(), map, value, callback);
    }

    @Override
    public void loginManger(String phone, HttpCallback callback) {
        // Same request as ManagerFragmentModel.loginManger: code 1102, a phone-only body, sent as
        // POST.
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
