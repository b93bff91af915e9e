/*
 * Hosts a WebView page whose URL, title, share text and the visibility of the save and share
 * controls all come from the hosting Activity's Intent extras. obtainRootView inflates the layout,
 * binds the views, reads the extras, starts loading the URL and then configures the WebView. For
 * this to work, the Context given to the constructor must be that Activity. Clicks go through
 * onClick to share, save, or finish the Activity. Links open inside the WebView, except two result
 * pages, which close the Activity instead.
 */
package com.midano.qmwallet.mvp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.midano.qmwallet.mvp.base.BaseView;
import com.midano.qmwallet.utils.CommonUtils;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.PopWindowUtil;
import com.midano.qmwallet.utils.ViewHelper;

@SuppressLint("WrongConstant")
public class WebViewView extends BaseView implements View.OnClickListener {

    private View                mView;
    private WebView             mWebView;
    private LayoutInflater      mInflater;

    private TextView mSaveTxt;
    private TextView mShareTxt;
    private TextView mTitle;

    private String mUrl;
    private int mType;
    /**
     * Popup created by share(). Its button handlers dismiss it, and they can only fire once the
     * popup has been shown and this field assigned.
     */
    private PopupWindow         mShareDialog;
    private String mShareTitle;
    private String mShareContent;
    private String mShareUrl;

    public WebViewView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_rweb"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mWebView = (WebView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "webView"));
        mSaveTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "left_save"));
        mShareTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "left_title"));
        mTitle = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "title"));

        // Only the back control is wired here. The save and share listeners are added in initData,
        // depending on the Intent flags.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "left_return"), this);
    }

    private void initData() {
        // This cast requires mContext to be an Activity; any other Context throws
        // ClassCastException here.
        Intent intent = ((Activity) mContext).getIntent();
        mUrl = intent.getStringExtra("url");
        mType = intent.getIntExtra("type", 0);
        mShareUrl = intent.getStringExtra("share_url");
        mShareTitle = intent.getStringExtra("share_title");
        mShareContent = intent.getStringExtra("share_content");
        String title = intent.getStringExtra("title");

        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        // Missing share text falls back to empty strings, so share() passes empty strings instead
        // of null.
        if (TextUtils.isEmpty(mShareTitle)) {
            mShareTitle = "";
        }
        if (TextUtils.isEmpty(mShareContent)) {
            mShareContent = "";
        }
        int saveType = intent.getIntExtra("save_type", 0);
        int shareType = intent.getIntExtra("share_type", 0);
        // A save_type of 0, which is also the default when the extra is absent, hides mSaveTxt and
        // leaves the save control without a listener. Any other value routes it to onClick.
        if (saveType == 0) {
            mSaveTxt.setVisibility(View.GONE);
        } else {
            ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "save"), this);
        }

        // Same rule for share_type: 0 hides mShareTxt, and any other value wires the share
        // control.
        if (shareType == 0) {
            mShareTxt.setVisibility(View.GONE);
        } else {
            ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "share"), this);
        }
        // An empty or missing url leaves the page blank, and share() then refuses to open its
        // dialog.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }

        webViewSetting();
    }

    @SuppressLint("WrongConstant")
    private void webViewSetting() {
        WebSettings settings = mWebView.getSettings();
        // JavaScript is enabled and may open windows without a user gesture.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置缩放
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        // 设置布局算法
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 支持 viewport 宽度
        settings.setUseWideViewPort(true);
        // 以概览模式加载页面
        settings.setLoadWithOverviewMode(true);
        // 设置是否开启密码保存功能
        settings.setSavePassword(false);
        // 设置是否开启表单数据保存功能
        settings.setSaveFormData(true);
        // 设置webview的缩放工具是否显示
        settings.setDisplayZoomControls(true);
        // 缓存策略
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Some of the calls below repeat earlier ones. The later call wins, so the layout
        // algorithm ends up as SINGLE_COLUMN, not NARROW_COLUMNS.
        settings.setJavaScriptEnabled(true);
        // 启用定位
        settings.setGeolocationEnabled(true);
        // 设置标准字体大小
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        // 启用应用缓存
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // 支持 viewport 宽度
        settings.setUseWideViewPort(true);
        // 设置布局算法
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 以概览模式加载页面
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        // This second setWebViewClient replaces the plain client set two lines above, so only this
        // overriding client is active.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means this code handles every link. The two result pages are
                // matched by substring, so a trailing query string still matches and finishes the
                // Activity. Every other URL is loaded into this same WebView, not handed to an
                // outside browser.
                if (url.contains("http://wx.walletpay.example/onlinepay/paySuccess.jsp")) {
                    ((Activity) mContext).finish();
                } else if (url.contains("http://wx.walletpay.example:8088/register/inreview.html")) {
                    ((Activity) mContext).finish();
                } else {
                    mWebView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Inflates a fresh dialog_share view on each call and shows it through PopWindowUtil against
     * the root view. The check is on mUrl, the page address, even though the link that gets shared
     * is mShareUrl.
     */
    public void share() {
        if (!TextUtils.isEmpty(mUrl)) {
            View mPriceView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext,"layout","dialog_share"), null);
            ViewHelper.setOnClickListener(mPriceView, MResource.getIdByName(mContext, "id", "share_weixin"), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both share buttons send the same title, content, logo drawable and
                    // mShareUrl. They differ only in the ShareSDK platform name, Wechat.NAME or
                    // WechatMoments.NAME, and this view is passed as the last argument.
                    CommonUtils.shareWx(mContext, mShareTitle, mShareContent, MResource.getIdByName(mContext,"drawable","logo"), mShareUrl, Wechat.NAME, WebViewView.this);
                    mShareDialog.dismiss();
                }
            });
            ViewHelper.setOnClickListener(mPriceView, MResource.getIdByName(mContext, "id", "share_friendcircle"), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtils.shareWx(mContext, mShareTitle, mShareContent, MResource.getIdByName(mContext,"drawable","logo"), mShareUrl, WechatMoments.NAME, WebViewView.this);
                    mShareDialog.dismiss();
                }
            });
            ViewHelper.setOnClickListener(mPriceView, MResource.getIdByName(mContext, "id", "cancle_layout"), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShareDialog.dismiss();
                }
            });
            mShareDialog = PopWindowUtil.showPopWindow(mPriceView, mView);
        } else {
            showToast("分享失败");
        }
    }
    /**
     * 将网页截图保存到相册
     */
    public void save() {
        // 无存储权限时先申请权限
        if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            // Request code 3 tags this request for the Activity's permission result. Nothing is
            // saved on this call.
            ActivityCompat.requestPermissions((Activity) mContext,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},3);
        }else {
            // Captures what the WebView currently draws. The bitmap is created from the drawing
            // cache before the cache is destroyed, and caching is turned off again afterwards.
            mWebView.setDrawingCacheEnabled(true);
            mWebView.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(mWebView.getDrawingCache());
            mWebView.destroyDrawingCache();
            mWebView.setDrawingCacheEnabled(false);
            // insertImage returns the new image's content URI as a string, or null if it fails,
            // and that result drives the toast below. The app_name string is used as the image
            // title.
            String content =MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")),
                    "分享注册");
            if (TextUtils.isEmpty(content)) {
                showToast("保存失败");
            } else {
                showToast("保存成功");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Ids are looked up by name through MResource on every click, matching how initView and
        // initData found the views.
        int i = view.getId();
        if (i == MResource.getIdByName(mContext, "id", "share")) {
            share();

        } else if (i == MResource.getIdByName(mContext, "id", "save")) {
            save();

        } else if (i == MResource.getIdByName(mContext, "id", "left_return")) {
            ((Activity) mContext).finish();
        }

    }
}
