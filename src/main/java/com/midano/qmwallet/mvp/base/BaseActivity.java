/*
 * Base for screens: onCreate registers the activity with the Apps singleton and onDestroy removes
 * it, and onCreate calls initPresenters so each subclass builds its presenters. setTitle must run
 * after a layout containing the shared title bar is set, because it looks its views up by resource
 * name. It wires the return button to onClick here, which finishes the activity. The loading,
 * toast and teardown methods match IBaseView's signatures, so a subclass that implements a
 * contract View inherits them.
 */
package com.midano.qmwallet.mvp.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midano.qmwallet.activity.Apps;
import com.midano.qmwallet.friends.utils.ToastUtils;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.MyLoadingDialog;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    public PercentRelativeLayout mReturn;
    public TextView mTitle;
    public TextView mRightTitle;
    public ImageView mRightIcon;

    /**
     *
     * @param mMyTitle 中间的title
     * @param mHasRightTitle 右边含有的title
     * @param mCanReturn 左边return按钮是不是显示
     */
    @SuppressLint("WrongConstant")
    public void setTitle(String mMyTitle,String mHasRightTitle,boolean mCanReturn) {
        // All four views must exist in the current layout, since the setText calls and the
        // visibility change below use them without a null check.
        mReturn = (PercentRelativeLayout) findViewById(MResource.getIdByName(this, "id", "left_return"));
        mTitle = (TextView) findViewById(MResource.getIdByName(this, "id", "title"));
        mRightTitle = (TextView) findViewById(MResource.getIdByName(this, "id", "right_title"));
        mRightIcon = (ImageView) findViewById(MResource.getIdByName(this, "id", "right_icon"));
        mTitle.setText(mMyTitle);
        mRightTitle.setText(mHasRightTitle);
        if (mCanReturn){
            mReturn.setVisibility(View.VISIBLE);
            // The listener is attached only when the button is shown, and onClick matches it by
            // the same left_return name.
            mReturn.setOnClickListener(this);
        }else {
            mReturn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int mMyId = v.getId();
        // A subclass that overrides onClick must call super or handle left_return itself, or the
        // return button does nothing.
        if (mMyId == MResource.getIdByName(this, "id", "left_return")) {
            //点击返回
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy; both must stay for the Apps list to match the
        // live activities.
        Apps.getInstance().addActivity(this);
        // This runs inside super.onCreate, so in a subclass it runs before any code after that
        // subclass's super.onCreate call, such as setting the layout; implementations should not
        // touch views.
        initPresenters();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Apps.getInstance().removeActivity(this);
    }

    protected abstract void initPresenters();

    /**
     * The IBaseView hooks, for a screen that is its contract's view itself.
     */
    public void showLoadingView() {
        MyLoadingDialog.showDialog(this);
    }

    public void dismissLoadingView() {
        MyLoadingDialog.closeDialog();
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * Only closes the loading dialog; releasing anything else is left to the subclass.
     */
    public void onViewDestroy() {
        MyLoadingDialog.closeDialog();
    }
    /**
     * Unchecked cast: the caller picks T, and a wrong type fails with ClassCastException where the
     * result is assigned.
     */
    protected <T extends View> T findView(int id) {
        return (T) super.findViewById(id);
    }
}
