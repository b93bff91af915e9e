/*
 * Shows either a prompt to open the service or a WebView page for the logged-in merchant, chosen
 * by the merchant's support flag. The page URL may arrive before or after inflation. setUrl and
 * loginMangerSuccess store it in mUrl, initData loads it on inflation, and loginMangerSuccess
 * loads it directly once the WebView exists. mIsLoad limits each instance to one load. loadData
 * starts the login request, and the open button passes the bean and message from setData on to
 * ManagerOpenActivity.
 */
package com.midano.qmwallet.mvp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.percent.PercentLinearLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.midano.qmwallet.activity.ManagerOpenActivity;
import com.midano.qmwallet.bean.ManagerOutBean;
import com.midano.qmwallet.config.WholeConfig;
import com.midano.qmwallet.mvp.base.BaseView;
import com.midano.qmwallet.mvp.contract.ManagerFragmentContract;
import com.midano.qmwallet.mvp.presenter.ManagerFragmentPresenter;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.ViewHelper;

@SuppressLint("WrongConstant")
public class ManagerFragmentView extends BaseView implements ManagerFragmentContract.View, View.OnClickListener{
    private ManagerFragmentPresenter mPresenter;
    private View mView;
    private PercentLinearLayout mOpenManager;
    private ManagerOutBean mBean;
    private WebView mWebView;
    /**
     * Set on the first loadUrl; after that, new URLs are only stored in mUrl and never shown.
     */
    private boolean mIsLoad = false;
    private String mUrl = "";
    private String sMessages;
    /**
     * Holds the most recently inflated instance, set in obtainRootView; instance() returns null
     * before any inflation.
     */
    public static ManagerFragmentView mFragment;
    public static ManagerFragmentView instance(){
        return mFragment;
    }
    public ManagerFragmentView(Context context) {
        super(context);
    }

    public void setPresenter(ManagerFragmentPresenter presenter){
        mPresenter = presenter;
    }
    public void loadData(){
        // A request is made only when the support flag is 1; any other flag, or an incomplete
        // login, does nothing and shows no message.
        if(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && 1 == WholeConfig.mLoginBean.getUserData().getMerchant().getIsSupport()){
            if(!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber())){
                mPresenter.loginManger(WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber());
            }else{
                showToast("获取当前用户信息失败");
            }
        }
    }

    @Override
    public View obtainRootView() {
        mFragment = this;
        mView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "fragment_manager_one"), null);
        initView();
        initData();
        return mView;
    }
    public void setData(ManagerOutBean bean, String sMessage){
        mBean = bean;
        sMessages = sMessage;
    }
    public void setUrl(String url){
        mUrl = url;
    }
    private void initView(){
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn_open"), this);
        mOpenManager = (PercentLinearLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "open_layout"));
        mWebView = (WebView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "webview"));
        // JavaScript, DOM storage and database storage are enabled, and LOAD_NO_CACHE sends every
        // load to the network instead of the HTTP cache.
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
    }
    private void initData(){
        if(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData()!= null && WholeConfig.mLoginBean.getUserData().getMerchant()!=null){
            // Flag 0 shows the open prompt; any other value, including 1, shows the page.
            if(WholeConfig.mLoginBean.getUserData().getMerchant().getIsSupport() == 0){
                mOpenManager.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }else{
                mOpenManager.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }

        }
        // Picks up a URL that setUrl or loginMangerSuccess stored before the WebView existed.
        if(!TextUtils.isEmpty(mUrl) && !mIsLoad){
            mIsLoad = true;
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void loginMangerSuccess(String data) {
        mUrl = data;
        // If the response arrives before obtainRootView, mWebView is null, so the URL waits in
        // mUrl for initData.
        if(!TextUtils.isEmpty(data) && mWebView != null && !mIsLoad){
            mIsLoad = true;
            mWebView.loadUrl(data);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == MResource.getIdByName(mContext, "id", "btn_open")){
            // mBean and sMessages are whatever setData last stored, or null if it was never
            // called; they travel with a type of 1.
            mContext.startActivity(new Intent(mContext, ManagerOpenActivity.class).putExtra("type",1).putExtra("bean",mBean).putExtra("sMessages",sMessages));
        }
    }
}
