/*
 * Builds and sends payment-channel requests and reports each result through an HttpCallback.
 * getTongDao sends a signed header map plus a JSON body through OkHttpNew. kJWay, weiXinWay and
 * zfbWay each follow one path: read the ID card (and for kJWay the merchant ID) from the shared
 * WholeConfig.mLoginBean, AES-encrypt the shared WholeConfig.mPayNeed string, post a form to the
 * URL stored under "0925" in WholeConfig.mUrlMap, and deliver the outcome through MainHandler.
 * Those WholeConfig fields must be filled before a way method is called; an empty ciphertext or a
 * missing URL ends the call with a toast and no request.
 */
package com.midano.qmwallet.mvp.model;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.midano.qmwallet.App;
import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.bean.KuaiJieOnBean;
import com.midano.qmwallet.bean.TongDaoOnBean;
import com.midano.qmwallet.bean.WeiXinOnBean;
import com.midano.qmwallet.bean.ZfbOnBean;
import com.midano.qmwallet.config.APPConfig;
import com.midano.qmwallet.config.WholeConfig;
import com.midano.qmwallet.friends.utils.ToastUtils;
import com.midano.qmwallet.mvp.contract.TongDaoContract;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.MainHandler;
import com.midano.qmwallet.utils.MyLoadingDialog;
import com.midano.qmwallet.utils.NetUtil;
import com.midano.qmwallet.utils.OkHttpNew;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TongDaoModel implements TongDaoContract.Model {
    /**
     * Shared serializer; only getTongDao uses it, to turn the TongDaoOnBean into the JSON body.
     */
    Gson mGson = new Gson();

    @Override
    public void getTongDao(String wayName, int business, HttpCallback callback) {
        // One timestamp feeds both TransKey and the TrasnTimeSpan header, so both must come from
        // this single getDate call; for timeSpan 12345 the key source is "106012345" and TransKey
        // is its MD5.
        long timeSpan = EncryptionHelper.getDate();
        String keySource = "1060" + timeSpan;
        String transKey = EncryptionHelper.md5(keySource);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1060");
        map.put("TransKey", transKey);
        map.put("TrasnTimeSpan", "" + timeSpan);
        // The request body is the JSON form of a TongDaoOnBean holding the way name, the business
        // code and APPConfig.AgentID.
        TongDaoOnBean bean = new TongDaoOnBean(wayName, business, APPConfig.AgentID);
        String value = mGson.toJson(bean);
        // The callback is passed straight through; this method never calls it itself.
        OkHttpNew.get(App.getContext(), map, value, callback);
    }

    /**
     * Posts an order form built from a KuaiJieOnBean, then routes the reply to the callback or to
     * a toast. Unlike the other two way methods, it also sends merchantID and adressID, and it
     * closes MyLoadingDialog on its early failure paths.
     */
    @Override
    public void kJWay(KuaiJieOnBean entity, HttpCallback callback) {
        OkHttpClient okHttpClient = NetUtil.getClient();
        String merchantId = "";
        String idCard = "";
        // Each level of the login bean is null-checked; if any level is missing, merchantId and
        // idCard stay empty strings and are still sent as empty form fields.
        if (WholeConfig.mLoginBean != null) {
            if (WholeConfig.mLoginBean.getUserData() != null) {
                LoginInfoBean.MerchantBean merchant = WholeConfig.mLoginBean.getUserData().getMerchant();
                if (merchant != null) {
                    if (!TextUtils.isEmpty("" + merchant.getID())) {
                        merchantId = "" + merchant.getID();
                    }
                    if (!TextUtils.isEmpty(merchant.getIDCardNo())) {
                        idCard = merchant.getIDCardNo();
                    }
                }
            }
        }
        String ciphertext = "";
        try {
            String text = "";
            // A null or empty mPayNeed is replaced by an empty string, so aesEncrypt never
            // receives null.
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed)) {
                text = WholeConfig.mPayNeed;
            }
            ciphertext = EncryptionHelper.aesEncrypt(text, EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
            MyLoadingDialog.closeDialog();
        }
        // An empty ciphertext stops the method here, before any network call is made.
        if (TextUtils.isEmpty(ciphertext)) {
            ToastUtils.showToast(App.getInstance(), "下单失败");
            MyLoadingDialog.closeDialog();
        } else {
            String channelStr = "";
            int channel = entity.getChannel();
            // A channel of 0 is sent as an empty field rather than "0"; channel 3 becomes "3".
            if (channel != 0) {
                channelStr += channel;
            }
            // Numeric entity values are sent as their decimal text by concatenating with an empty
            // string; the string getters are passed as they are.
            RequestBody build = new FormBody.Builder()
                    .add("mchtNo", entity.getMchtNo())//商户号
                    .add("money", entity.getMoney())//交易金额
                    .add("type", entity.getType())
                    .add("business", "" + entity.getBusiness())
                    .add("mode", "" + entity.getMode())//模式
                    .add("payType", "" + entity.getPayType())
                    .add("channel", channelStr)//通道
                    .add("agentID", "" + APPConfig.AgentID)//服务商代码
                    .add("latitude", entity.getLatitude())//交易纬度
                    .add("longitude", entity.getLongitude())//交易经度
                    .add("adressID", entity.getAdressID())//交易地区
                    .add("merchantID", merchantId)//商户ID
                    .add("idCardNo", idCard)//身份证号码
                    .add("ciphertext", ciphertext)//AES加密后的支付信息
                    .build();
            String url = "";
            // The target URL comes from the shared map under key "0925"; a null map, a missing key
            // or an empty value all end the call with an error toast.
            if (WholeConfig.mUrlMap != null) {
                url = WholeConfig.mUrlMap.get("0925");
            }
            if (TextUtils.isEmpty(url)) {
                MyLoadingDialog.closeDialog();
                ToastUtils.showToast(App.getContext(), "出现错误，请稍后重试");
                return;
            }
            final Request request = new Request.Builder()
                    .url(url)
                    .post(build)
                    .build();
            // enqueue returns at once and runs the request on an OkHttp worker thread, so every
            // callback and UI step below is posted to MainHandler.
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The message is read on the worker thread and captured by the posted
                    // Runnable.
                    String message = e.getMessage();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(message)) {
                                // There are three outcomes. A message containing "Failed to
                                // connect" gets a local toast, and the callback is never told. Any
                                // other non-empty message goes to callback.onFailure. A null or
                                // empty message only closes the dialog, again without telling the
                                // callback.
                                if (message.contains("Failed to connect")) {
                                    MyLoadingDialog.closeDialog();
                                    ToastUtils.showToast(App.getContext(), "连接超时，请检查网络是否正常");
                                } else {
                                    callback.onFailure(message);
                                }
                            } else {
                                MyLoadingDialog.closeDialog();
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // The body is read here on the worker thread because string() blocks on
                        // I/O; it also consumes and closes the body, so it can be read only once.
                        final String s = response.body().string();
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(s);
                            }
                        });
                    } else {
                        // A non-2xx reply is closed explicitly to release the connection. The
                        // callback is not invoked, so the caller sees only the toast.
                        response.close();
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                MyLoadingDialog.closeDialog();
                                ToastUtils.showToast(App.getContext(), "下单失败");
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Same request flow as kJWay, but it takes a WeiXinOnBean and has no merchantID or adressID
     * fields. Its early failure paths show a toast without closing MyLoadingDialog.
     */
    @Override
    public void weiXinWay(WeiXinOnBean entity, HttpCallback callback) {
        OkHttpClient okHttpClient = NetUtil.getClient();
        String idCard = "";
        // Only the ID card number is taken from the login bean; it stays empty when any level is
        // null.
        if (WholeConfig.mLoginBean != null) {
            if (WholeConfig.mLoginBean.getUserData() != null) {
                if (WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                    if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getIDCardNo())) {
                        idCard = WholeConfig.mLoginBean.getUserData().getMerchant().getIDCardNo();
                    }
                }
            }
        }
        String ciphertext = "";
        try {
            String text = "";
            // Null or empty payment info is encrypted as an empty string, as in kJWay.
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed)) {
                text = WholeConfig.mPayNeed;
            }
            ciphertext = EncryptionHelper.aesEncrypt(text, EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Failed or empty encryption returns here with only a toast; nothing is sent and the
        // callback is not called.
        if (TextUtils.isEmpty(ciphertext)) {
            ToastUtils.showToast(App.getInstance(), "下单失败");
        } else {
            String channelStr = "";
            int channel = entity.getChannel();
            // Channel 0 leaves the field empty; any other value is sent as its decimal text.
            if (channel != 0) {
                channelStr += channel;
            }
            RequestBody build = new FormBody.Builder()
                    .add("mchtNo", entity.getMchtNo())//商户号
                    .add("money", entity.getMoney())//交易金额
                    .add("type", entity.getType())
                    .add("business", "" + entity.getBusiness())
                    .add("mode", "" + entity.getMode())//模式
                    .add("payType", "" + entity.getPayType())
                    .add("channel", channelStr)//通道
                    .add("agentID", "" + APPConfig.AgentID)//服务商代码
                    .add("latitude", entity.getLatitude())//交易纬度
                    .add("longitude", entity.getLongitude())//交易经度
                    .add("idCardNo", idCard)//身份证号码
                    .add("ciphertext", ciphertext)//AES加密后的支付信息
                    .build();
            String url = "";
            if (WholeConfig.mUrlMap != null) {
                // Same shared URL key as kJWay and zfbWay, so all three way methods post to one
                // endpoint and differ in the fields they send.
                url = WholeConfig.mUrlMap.get("0925");
            }
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showToast(App.getContext(), "出现错误，请稍后重试");
                return;
            }
            final Request request = new Request.Builder()
                    .url(url)
                    .post(build)
                    .build();
            Call call = okHttpClient.newCall(request);
            // Callbacks arrive on an OkHttp worker thread and are posted to MainHandler before
            // touching the UI or the callback.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    String message = e.getMessage();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(message)) {
                                // Connection failures are answered with a toast only; other
                                // non-empty messages go to callback.onFailure.
                                if (message.contains("Failed to connect")) {
                                    MyLoadingDialog.closeDialog();
                                    ToastUtils.showToast(App.getContext(), "连接超时，请检查网络是否正常");
                                } else {
                                    callback.onFailure(message);
                                }
                            } else {
                                MyLoadingDialog.closeDialog();
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // Read before posting, since string() blocks and closes the body.
                        final String s = response.body().string();
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(s);
                            }
                        });
                    } else {
                        // Closed before posting the failure toast; the callback is not invoked for
                        // non-2xx replies.
                        response.close();
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                MyLoadingDialog.closeDialog();
                                ToastUtils.showToast(App.getContext(), "下单失败");
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Same flow and form fields as weiXinWay, but it takes a ZfbOnBean; the two methods differ
     * only in the entity type.
     */
    @Override
    public void zfbWay(ZfbOnBean entity, HttpCallback callback) {
        OkHttpClient okHttpClient = NetUtil.getClient();
        String idCard = "";
        // The ID card lookup tolerates a missing login bean, user data or merchant by leaving
        // idCard empty.
        if (WholeConfig.mLoginBean != null) {
            if (WholeConfig.mLoginBean.getUserData() != null) {
                if (WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                    if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getIDCardNo())) {
                        idCard = WholeConfig.mLoginBean.getUserData().getMerchant().getIDCardNo();
                    }
                }
            }
        }
        String ciphertext = "";
        try {
            String text = "";
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed)) {
                text = WholeConfig.mPayNeed;
            }
            // Encrypts the shared pending payment text with EncryptionHelper.key; a thrown
            // exception leaves ciphertext empty.
            ciphertext = EncryptionHelper.aesEncrypt(text, EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty ciphertext: toast only, no request, no callback.
        if (TextUtils.isEmpty(ciphertext)) {
            ToastUtils.showToast(App.getInstance(), "下单失败");
        } else {
            String channelStr = "";
            int channel = entity.getChannel();
            // For example, channel 0 sends "" and channel 12 sends "12".
            if (channel != 0) {
                channelStr += channel;
            }
            RequestBody build = new FormBody.Builder()
                    .add("mchtNo", entity.getMchtNo())//商户号
                    .add("money", entity.getMoney())//交易金额
                    .add("type", entity.getType())
                    .add("business", "" + entity.getBusiness())
                    .add("mode", "" + entity.getMode())//模式
                    .add("payType", "" + entity.getPayType())
                    .add("channel", channelStr)//通道
                    .add("agentID", "" + APPConfig.AgentID)//服务商代码
                    .add("latitude", entity.getLatitude())//交易纬度
                    .add("longitude", entity.getLongitude())//交易经度
                    .add("idCardNo", idCard)//身份证号码
                    .add("ciphertext", ciphertext)//AES加密后的支付信息
                    .build();
            String url = "";
            if (WholeConfig.mUrlMap != null) {
                // A missing "0925" entry or a null map ends the call with an error toast.
                url = WholeConfig.mUrlMap.get("0925");
            }
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showToast(App.getContext(), "出现错误，请稍后重试");
                return;
            }
            final Request request = new Request.Builder()
                    .url(url)
                    .post(build)
                    .build();
            // The request is sent asynchronously, so this method returns before any result is
            // known.
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    String message = e.getMessage();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(message)) {
                                // Only connection errors are handled locally; the callback hears
                                // about other failures along with their message text.
                                if (message.contains("Failed to connect")) {
                                    MyLoadingDialog.closeDialog();
                                    ToastUtils.showToast(App.getContext(), "连接超时，请检查网络是否正常");
                                } else {
                                    callback.onFailure(message);
                                }
                            } else {
                                MyLoadingDialog.closeDialog();
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // The body text is read on the worker thread and handed to
                        // callback.onSuccess through the main handler.
                        final String s = response.body().string();
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(s);
                            }
                        });
                    } else {
                        // Non-2xx: the response is closed to free the connection, then the failure
                        // toast is shown and the dialog closed through the main handler.
                        response.close();
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                MyLoadingDialog.closeDialog();
                                ToastUtils.showToast(App.getContext(), "下单失败");
                            }
                        });
                    }
                }
            });
        }
    }

}
