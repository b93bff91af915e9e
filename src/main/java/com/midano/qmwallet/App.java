/*
 * Sets up the application process at startup and fetches the server's version-check result.
 * onCreate fills static config (screen size, agent IDs, keys), starts the push, share, crash,
 * speech and IM SDKs, and then calls checkUP. checkUP posts a signed request with transaction type
 * 1022, and its callback hands the response to CheckUpdateBack. CheckUpdateBack updates the shared
 * request URL map, photo URL and hide flag, and caches URL data in shared preferences. A later
 * start can reuse that cache when the server sends none.
 */
package com.midano.qmwallet;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.midano.qmwallet.bean.CheckVersionOnBean;
import com.midano.qmwallet.config.APPConfig;
import com.midano.qmwallet.config.UrlConfig;
import com.midano.qmwallet.config.WholeConfig;
import com.midano.qmwallet.friends.application.BaseApplication;
import com.midano.qmwallet.friends.utils.ToastUtils;
import com.midano.qmwallet.utils.AppUtils;
import com.midano.qmwallet.utils.CrashHandler;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.OkHttpNew;
import com.midano.qmwallet.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.bugly.crashreport.CrashReport;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：Application初始化
 */
@SuppressLint("WrongConstant")
public class App extends BaseApplication {
    /**
     * One Gson instance serializes the request bean in checkUP and parses URL maps in
     * CheckUpdateBack.
     */
    private Gson mGson = new Gson();
    /**
     * Null until onCreate assigns it, so checkUP and CheckUpdateBack must run only after that
     * assignment.
     */
    private Context mContext;

    // 当前进程名
    public static String getCurProcessName(Context context) {

        // Matches this process's pid against the running process list and returns that entry's
        // name, or null when no entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate() {
        super.onCreate();

        this.mContext = this;

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

        // These statics hold the default display's pixel size as measured once at startup; later
        // rotation does not update them.
        WholeConfig.mScreenWidth = wm.getDefaultDisplay().getWidth();
        WholeConfig.mScreenHigth = wm.getDefaultDisplay().getHeight();

        // Both agent IDs come from string resources looked up by name; parseInt throws
        // NumberFormatException and aborts startup if either is not an integer.
        APPConfig.AgentID = Integer.parseInt(getContext().getResources().getString(MResource.getIdByName(this, "string", "AgentID")));
        APPConfig.BusinessAgentID = Integer.parseInt(getContext().getResources().getString(MResource.getIdByName(this, "string", "BusinessAgentID")));

        // 初始化服务器地址
        new UrlConfig(getContext());

        // 初始化讯飞语音
        SpeechUtility.createUtility(App.this, "appid=YOUR_APPIDforce_login=true");

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        ShareSDK.initSDK(this);

        // Bugly初始化
        CrashReport.initCrashReport(getApplicationContext(), getResources().getString(MResource.getIdByName(this, "string", "CrachKey")), true);


        // The chained assignment stores the same resource string in both App.key and
        // EncryptionHelper.key, so both are set before checkUP signs its request.
        key = EncryptionHelper.key = getResources().getString(MResource.getIdByName(this, "string", "key"));
        key2 = getResources().getString(MResource.getIdByName(this, "string", "key2"));

        // The crash handler is set up after the Bugly reporter so both are active before the IM
        // SDK and the network call start.
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());

        RongIM.init(this);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        checkUP();

    }


    /**
     * 功能：检查版本更新接口
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void checkUP() {
        // TransKey is the MD5 of the transaction code followed by the timestamp; if getDate
        // returned 123, the hashed text would be "1022123", and the same timestamp is sent as
        // TrasnTimeSpan.
        long timeSpan = EncryptionHelper.getDate();
        String keySource = "1022" + timeSpan;
        String transKey = EncryptionHelper.md5(keySource);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1022");
        map.put("TransKey", transKey);
        map.put("TrasnTimeSpan", "" + timeSpan);

        String versionflag = SharedPreferencesUtil.getShare(mContext, "UrlVersion");
        // With no stored URL version, "0" is sent instead, so the bean never carries an empty
        // version.
        if (TextUtils.isEmpty(versionflag))
            versionflag = "0";

        CheckVersionOnBean bean = new CheckVersionOnBean(2, AppUtils.getVersionName(App.this), APPConfig.AgentID, versionflag);
        String value = mGson.toJson(bean);
        OkHttpNew.get(App.this, map, value, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // The toast appears only for a non-empty message; CheckUpdateBack(null) then
                // returns without changing any state.
                if (!TextUtils.isEmpty(errmsg))
                    ToastUtils.showToast(getApplicationContext(), errmsg);
                CheckUpdateBack(null);
            }

            @Override
            public void onSuccess(String response) {
                CheckUpdateBack(response);
            }
        });
    }


    /**
     * 功能：检查版本更新的回调方法
     */
    public void CheckUpdateBack(String response) {
        // A missing or non-integer nResul throws JSONException here, so none of the later fields
        // are applied.
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);
                int nResul = object.getInt("nResul");
                if (object.has("IsShowUpdate"))
                    WholeConfig.mShowUpdate = object.getString("IsShowUpdate");

                // 发现版本有变化，重新设置新的服务器地址
                String UrlVersion = "";
                if (object.has("UrlVersion"))
                    UrlVersion = object.getString("UrlVersion");

                // The literal text "null" counts as empty; in that case the stored version is
                // cleared, so the next check sends "0".
                if (!TextUtils.isEmpty(UrlVersion) && !"null".equals(UrlVersion)) {
                    SharedPreferencesUtil.setShare(mContext, "UrlVersion", UrlVersion);
                } else {
                    SharedPreferencesUtil.setShare(mContext, "UrlVersion", "");
                }
                if (object.has("UrlData")) {
                    String UrlData = object.getString("UrlData");
                    if (!TextUtils.isEmpty(UrlData) && !"null".equals(UrlData)) {
                        try {
                            // A parsed map replaces the global URL map and the raw text is cached;
                            // a null result clears the version so the next check sends "0".
                            WholeConfig.mUrlMap = mGson.fromJson(UrlData, HashMap.class);
                            if (WholeConfig.mUrlMap == null)
                                SharedPreferencesUtil.setShare(mContext, "UrlVersion", "");
                            SharedPreferencesUtil.setShare(mContext, "RequestUrls", UrlData);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // When parsing fails, the previously cached URL text is parsed
                            // instead; with no cache, the version is cleared.
                            String requestUrls = SharedPreferencesUtil.getShare(mContext, "RequestUrls");
                            if (!TextUtils.isEmpty(requestUrls) && !requestUrls.equals("null")) {
                                WholeConfig.mUrlMap = mGson.fromJson(requestUrls, HashMap.class);
                            } else {
                                SharedPreferencesUtil.setShare(mContext, "UrlVersion", "");
                            }
                        }
                    } else {
                        // Empty or "null" UrlData falls back to the cached URLs in the same way as
                        // a parse failure.
                        String requestUrls = SharedPreferencesUtil.getShare(mContext, "RequestUrls");
                        if (!TextUtils.isEmpty(requestUrls) && !requestUrls.equals("null")) {
                            WholeConfig.mUrlMap = mGson.fromJson(requestUrls, HashMap.class);
                        } else {
                            SharedPreferencesUtil.setShare(mContext, "UrlVersion", "");
                        }
                    }
                } else {
                    // A response without UrlData also loads the cached URLs, or clears the version
                    // when nothing is cached.
                    String requestUrls = SharedPreferencesUtil.getShare(mContext, "RequestUrls");
                    if (!TextUtils.isEmpty(requestUrls) && !requestUrls.equals("null")) {
                        WholeConfig.mUrlMap = mGson.fromJson(requestUrls, HashMap.class);
                    } else {
                        SharedPreferencesUtil.setShare(mContext, "UrlVersion", "");
                    }
                }
                // The file base URL is replaced and persisted only when the response carries a
                // non-empty value that is not "null"; otherwise the current PHOTO_URI is kept.
                if (object.has("FileUrl") && !TextUtils.isEmpty(object.getString("FileUrl")) && !"null".equals(object.getString("FileUrl"))) {
                    UrlConfig.PHOTO_URI = object.getString("FileUrl");
                    SharedPreferencesUtil.setShare(mContext, "FileUrl", UrlConfig.PHOTO_URI);
                }

                // The hide flag is evaluated only when nResul is 1 or more and Data is present;
                // Data is read as a string and parsed again, so it may arrive as JSON text.
                if (nResul >= 1) {
                    JSONObject data = null;
                    if (object.has("Data"))
                        data = new JSONObject(object.getString("Data"));
                    if (data != null) {
                        String versionNumber = data.getString("VersionNumber");

                        // ISHIDE becomes true only when VersionNumber exactly equals the
                        // "yingcang" string resource; any other value sets it false.
                        if (versionNumber.equals(getResources().getString(MResource.getIdByName(getContext(), "string", "yingcang"))))
                            APPConfig.ISHIDE = true;
                        else
                            APPConfig.ISHIDE = false;
                    }


                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both keys stay null until onCreate reads them from resources.
     */
    public static String key;
    public static String key2;
}
