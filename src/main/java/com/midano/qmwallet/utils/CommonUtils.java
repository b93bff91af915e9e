/*
 * Helpers shared by screens: wording for pull-to-refresh lists and scroll views, toasts about a
 * merchant's verification state or about being a guest, window dimming, and ShareSDK sharing.
 * checkRealNanmeState reads the merchant from WholeConfig.mLoginBean, so it must only run after a
 * login has set that bean.
 */
package com.midano.qmwallet.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import cn.sharesdk.framework.ShareSDK;

import com.midano.qmwallet.Other.view.LoginActivity;
import com.midano.qmwallet.config.WholeConfig;
import com.midano.qmwallet.friends.utils.ToastUtils;
import com.midano.qmwallet.mvp.base.IBaseView;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class CommonUtils {
    public static void initListView(PullToRefreshListView listView, String lastUpdateTime) {
        initLabels(listView, lastUpdateTime);
    }

    public static void initScrollView(PullToRefreshScrollView scrollView, String lastUpdateTime) {
        initLabels(scrollView, lastUpdateTime);
    }

    /**
     * getLoadingLayoutProxy(true, false) reaches only the header (pull down) and (false, true)
     * only the footer (pull up), so each gets its own wording while both show the same
     * last-updated time.
     */
    private static void initLabels(PullToRefreshBase<?> view, String lastUpdateTime) {
        ILoadingLayout start = view.getLoadingLayoutProxy(true, false);
        start.setPullLabel("下拉刷新");
        start.setRefreshingLabel("正在刷新...");
        start.setReleaseLabel("松开刷新");
        start.setLastUpdatedLabel("最后更新时间：" + lastUpdateTime);
        ILoadingLayout end = view.getLoadingLayoutProxy(false, true);
        end.setPullLabel("上拉加载更多");
        end.setRefreshingLabel("正在加载...");
        end.setReleaseLabel("松开加载");
        end.setLastUpdatedLabel("最后更新时间：" + lastUpdateTime);
    }

    /**
     * 告诉未通过实名认证的商户其认证状态
     */
    public static void checkRealNanmeState(Context context) {
        // With no logged-in bean this chain of getters throws NullPointerException, which is the
        // precondition stated above.
        int state = WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState();
        String msg;
        // Mapping: 1 means under review, 3 or 5 means rejected, and 4 means blacklisted; any other
        // value, 0 or 2 for example, falls to the prompt to verify first.
        if (state == 1) {
            msg = "实名认证审核中，请耐心等待";
        } else if (state == 3 || state == 5) {
            msg = "实名认证未通过，请重新提交";
        } else if (state == 4) {
            msg = "该用户是黑名单用户，请联系客服";
        } else {
            msg = "您还未实名认证，请先到“我的”完成实名认证";
        }
        ToastUtils.showToast(context, msg);
    }

    /**
     * 游客：提示并打开登录
     */
    public static void checkLogin(Context context) {
        ToastUtils.showToast(context, "请先登录");
        // The toast and the login screen both start from the caller's context, and the caller
        // stays on the back stack.
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void backgroundAlpha(Context context, float alpha) {
        // The cast requires an Activity context. An alpha of 1.0 is opaque, and smaller values
        // make the whole window see-through.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Hands the share to ShareSDK for the platform (Wechat.NAME or WechatMoments.NAME) and tells
     * the view.
     */
    public static void shareWx(Context context, String title, String content, int imageResId, String url,
                               String platformName, IBaseView view) {
        // The toast is shown as soon as ShareSDK.share returns, not when the share completes.
        ShareSDK.share(platformName, title, content, imageResId, url);
        view.showToast("已分享");
    }
}
