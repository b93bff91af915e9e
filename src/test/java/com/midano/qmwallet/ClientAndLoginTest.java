/*
 * Robolectric tests run against the test server from ServerTestBase. They check that start-up
 * stored the request URLs and file URL, that login refuses empty and wrong input and saves the
 * merchant, that a good login opens MainActivity, and that the server accepts only correctly
 * signed requests. Each network step is followed by settle() before its results are read.
 */
package com.midano.qmwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.midano.qmwallet.Other.view.LoginActivity;
import com.midano.qmwallet.config.APPConfig;
import com.midano.qmwallet.config.UrlConfig;
import com.midano.qmwallet.config.WholeConfig;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.OkHttpNew;
import com.midano.qmwallet.utils.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class ClientAndLoginTest extends ServerTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void startUpCheckFillsTheUrlsAndPrefs() {
        // Nothing is called before these asserts, so the URL map, the photo URL and the saved
        // preferences must all be filled by the application's own start-up.
        assertEquals(server.baseUrl() + "order", WholeConfig.mUrlMap.get("0925"));
        assertEquals(server.baseUrl() + "files/", UrlConfig.PHOTO_URI);
        assertEquals(UrlConfig.PHOTO_URI, SharedPreferencesUtil.getShare(app, "FileUrl"));
        assertEquals("1", SharedPreferencesUtil.getShare(app, "UrlVersion"));
        assertTrue(SharedPreferencesUtil.getShare(app, "RequestUrls").contains("0925"));
        assertFalse(APPConfig.ISHIDE);
        ((App) app).CheckUpdateBack("{\"nResul\":1,\"Data\":{\"VersionNumber\":\"" + app.getString(R.string.yingcang) + "\"}}");
        assertTrue(APPConfig.ISHIDE);
    }

    @Test
    public void loginRefusesBadInputAndKeepsTheMerchant() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clicking with both fields empty must give the input prompt.
        activity.findViewById(id("login_btn")).performClick();
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());

        login("13800000002", "654321");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login leaves mLoginBean null. The correct password then sets it, shares the
        // same object with BaseFragment.bean, and saves the merchant number, password and a token
        // in "main".
        assertNull(WholeConfig.mLoginBean);

        login("13800000002", "123456");
        assertEquals("QM100002", WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo());
        assertEquals(WholeConfig.mLoginBean, BaseFragment.bean);
        SharedPreferences main = app.getSharedPreferences("main", Context.MODE_PRIVATE);
        assertEquals("QM100002", main.getString("mchtNo", ""));
        assertEquals("123456", main.getString("pwd", ""));
        assertFalse(SharedPreferencesUtil.getShare(app, "token").isEmpty());
    }

    @Test
    public void loginOpensTheMainScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, "login_phone", "13800000003");
        type(activity, "login_pwd", "123456");
        activity.findViewById(id("login_btn")).performClick();
        settle();
        // MainActivity must be the next started activity, and the login screen must finish itself
        // so that Back does not return to it.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void requestsAreSignedAndAWrongKeyIsRefused() throws Exception {
        // The accepted key is the md5 of TransType followed by TrasnTimeSpan as text: "1017" + 42
        // gives md5("101742"), and the server answers nResul 1. Any other key gets nResul 0 and a
        // non-empty message.
        assertEquals(1, userInfo(EncryptionHelper.md5("1017" + 42)).getInt("nResul"));
        JSONObject refused = userInfo("not-the-key");
        assertEquals(0, refused.getInt("nResul"));
        assertFalse(refused.getString("sMessage").isEmpty());
    }

    private JSONObject userInfo(String transKey) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("TransType", "1017");
        map.put("TransKey", transKey);
        map.put("TrasnTimeSpan", "42");
        // A one-element array lets the anonymous callback pass its text back to this method.
        // settle() must run before the array is read, because the callback is posted to the main
        // looper.
        final String[] reply = new String[1];
        OkHttpNew.get(app, map, "{\"MerchantNo\":\"QM100002\"}", new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                reply[0] = errmsg;
            }

            @Override
            public void onSuccess(String response) {
                reply[0] = response;
            }
        });
        settle();
        // Either callback fills reply, so a network failure text would make JSONObject throw and
        // fail the test.
        return new JSONObject(reply[0]);
    }
}
