/*
 * Screen whose layout and behaviour come from a WebViewView; the activity only builds that view
 * and forwards the storage-permission result to it. setContentView relies on initPresenters having
 * already set mView, so that order must hold.
 */
package com.midano.qmwallet.share;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.midano.qmwallet.mvp.base.BaseActivity;
import com.midano.qmwallet.mvp.view.WebViewView;

/**
 * 网页："url" 和标题 "title"；可分享、保存截图
 */
public class RWebActivity extends BaseActivity {
    private WebViewView mView;

    @Override
    protected void initPresenters() {
        mView = new WebViewView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
    }

    /**
     * The storage permission (3) that saving the page asks for: saves once it is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted permission request delivers empty results, and the length check makes
        // that case save nothing instead of throwing.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mView.save();
        }
    }
}
