/*
 * Serves the home tab: the user profile, manager registration and login, the newest message, the
 * update check and the banner list. Each method gives the model a Reply, so only nResul 1 replies
 * reach the view, and everything else, parse errors included, becomes a toast. Only the profile
 * request ends a pull-to-refresh.
 */
package com.midano.qmwallet.mvp.presenter;

import android.text.TextUtils;

import com.midano.qmwallet.App;
import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.bean.Tab1BannerOutBean;
import com.midano.qmwallet.mvp.contract.Tab1Contract;
import com.midano.qmwallet.utils.AppUtils;
import com.midano.qmwallet.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Tab1Presenter extends Tab1Contract.Presenter {
    @Override
    public void getUserInfo(String mAccount, PullToRefreshScrollView mPullRefreshScrollView) {
        // Passing the scroll view makes Reply end its refresh whatever the outcome.
        mModel.getUserInfo(mAccount, new Reply(mPullRefreshScrollView) {
            @Override
            protected void onData(JSONObject reply) throws JSONException {
                mView.getUserInfoSuccess(mGson.fromJson(reply.getString("Data"), LoginInfoBean.class));
            }
        });
    }

    @Override
    public void getManager(String mAccount) {
        mModel.getManager(mAccount, new Reply() {
            @Override
            protected void onData(JSONObject reply) {
                // The reply body is ignored; reaching onData is the whole success signal.
                mView.getManagerSucess();
            }
        });
    }

    @Override
    public void loginManger(String mAccount) {
        mModel.loginManger(mAccount, new Reply() {
            @Override
            protected void onData(JSONObject reply) throws JSONException {
                // Data is passed on as text. getString throws when it is missing, which gives the
                // parse-failure toast.
                mView.loginMangerSuccess(reply.getString("Data"));
            }
        });
    }

    @Override
    public void getNewMessage(String mAccount) {
        mModel.getNewMessage(mAccount, "0", new Reply() {
            @Override
            protected void onData(JSONObject reply) throws JSONException {
                JSONObject data = reply.getJSONObject("Data");
                // Both keys are required: getString throws if either SMSPushID or MessContent is
                // missing, and then no message reaches the view.
                mView.getNewMessageSuccess(data.getString("SMSPushID"), data.getString("MessContent"));
            }
        });
    }

    /**
     * Sends this version and the "UrlVersion" pref, as App's start-up check does.
     */
    @Override
    public void checkUpdate() {
        // Defaults to "0" when the pref is unset or empty, so the request always carries a version
        // flag.
        String versionflag = SharedPreferencesUtil.getShare(App.getContext(), "UrlVersion");
        if (TextUtils.isEmpty(versionflag))
            versionflag = "0";
        mModel.checkUpdate(AppUtils.getVersionName(App.getContext()), "android", versionflag, new Reply() {
            @Override
            protected void onData(JSONObject reply) throws JSONException {
                // getJSONObject requires Data to be an object. The four fields use optString, so a
                // missing one arrives as an empty string.
                JSONObject data = reply.getJSONObject("Data");
                mView.refreshCheckVersionSuccess(data.optString("UpdateContent"), data.optString("UpdateType"),
                        data.optString("VersionNumber"), data.optString("UpdateUrl"));
            }
        });
    }

    @Override
    public void getBannerInfo() {
        mModel.getBannerInfo("0", new Reply() {
            @Override
            protected void onData(JSONObject reply) throws JSONException {
                // A TypeToken keeps the element type, so Gson builds Tab1BannerOutBean items
                // rather than maps.
                List<Tab1BannerOutBean> list = mGson.fromJson(reply.getString("Data"),
                        new TypeToken<List<Tab1BannerOutBean>>() {
                        }.getType());
                mView.getBannerInfoSuccess(list);
            }
        });
    }
}
