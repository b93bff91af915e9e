/*
 * Runs the mine screen's three requests, each answered through a Reply: the user profile, a head
 * image change, and the update check. Successful replies become view calls; failures and non-1
 * results become toasts.
 */
package com.midano.qmwallet.mvp.presenter;

import android.text.TextUtils;

import com.midano.qmwallet.App;
import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.mvp.contract.MineContract;
import com.midano.qmwallet.utils.AppUtils;
import com.midano.qmwallet.utils.SharedPreferencesUtil;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.json.JSONException;
import org.json.JSONObject;

public class MinePresenter extends MineContract.Presenter {
    /**
     * type comes back with the user: 1 the merchant's own refresh, 2 the recommender.
     */
    @Override
    public void getUserInfo(String mAccount, PullToRefreshScrollView mScrollView, final int type) {
        // Passing the scroll view makes Reply end its refresh on every outcome, including errors.
        mModel.getUserInfo(mAccount, new Reply(mScrollView) {
            @Override
            protected void onData(JSONObject reply) throws JSONException {
                mView.getUserInfoSuccess(mGson.fromJson(reply.getString("Data"), LoginInfoBean.class), type);
            }
        });
    }

    @Override
    public void changeHead(String mAccount, String mImg) {
        mModel.changeHead(mAccount, mImg, new Reply() {
            @Override
            protected void onData(JSONObject reply) {
                // Only nResul 1 replies reach this point, and the reply body isn't read.
                mView.changeHeadSuccess();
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
                // getJSONObject throws when Data is missing or isn't an object, which leads to the
                // parse-failure toast. The four fields are read with optString, so any missing one
                // arrives as an empty string.
                JSONObject data = reply.getJSONObject("Data");
                mView.refreshCheckVersionSuccess(data.optString("UpdateContent"), data.optString("UpdateType"),
                        data.optString("VersionNumber"), data.optString("UpdateUrl"));
            }
        });
    }
}
