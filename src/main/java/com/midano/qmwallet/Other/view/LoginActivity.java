/*
 * Handles sign-in. The phone number and password are sent as a JSON body under transaction header
 * 1001. The reply is parsed, and a result code of 1 counts as success. On success the user is
 * stored in two static slots, merchant details and the password in the "main" preferences, and the
 * token through SharePreUtil. MainActivity then starts and this screen closes. A failure at any
 * step shows a toast and leaves the user here.
 */
package com.midano.qmwallet.Other.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.midano.qmwallet.BaseFragment;
import com.midano.qmwallet.MainActivity;
import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.config.WholeConfig;
import com.midano.qmwallet.friends.utils.ToastUtils;
import com.midano.qmwallet.mvp.base.BaseActivity;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.OkHttpNew;
import com.midano.qmwallet.utils.SharePreUtil;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录（1001）：手机号和密码；成功后保存用户并进入主界面
 */
public class LoginActivity extends BaseActivity {
    /**
     * One Gson instance builds the request body and parses the reply.
     */
    private final Gson mGson = new Gson();
    private EditText mPhone;
    private EditText mPwd;
    private CheckBox mRemember;

    @Override
    protected void initPresenters() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_login"));
        // A false last argument to setTitle means this screen has no back control in its title
        // bar.
        setTitle("登录", "", false);
        mPhone = (EditText) findViewById(MResource.getIdByName(this, "id", "login_phone"));
        mPwd = (EditText) findViewById(MResource.getIdByName(this, "id", "login_pwd"));
        mRemember = (CheckBox) findViewById(MResource.getIdByName(this, "id", "login_remember"));
        findViewById(MResource.getIdByName(this, "id", "login_btn")).setOnClickListener(this);
        // Reads the same "main" preferences that loginBack writes, so the checkbox and password
        // field show what the last successful login saved.
        SharedPreferences shared = getSharedPreferences("main", MODE_PRIVATE);
        mRemember.setChecked(shared.getBoolean("isRemember", false));
        mPwd.setText(shared.getString("pwd", ""));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == MResource.getIdByName(this, "id", "login_btn")) {
            login();
        }
    }

    private void login() {
        // Both fields are trimmed, so input of only spaces counts as empty and is rejected before
        // any request.
        final String phone = mPhone.getText().toString().trim();
        final String pwd = mPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(this, "请输入手机号和密码");
            return;
        }
        // TransKey is the MD5 of the code followed by the time value. For example, a getDate
        // result of 12345 gives md5("100112345"). The same time value goes in TrasnTimeSpan, so
        // both fields must come from this one call.
        long timeSpan = EncryptionHelper.getDate();
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1001");
        map.put("TransKey", EncryptionHelper.md5("1001" + timeSpan));
        map.put("TrasnTimeSpan", "" + timeSpan);
        Map<String, String> value = new ArrayMap<>();
        value.put("PhoneNumber", phone);
        value.put("Password", pwd);
        // The request is asynchronous. pwd is final so the callback can pass the exact value that
        // was sent on to loginBack.
        OkHttpNew.post(this, map, mGson.toJson(value), new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                ToastUtils.showToast(LoginActivity.this, errmsg);
            }

            @Override
            public void onSuccess(String response) {
                loginBack(response, pwd);
            }
        });
    }

    private void loginBack(String response, String pwd) {
        try {
            JSONObject reply = new JSONObject(response);
            // Any nResul other than 1 is a refusal, and sMessage is shown if present. A missing
            // nResul, Data or malformed body throws JSONException and lands in the catch.
            if (reply.getInt("nResul") != 1) {
                ToastUtils.showToast(this, reply.optString("sMessage", "登录失败"));
                return;
            }
            JSONObject data = reply.getJSONObject("Data");
            // Data is re-serialized and parsed into the typed bean, so its field names must match
            // LoginInfoBean's.
            LoginInfoBean bean = mGson.fromJson(data.toString(), LoginInfoBean.class);
            // Sets both static holders at once so that code reading either one sees the same user.
            WholeConfig.mLoginBean = BaseFragment.bean = bean;
            LoginInfoBean.MerchantBean merchant = bean.getUserData().getMerchant();
            // commit() writes synchronously, so the preferences are on disk before MainActivity
            // starts.
            getSharedPreferences("main", MODE_PRIVATE).edit()
                    .putString("mchtNo", merchant.getMerchantNo())
                    .putString("mchtName", merchant.getName())
                    .putString("ID", "" + merchant.getID())
                    .putString("pwd", pwd)
                    .putBoolean("isRemember", mRemember.isChecked())
                    .commit();
            // The token is read from Data itself, not from UserData. optString yields an empty
            // string when it is missing, so no exception is raised here.
            SharePreUtil.saveStringData(this, "token", data.optString("Token"));
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes this screen from the back stack, so Back from MainActivity does
            // not return to login.
            finish();
        } catch (JSONException e) {
            ToastUtils.showToast(this, "登录失败");
        }
    }
}
