/*
 * Builds and drives the home tab of a merchant wallet app. The caller sets the presenter, then
 * calls obtainRootView, which inflates the layout, binds widgets, starts the update check,
 * user-info refresh, latest-notice request and banner load, and wires pull-to-refresh. Presenter
 * callbacks come back through the Tab1Contract.View methods. They refresh the shared login bean,
 * fill the banner pager, show a one-time notice or an update dialog. Tile clicks go through
 * onClick, which requires a login and then, for most tiles, a merchant check state of 2 before
 * opening the target screen. The static WholeConfig.mLoginBean is read on every click and replaced
 * by getUserInfoSuccess.
 */
package com.midano.qmwallet.mvp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.midano.qmwallet.BaseFragment;
import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.activity.Apps;
import com.midano.qmwallet.activity.CarHandActivity;
import com.midano.qmwallet.activity.JwxfActivity;
import com.midano.qmwallet.activity.ManagerActivity;
import com.midano.qmwallet.activity.VideoTeachActivity;
import com.midano.qmwallet.bean.LatestMessageOnBean;
import com.midano.qmwallet.bean.Tab1BannerOutBean;
import com.midano.qmwallet.config.APPConfig;
import com.midano.qmwallet.config.UrlConfig;
import com.midano.qmwallet.config.WholeConfig;
import com.midano.qmwallet.friends.utils.ToastUtils;
import com.midano.qmwallet.friends.utils.UiUtils;
import com.midano.qmwallet.home.BusinessUplevelActivity;
import com.midano.qmwallet.home.HomeVpAdapter;
import com.midano.qmwallet.home.ManageMentActivity;
import com.midano.qmwallet.home.MerchantActivity;
import com.midano.qmwallet.home.MerchantPayActivity;
import com.midano.qmwallet.home.MyMerchantsActivity;
import com.midano.qmwallet.home.PayTypeActivity;
import com.midano.qmwallet.home.ProfitDetailsActivity;
import com.midano.qmwallet.home.QiaoMeiManagerRootActivity;
import com.midano.qmwallet.home.RainCreditHomeActivity;
import com.midano.qmwallet.home.UpgradeActivity;
import com.midano.qmwallet.home.view.BmikeceActivity;
import com.midano.qmwallet.home.view.MerchantEchoActivity;
import com.midano.qmwallet.home.view.PayActivity;
import com.midano.qmwallet.mvp.base.BaseView;
import com.midano.qmwallet.mvp.contract.Tab1Contract;
import com.midano.qmwallet.mvp.presenter.Tab1Presenter;
import com.midano.qmwallet.receiver.JGPush;
import com.midano.qmwallet.share.RWebActivity;
import com.midano.qmwallet.trans.TransActivity;
import com.midano.qmwallet.utils.AppInnerDownLoder;
import com.midano.qmwallet.utils.AppUtils;
import com.midano.qmwallet.utils.CommonUtils;
import com.midano.qmwallet.utils.DialogUtils;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.OkHttpNew;
import com.midano.qmwallet.utils.ViewHelper;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home-tab view holding both the widget references and the UI-side state. Fields are filled in
 * initView and initData, so they are usable only after obtainRootView has run.
 */
@SuppressLint("WrongConstant")
public class Tab1View extends BaseView implements Tab1Contract.View, View.OnClickListener {


    /**
     * Root view inflated in obtainRootView; every findView call in initView searches inside it.
     */
    private View mView;
    /**
     * Must be set through setPresenter before obtainRootView, because initData calls checkUpdate,
     * getUserInfo and getBannerInfo on it straight away.
     */
    private Tab1Presenter mPresenter;
    /**
     * Pull-to-refresh container; passed into every getUserInfo call and completed directly when a
     * pull finds no merchant number.
     */
    private PullToRefreshScrollView mScrollView;
    private Gson mGson = new Gson();

    /**
     * 24-hour clock pattern with seconds, so a refresh at 2:05:09 PM shows as 14:05:09 in the pull
     * header label.
     */
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Time label shown by the pull-to-refresh header; set at construction and rewritten at the
     * start of each pull-down.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));

    private ImageView mBannerImg;
    private LinearLayout mDotLayout;
    private LinearLayout mUpdateLayout;
    private LinearLayout mFenRunLayout;
    private LinearLayout mLayoutThree;
    private LinearLayout mTopLayout;
    private LinearLayout mManagerLayout;
    private LinearLayout mBussinessLayout;
    private ViewPager mViewPager;
    private TextView mTextView;
    /**
     * Index of the dot currently enabled in mDotLayout; onPageSelected disables this child before
     * enabling the new one.
     */
    private int mOldPosition = 0;
    /**
     * Caption texts cycled by the pager; indexed modulo its length, so any banner count works with
     * five entries.
     */
    private String[] mTitles = {"000", "111", "222", "333", "444"};
    /**
     * Loop flag for the banner auto-advance thread; onDestroy clears it so the loop ends after its
     * current sleep.
     */
    private boolean mIsRunning = true;
    /**
     * Manager URL passed to ManagerActivity, taken either from WholeConfig.mManagerInfo or from
     * the loginMangerSuccess data.
     */
    private String mUrl;
    /**
     * Local copy of the login bean used by initData and pull-to-refresh; getUserInfoSuccess keeps
     * it in step with WholeConfig.mLoginBean.
     */
    private LoginInfoBean mBean;

    public Tab1View(Context context) {
        super(context);
    }

    public void setPresenter(Tab1Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Layout and ids are resolved by name through MResource, not through R constants. initView
     * runs before initData because initData configures mScrollView, which initView looks up.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View obtainRootView() {
        mView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "fragment_homes"), null);
        initView();
        initData();
        return mView;
    }

    /**
     * Refreshes user info when the tab starts, if a merchant number exists. One case is skipped:
     * business merchant info is present with check state 2. For example, business info with check
     * state 1 triggers a refresh, but with 2 it does not. With no business info at all, the
     * refresh depends only on the merchant number.
     */
    public void onStart() {
        if (WholeConfig.mLoginBean != null) {
            if (WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData()
                    .getBuesinessMerchantInfo() != null) {

                if (!(WholeConfig.mLoginBean.getUserData()
                        .getBuesinessMerchantInfo().getCheckSate() == 2)) {
                    if (WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                            && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                        mPresenter.getUserInfo(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mScrollView);
                    }
                }
            } else {
                if (WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                        && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                    mPresenter.getUserInfo(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mScrollView);
                }
            }
        }
    }

    /**
     * Publishes the current user to the JGPush static fields and sets the JPush alias to the
     * merchant phone number. Phone and name fall back to empty strings when missing. With no login
     * bean, setAlias is called with a null alias and JGPush is left untouched.
     */
    public void onResume() {
        if (WholeConfig.mLoginBean != null) {
            String mAlias = "";
            if (WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                    && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber())) {
                mAlias = WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber();
            }
            String name = "";
            if (WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                    && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getName())) {
                name = WholeConfig.mLoginBean.getUserData().getMerchant().getName();
            }
            JGPush.bean = WholeConfig.mLoginBean;
            JGPush.name = name;
            JGPush.phone = mAlias;
            JPushInterface.setAlias(mContext, mAlias, null);
        } else {
            JPushInterface.setAlias(mContext, null, null);
        }
    }

    /**
     * Only stops the banner thread's loop; the thread itself is not interrupted, so it can still
     * post one more page step before it ends.
     */
    public void onDestroy() {
        mIsRunning = false;
    }

    public void loadData() {

    }

    /**
     * Binds widgets by resource name and registers this view as the click listener for every tile.
     * onClick later tells the tiles apart by resolving the same names again. hide() runs last
     * because it needs the layout fields assigned here.
     */
    private void initView() {
        mFenRunLayout = (LinearLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "fenrun_layout"));
        mUpdateLayout = (LinearLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "update_layout"));
        mLayoutThree = (LinearLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "gn_layout_3"));
        mTopLayout = (LinearLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "top_layout"));
        mManagerLayout = (LinearLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "manager_layout"));
        mBussinessLayout = (LinearLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "business_layout"));

        mScrollView = (PullToRefreshScrollView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "scollview"));
        mTextView = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tv"));
        mDotLayout = (LinearLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "dot_layout"));
        mBannerImg = (ImageView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tip_banner"));
        mViewPager = (ViewPager) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "viewpager"));
        // The trailing Chinese notes name each tile; the same notes reappear on the matching
        // onClick branches.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "guanjia_layout"), this);/*色思店铺*/
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "fenrun_layout"), this);/*分润代理*/
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "fenrun_detail"), this); /*实时分润*/
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "manager"), this);/*商户信息*/
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "bill_layout"), this);/*账单明细*/
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "update_layout"), this);/*商户升级*/
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "yingxiao_layout"), this);/*营销工具*/
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "car_layout"), this);/*汽车美容*/
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "video_layout"), this);/*视频课程*/
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "car_layout"), this);/*汽车美容*/
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "jingwai_layout"), this);/*境外消费*/
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "bose_layout"), this);/*色思*/
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "merchant_layout"), this);/*商家*/
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "agency_layout"), this);/*代理*/
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "scan_pay"), this); /*扫码*/
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "kuaijie_pay"), this); /*快捷*/
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "layout_apply_creditcard"), this);/*信用卡申请*/
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "layout_my_study"), this);/*信贷超市*/
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "yudian_layout"), this);/*彩虹雨*/
        hide();
    }

    /**
     * With APPConfig.ISHIDE set, hides the top, manager, business, profit, upgrade and third
     * function sections and swaps in a fixed banner drawable. getBannerInfoSuccess checks the same
     * flag, so that fixed image is never replaced by the pager.
     */
    private void hide() {
        if (APPConfig.ISHIDE) {
            mTopLayout.setVisibility(View.GONE);
            mManagerLayout.setVisibility(View.GONE);
            mBussinessLayout.setVisibility(View.GONE);
            mFenRunLayout.setVisibility(View.GONE);
            mUpdateLayout.setVisibility(View.GONE);
            mLayoutThree.setVisibility(View.GONE);
            mBannerImg.setImageResource(MResource.getIdByName(mContext, "drawable", "credit_shaishaifen"));
        }
    }


    /**
     * Runs once from obtainRootView. Order: update check; then user-info refresh and, unless
     * ISHIDE, the latest-notice request, both only with a merchant number; then the banner
     * request, which always runs; then pull-to-refresh setup.
     */
    private void initData() {
        mPresenter.checkUpdate();

        mBean = WholeConfig.mLoginBean;
        // The notice request is nested in this check, so a user without a merchant number gets
        // neither a user-info refresh nor a notice.
        if (mBean != null && mBean.getUserData() != null && mBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(mBean.getUserData().getMerchant().getMerchantNo())) {
            mPresenter.getUserInfo(mBean.getUserData().getMerchant().getMerchantNo(), mScrollView);
            if (!APPConfig.ISHIDE) {
                // Request signature: the transaction type text and the helper's date value are
                // concatenated and hashed with EncryptionHelper.md5. The same type and time span
                // are then sent as separate header entries.
                long timeSpan = EncryptionHelper.getDate();
                String keySource = "1076" + timeSpan;
                String transKey = EncryptionHelper.md5(keySource);
                String merchantNo = "";
                // The merchant number for the notice body comes from BaseFragment.bean, not mBean.
                // It stays empty unless that bean has already been filled, for example by
                // getUserInfoSuccess.
                if (BaseFragment.bean != null && BaseFragment.bean.getUserData() != null && BaseFragment.bean.getUserData().getMerchant() != null && BaseFragment.bean.getUserData().getMerchant().getMerchantNo() != null) {
                    merchantNo = BaseFragment.bean.getUserData().getMerchant().getMerchantNo();
                }
                Map<String, String> map = new ArrayMap<>();
                map.put("TransType", "1076");
                map.put("TransKey", transKey);
                map.put("TrasnTimeSpan", "" + timeSpan);
                // The request body is the Gson JSON of LatestMessageOnBean, built from 0, the
                // agent id and the merchant number.
                LatestMessageOnBean bean = new LatestMessageOnBean(0, APPConfig.AgentID, merchantNo);
                String value = mGson.toJson(bean);
                OkHttpNew.get(mContext, map, value, new HttpCallback() {
                    @Override
                    public void onFailure(String errmsg) {
                        // Empty or null failure messages are dropped, so no toast appears for
                        // them.
                        if (!TextUtils.isEmpty(errmsg)) {
                            ToastUtils.showToast(UiUtils.getContext(), errmsg);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        // A reply is used only when nResul is 1. Data holds a JSON object encoded
                        // as a string, so it is parsed a second time. A missing SMSPushID or
                        // MessContent becomes an empty string. A missing nResul makes getInt
                        // throw, and that JSONException is only printed.
                        if (response != null) {
                            try {
                                JSONObject object = new JSONObject(response);
                                if (object.getInt("nResul") == 1) {
                                    JSONObject data = null;
                                    if (object.has("Data")) {
                                        data = new JSONObject(object.getString("Data"));
                                    }
                                    if (data != null) {
                                        String noticeId = "";
                                        String MessContent = "";
                                        if (data.has("SMSPushID")) {
                                            noticeId = data.getString("SMSPushID");
                                        }
                                        if (data.has("MessContent")) {
                                            MessContent = data.getString("MessContent");
                                        }
                                        getNewMessageSuccess(noticeId, MessContent);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
        // Banner loading does not depend on login; the result arrives in getBannerInfoSuccess.
        mPresenter.getBannerInfo();

        CommonUtils.initScrollView(mScrollView, mLastUpdateTime);
        // Only pull-down is enabled, which is why onPullUpToRefresh is empty.
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Updates the header time before asking for fresh user info, so the label shows
                // when this pull started.
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initScrollView(mScrollView, mLastUpdateTime);
                // Without a merchant number there is no request to end the refresh, so
                // onRefreshComplete is called directly to stop the header.
                if (mBean != null && mBean.getUserData() != null && mBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(mBean.getUserData().getMerchant().getMerchantNo())) {
                    mPresenter.getUserInfo(mBean.getUserData().getMerchant().getMerchantNo(), mScrollView);
                } else {
                    mScrollView.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }

    /**
     * Shared gate used by most tile handlers: with a login bean whose merchant check state is not
     * 2, checkRealNanmeState runs instead of navigation. When the user data or merchant object is
     * null, the check fails and the target screen still opens.
     */
    private void fenRun() {

        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
            CommonUtils.checkRealNanmeState(mContext);
        } else {
            mContext.startActivity(new Intent(mContext, BmikeceActivity.class).putExtra("loginInfo", WholeConfig.mLoginBean));
        }
    }

    private void fenRunDetail() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
            CommonUtils.checkRealNanmeState(mContext);
        } else {
            mContext.startActivity(new Intent(mContext, ProfitDetailsActivity.class).putExtra("loginInfo", WholeConfig.mLoginBean));
        }

    }

    /**
     * The else branch dereferences WholeConfig.mLoginBean without a null check. It relies on
     * onClick having already returned for a null login bean. The merchant number defaults to an
     * empty string.
     */
    private void manager() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
            CommonUtils.checkRealNanmeState(mContext);
        } else {
            String merchantNo = "";
            if (WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                merchantNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
            }
            mContext.startActivity(new Intent(mContext, ManageMentActivity.class).putExtra("merchantNo", merchantNo));
        }
    }

    private void billCheck() {

        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
            CommonUtils.checkRealNanmeState(mContext);
        } else {
            mContext.startActivity(new Intent(mContext, TransActivity.class).putExtra("loginInfo", WholeConfig.mLoginBean));
        }
    }

    /**
     * Sends the merchant number and level to UpgradeActivity. The level stays at -1 when there is
     * no merchant object, and the number stays empty when it is blank.
     */
    private void update() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
            CommonUtils.checkRealNanmeState(mContext);
        } else {
            String merchantNo = "";
            int levelValue = -1;
            if (WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                merchantNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
            }
            if (WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                levelValue = WholeConfig.mLoginBean.getUserData().getMerchant().getLevelValue();
            }
            mContext.startActivity(new Intent(mContext, UpgradeActivity.class).putExtra("merchantNo", merchantNo).putExtra("Level", levelValue));
        }
    }

    /**
     * Opens the in-app web page for UrlConfig.Safeunderwriting with a fixed title and type 2. No
     * check-state gate applies, only the login check in onClick.
     */
    private void yingXiaoTool() {
        mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url", UrlConfig.Safeunderwriting).putExtra("title", "平安承保").putExtra("type", 2));
    }

    private void carBeauty() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
            CommonUtils.checkRealNanmeState(mContext);
        } else {
            mContext.startActivity(new Intent(mContext, CarHandActivity.class));
        }
    }

    /**
     * Opens the video screen with no check-state gate; only the login check in onClick applies.
     */
    private void video() {
        mContext.startActivity(new Intent(mContext, VideoTeachActivity.class));
    }

    private void jingWaiXiaoFei() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
            CommonUtils.checkRealNanmeState(mContext);
        } else {
            mContext.startActivity(new Intent(mContext, JwxfActivity.class));
        }
    }

    /**
     * After the shared gate, routes by the business merchant record. With no record or an empty
     * merchant number, it opens the QiaoMeiManagerRootActivity setup screen. Check states 0, 3 and
     * 5 open MerchantEchoActivity with pagetype 1, and states 1 and 4 open it without pagetype.
     * Any other state checks IsRecharge: 0 goes to MerchantPayActivity and anything else to
     * MerchantActivity with the payment code as url.
     */
    private void bose() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
            CommonUtils.checkRealNanmeState(mContext);
        } else {
            LoginInfoBean.BuesinessMerchantBean bean = null;
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getBuesinessMerchantInfo() != null) {
                bean = WholeConfig.mLoginBean.getUserData().getBuesinessMerchantInfo();
            }
            if (bean != null && bean.getMerchantNo() != null && bean.getMerchantNo().length() != 0) {
                // State and recharge flags are sent as strings, so state 3 arrives as "3" in the
                // CheckSate extra.
                if (bean.getCheckSate() == 0 || bean.getCheckSate() == 3 || bean.getCheckSate() == 5) {
                    mContext.startActivity(new Intent(mContext, MerchantEchoActivity.class)
                            .putExtra("loginInfo", WholeConfig.mLoginBean).putExtra("pagetype", "1").putExtra("CheckSate", "" + bean.getCheckSate())
                            .putExtra("IsRecharge", "" + bean.getIsRecharge()));
                } else if (bean.getCheckSate() == 1 || bean.getCheckSate() == 4) {
                    mContext.startActivity(new Intent(mContext, MerchantEchoActivity.class)
                            .putExtra("loginInfo", WholeConfig.mLoginBean).putExtra("CheckSate", "" + bean.getCheckSate())
                            .putExtra("IsRecharge", "" + bean.getIsRecharge()));
                } else {
                    //首次缴纳会员费
                    if (bean.getIsRecharge() == 0) {
                        mContext.startActivity(new Intent(mContext, MerchantPayActivity.class).putExtra("loginInfo", WholeConfig.mLoginBean)
                                .putExtra("merchantNo", bean.getMerchantNo()));
                    }
                    //跳到商家界面
                    else {
                        mContext.startActivity(new Intent(mContext, MerchantActivity.class).putExtra("loginInfo", WholeConfig.mLoginBean).putExtra("url", bean.getPaymentCode()));
                    }
                }
            } else {
                mContext.startActivity(new Intent(mContext, QiaoMeiManagerRootActivity.class).putExtra("loginInfo", WholeConfig.mLoginBean));
            }
        }
    }

    /**
     * Opens the merchants list for the current merchant number, which is an empty string when
     * unknown.
     */
    private void bussiness() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
            CommonUtils.checkRealNanmeState(mContext);
        } else {
            String MerchantNo = "";
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                MerchantNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
            }
            mContext.startActivity(new Intent(mContext, MyMerchantsActivity.class).putExtra("merchantNo", MerchantNo));
        }
    }

    private void agend() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
            CommonUtils.checkRealNanmeState(mContext);
        } else {
            mContext.startActivity(new Intent(mContext, BusinessUplevelActivity.class).putExtra("loginInfo", WholeConfig.mLoginBean));
        }
    }

    /**
     * The quick-pay entry reuses PayActivity and tells it the mode through the TRANS_TYPE extra
     * K0.
     */
    private void kuaijiePay() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
            CommonUtils.checkRealNanmeState(mContext);
        } else {
            mContext.startActivity(new Intent(mContext, PayActivity.class).putExtra("loginInfo", WholeConfig.mLoginBean).putExtra("TRANS_TYPE", "K0"));
        }
    }

    private void scanPay() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
            CommonUtils.checkRealNanmeState(mContext);
        } else {
            mContext.startActivity(new Intent(mContext, PayTypeActivity.class).putExtra("loginInfo", WholeConfig.mLoginBean));
        }
    }

    /**
     * Both web-page tiles open RWebActivity with a URL from UrlConfig, a fixed title and type 2,
     * without the check-state gate.
     */
    private void applyCard() {
        mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url", UrlConfig.applyCardUrl).putExtra("title", "信用卡申请").putExtra("type", 2));
    }

    private void xinDai() {
        mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url", UrlConfig.xindaiMart).putExtra("title", "信贷超市").putExtra("type", 2));
    }

    /**
     * Requires only a login, not the check-state gate. onClick already screens out a null bean, so
     * the checkLogin branch here is not reached from a click.
     */
    private void yudian() {
        if (WholeConfig.mLoginBean == null) {
            CommonUtils.checkLogin(mContext);
        } else {
            mContext.startActivity(new Intent(mContext, RainCreditHomeActivity.class).putExtra("loginInfo", WholeConfig.mLoginBean));
        }
    }

    /**
     * Replaces all three shared copies of the login bean at once. Click handlers, pull-to-refresh
     * and the notice request's merchant number then all see the fresh data.
     */
    @Override
    public void getUserInfoSuccess(LoginInfoBean merchantBean) {
        WholeConfig.mLoginBean = merchantBean;
        mBean = merchantBean;
        BaseFragment.bean = merchantBean;
    }

    /**
     * A non-empty list hides the fixed banner image and builds one dot per banner and a pager over
     * the banner URLs. An empty or null list leaves the fixed image showing. Each call adds
     * another set of dots and another auto-advance thread.
     */
    @Override
    public void getBannerInfoSuccess(List<Tab1BannerOutBean> beanList) {
        if (!APPConfig.ISHIDE) {
            if (beanList != null && beanList.size() > 0) {
                mBannerImg.setVisibility(View.GONE);
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < beanList.size(); i++) {
                    String url = beanList.get(i).getBannerUrl();
                    list.add(url);
                }
                initDot(beanList.size());
                initVp(list);
            }
        }

    }

    /**
     * Shows a notice dialog only when the notice id differs from the one last stored under
     * newAlertNoticeId in the main preferences. It then stores the new id with commit, which
     * writes synchronously. For example, if the stored id is 17 and the server sends 18, the
     * dialog shows once and later 18 replies are silent. An empty id against an empty stored value
     * shows nothing.
     */
    @Override
    public void getNewMessageSuccess(String noticeId, String MessContent) {
        SharedPreferences shared = mContext.getSharedPreferences("main", Context.MODE_PRIVATE);
        String lastNoticeId = shared.getString("newAlertNoticeId", "");
        SharedPreferences.Editor editor = shared.edit();
        if (!noticeId.equals(lastNoticeId)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
            builder.setTitle("提示");
            builder.setMessage(MessContent);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                // The OK button only closes the dialog; the notice id was already saved when the
                // dialog was shown.
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            builder.show();
            editor.putString("newAlertNoticeId", noticeId);
            editor.commit();
        }
    }

    /**
     * The presenter hands over the server's update fields, and updateApp decides whether to
     * prompt.
     */
    @Override
    public void refreshCheckVersionSuccess(String UpdateContent, String UpdateType, String VersionNumber, String UpdateUrl) {
        updateApp(UpdateContent, UpdateType, VersionNumber, UpdateUrl);
    }

    /**
     * Sets up the banner pager, the dot and caption sync, and a background auto-advance loop. list
     * is final because the page listener uses its size to map pager positions to banners.
     */
    private void initVp(final ArrayList<String> list) {
        HomeVpAdapter adapter = new HomeVpAdapter(mContext, list);
        mViewPager.setAdapter(adapter);

        mViewPager.setOffscreenPageLimit(1);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions can grow past the banner count as the auto-advance adds one each
                // tick, so they are folded back. With 3 banners, position 4 becomes banner 1,
                // showing caption index 1 and enabling dot 1.
                int newPosition = position % list.size();
                mTextView.setText(mTitles[newPosition % mTitles.length]);
                // The dot index relies on mDotLayout having at least as many children as the list,
                // which initDot ensures when both are built from the same list size.
                mDotLayout.getChildAt(mOldPosition).setEnabled(false);

                mDotLayout.getChildAt(newPosition).setEnabled(true);
                mOldPosition = newPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setCurrentItem(0);

        // Auto-advance the banner every 5 seconds until the view is destroyed
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop is checked once per cycle: step forward on the UI thread, then sleep
                // 5000 ms. mContext must be an Activity, because the step is posted through
                // runOnUiThread.
                while (mIsRunning) {

                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        }
                    });

                    SystemClock.sleep(5000);
                }
            }
        }).start();
    }

    /**
     * Adds size dots of 10 dp square, with a 20 px left margin. For example, at density 2.0 a dot
     * is 20 by 20 pixels. All dots start disabled and the first is then enabled to match page 0,
     * so size must be at least 1.
     */
    private void initDot(int size) {
        for (int i = 0; i < size; i++) {
            View view = new View(mContext);
            LinearLayout.LayoutParams lp;
            lp = new
                    LinearLayout.LayoutParams((int)
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                            mContext.getResources().getDisplayMetrics())
                    , (int)
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                            mContext.getResources().getDisplayMetrics()));
            lp.leftMargin = 20;
            view.setLayoutParams(lp);
            view.setEnabled(false);
            view.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "dot_bg"));
            mDotLayout.addView(view);
        }
        mDotLayout.getChildAt(0).setEnabled(true);
    }


    @Override
    public void onClick(View v) {
        // Without a login bean, every tile goes to checkLogin and no handler runs. That is why the
        // handlers below can assume a non-null WholeConfig.mLoginBean.
        if (WholeConfig.mLoginBean == null) {
            CommonUtils.checkLogin(mContext);
        } else {
            // Tile ids are resolved by name again for each comparison, matching the names
            // registered in initView.
            int id = v.getId();
            if (id == MResource.getIdByName(mContext, "id", "guanjia_layout")) {//色思店铺
                // This tile applies the check-state gate inline and opens ManagerActivity without
                // a url extra, unlike enterWay and loginMangerSuccess.
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                    CommonUtils.checkRealNanmeState(mContext);
                } else {
                    mContext.startActivity(new Intent(mContext, ManagerActivity.class));
                }
            } else if (id == MResource.getIdByName(mContext, "id", "fenrun_layout")) {//分润代理
                fenRun();
            } else if (id == MResource.getIdByName(mContext, "id", "fenrun_detail")) { //实时分润
                fenRunDetail();
            } else if (id == MResource.getIdByName(mContext, "id", "manager")) {//商户信息
                manager();
            } else if (id == MResource.getIdByName(mContext, "id", "bill_layout")) { //账单明细
                billCheck();
            } else if (id == MResource.getIdByName(mContext, "id", "update_layout")) {//商户升级
                update();
            } else if (id == MResource.getIdByName(mContext, "id", "yingxiao_layout")) { //营销工具
                yingXiaoTool();
            } else if (id == MResource.getIdByName(mContext, "id", "car_layout")) {//汽车美容
                carBeauty();
            } else if (id == MResource.getIdByName(mContext, "id", "video_layout")) { //视频课程
                video();
            } else if (id == MResource.getIdByName(mContext, "id", "jingwai_layout")) { //境外消费
                jingWaiXiaoFei();
            } else if (id == MResource.getIdByName(mContext, "id", "bose_layout")) {//色思
                bose();
            } else if (id == MResource.getIdByName(mContext, "id", "merchant_layout")) { //商家
                bussiness();
            } else if (id == MResource.getIdByName(mContext, "id", "agency_layout")) {//代理
                agend();
            } else if (id == MResource.getIdByName(mContext, "id", "kuaijie_pay")) { //快捷
                kuaijiePay();
            } else if (id == MResource.getIdByName(mContext, "id", "scan_pay")) { //扫码
                scanPay();
            } else if (id == MResource.getIdByName(mContext, "id", "layout_apply_creditcard")) {//信用卡申请
                applyCard();
            } else if (id == MResource.getIdByName(mContext, "id", "layout_my_study")) {
                xinDai();
            } else if (id == MResource.getIdByName(mContext, "id", "yudian_layout")) {
                yudian();
            }
        }
    }

    /**
     * Prompts only when the installed version name and the server VersionNumber are both non-empty
     * and differ as strings, and UpdateType is 1 or 2. For example, installed 2.1.0 against server
     * 2.1.1 with type 2 shows the dialog. Any string difference counts; there is no ordering
     * check.
     */
    private void updateApp(String UpdateContent, String UpdateType, String VersionNumber, String UpdateUrl) {
        final String finalUpdateUrl;
        final String finalUpdateType;
        String versionName;
        versionName = AppUtils.getVersionName(mContext);
        if (!TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(VersionNumber) && !versionName.equals(VersionNumber) && !TextUtils.isEmpty(UpdateType) && ("1".equals(UpdateType) || "2".equals(UpdateType))) {
            final Dialog dialog = DialogUtils.showDialogNoTitle(mContext, MResource.getIdByName(mContext, "layout", "dialog_login_notice"), false);
            // Neither back nor an outside tap closes the dialog, so the user must answer through
            // the buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            final TextView sure = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "sure"));
            TextView cancle = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "cancle"));
            final TextView cotent = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "cotent"));
            View line = dialog.findViewById(MResource.getIdByName(mContext, "id", "line"));
            cotent.setGravity(Gravity.LEFT);

            if (!TextUtils.isEmpty(UpdateContent)) {
                cotent.setText(UpdateContent);
            } else {
                cotent.setText("发现新版本，是否更新？");
            }
            // A type "1" update is mandatory, so it cannot be dismissed
            if ("1".equals(UpdateType)) {
                // For type 1 the cancel button and its divider are hidden. The cancel handler
                // still exits the app for type 1, so a type 1 prompt cannot simply be dismissed.
                line.setVisibility(View.GONE);
                cancle.setVisibility(View.GONE);
            }
            // Final copies are needed because the anonymous click listeners below read these
            // values.
            finalUpdateUrl = UpdateUrl;
            finalUpdateType = UpdateType;
            sure.setText("立即更新");
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Cancelling a type 1 update calls Apps.getInstance().exit(); cancelling type
                    // 2 only dismisses the dialog.
                    if ("1".equals(finalUpdateType)) {
                        Apps.getInstance().exit();
                    }
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty download URL shows a toast and keeps the dialog open.
                    if (TextUtils.isEmpty(finalUpdateUrl)) {
                        showToast("获取更新地址失败，请稍后重试");
                        return;
                    }
                    // Without storage write permission this tap only requests it with request code
                    // 3. The download starts on a tap made once the permission is granted.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                    } else {
                        // Both update types start the same download. The button then changes to a
                        // retry label, and tapping it again calls downLoadApk again.
                        if ("1".equals(finalUpdateType)) {
                            cotent.setText("安装包下载中...");
                            sure.setText("点击重试");
                            AppInnerDownLoder.downLoadApk(mContext, finalUpdateUrl, mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")));
                        } else if ("2".equals(finalUpdateType)) {
                            cotent.setText("安装包下载中...");
                            sure.setText("点击重试");
                            AppInnerDownLoder.downLoadApk(mContext, finalUpdateUrl, mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")));
                        }
                    }
                }
            });
        }
    }

    /**
     * Opens the manager page behind the check-state gate. If the merchant supports it and a cached
     * WholeConfig.mManagerInfo exists, the page opens at once. If supported but not cached,
     * loginManger is called with the phone number. Otherwise getManager is called with the
     * GuanJiaAgendId string resource, and the flow continues in getManagerSucess and then
     * loginMangerSuccess.
     */
    private void enterWay() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
            CommonUtils.checkRealNanmeState(mContext);
        } else {
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getIsSupport() == 1) {
                if (WholeConfig.mManagerInfo != null) {
                    mUrl = WholeConfig.mManagerInfo;
                    mContext.startActivity(new Intent(mContext, ManagerActivity.class).putExtra("url", mUrl));
                } else {
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber())) {
                        mPresenter.loginManger(WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber());
                    }
                }

            } else {
                String guanJiaAgendId = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "GuanJiaAgendId"));
                mPresenter.getManager(guanJiaAgendId);
            }
        }
    }

    /**
     * Marks the local merchant as supported, so the next enterWay skips getManager, then logs in
     * with the phone number. With no phone number the chain stops here and no page opens.
     */
    @Override
    public void getManagerSucess() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
            WholeConfig.mLoginBean.getUserData().getMerchant().setIsSupport(1);
            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber())) {
                mPresenter.loginManger(WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber());
            }
        }
    }

    /**
     * Last step of the manager chain: stores the returned URL and opens ManagerActivity with it.
     */
    @Override
    public void loginMangerSuccess(String data) {
        mUrl = data;
        mContext.startActivity(new Intent(mContext, ManagerActivity.class).putExtra("url", mUrl));
    }
}
