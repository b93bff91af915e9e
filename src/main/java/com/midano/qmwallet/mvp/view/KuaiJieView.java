/*
 * Drives a payee form for KuaiJieActivity, prefilling the name and ID card number from the login
 * in WholeConfig. It also fills in a phone and bank card number remembered in SharedPreferences
 * under that ID. On a submit tap, commitClick checks the fields in order and saves the phone and
 * card under the typed ID. requestNeedPermissions then asks for any missing runtime permissions
 * with request code 111. Either way the activity's onRequestPermissionsResult for code 111 is the
 * next step, whether or not a dialog was shown.
 */
package com.midano.qmwallet.mvp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.midano.qmwallet.activity.KuaiJieActivity;
import com.midano.qmwallet.config.WholeConfig;
import com.midano.qmwallet.mvp.base.BaseView;
import com.midano.qmwallet.mvp.contract.KuaiJieContract;
import com.midano.qmwallet.mvp.presenter.KuaiJiePresenter;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.SharedPreferencesUtil;
import com.midano.qmwallet.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class KuaiJieView extends BaseView implements KuaiJieContract.View, View.OnClickListener{
    private KuaiJiePresenter mPresenter;
    private View mView;
    private LayoutInflater mInflater;
    private TextView mNameTxt,mIdNoTxt,mPhoneTxt,mBankNoTxt;
    /**
     * Same object as mContext, cast once so that the activity's permission methods can be called
     * on it.
     */
    private KuaiJieActivity mActvity;
    private String mMerchantNo;
    private String mIdCardNo;
    private String mMoney;
    private String mNo;

    public KuaiJieView(Context context) {
        super(context);
        // The context must be a KuaiJieActivity, or this cast throws ClassCastException.
        mActvity = (KuaiJieActivity) mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(KuaiJiePresenter presenter){
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_kuaijie"), null);
        initView();
        initData();
        return mView;
    }
    private void initView(){
        mNameTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_sk_name"));
        mIdNoTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_sk_id"));
        mPhoneTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_sk_phone"));
        mBankNoTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_bank_number"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "submit"), this);
    }
    private void initData(){
        // Each extra is null when the starting intent does not carry it.
        mMoney = ((Activity)mContext).getIntent().getStringExtra("money");
        mNo = ((Activity)mContext).getIntent().getStringExtra("NO");
        // With no merchant in the login nothing is prefilled, and mMerchantNo and mIdCardNo stay
        // null.
        if(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData()!= null && WholeConfig.mLoginBean.getUserData().getMerchant() != null){
            mMerchantNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
            if(!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getName())){
                mNameTxt.setText(WholeConfig.mLoginBean.getUserData().getMerchant().getName());
            }
            if(!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getIDCardNo())){
                mIdCardNo = WholeConfig.mLoginBean.getUserData().getMerchant().getIDCardNo();
                mIdNoTxt.setText(mIdCardNo);
                // For a login ID v the keys are v + "phone" and v + "card", the same form
                // commitClick uses when it writes.
                String phone = SharedPreferencesUtil.getShare(mContext,mIdCardNo+"phone");
                String card = SharedPreferencesUtil.getShare(mContext,mIdCardNo+"card");
                if(!TextUtils.isEmpty(phone)){
                    mPhoneTxt.setText(phone);
                }
                if(!TextUtils.isEmpty(card)){
                    mBankNoTxt.setText(card);
                }


            }
        }
    }

    /**
     * 提交按钮逻辑
     */
    private void commitClick(){
        // Checks run in order and stop at the first failure, so each tap shows at most one toast.
        String name = mNameTxt.getText().toString();
        if(name == null || name.equals("")){
            showToast("收款人姓名不能为空");
            return;
        }
        String id = mIdNoTxt.getText().toString();
        // Only length is checked: exactly 18 characters for the ID here, and exactly 11 for the
        // phone below.
        if(id == null || id.equals("") || id.length()!=18){
            showToast("收款人身份证不正确");
            return;
        }
        String phone = mPhoneTxt.getText().toString();
        if(phone == null || phone.equals("") || phone.length()!=11){
            showToast("预留手机不正确");
            return;
        }
        String number = mBankNoTxt.getText().toString();
        if(number == null || number.equals("")){
            showToast("银行卡号不能为空");
            return;
        }
        // A card number of 11 or fewer characters stops here with a toast; 12 or more goes on.
        if(number.length()<12){
            showToast("银行卡号最少为12位");
        }else{
            // Values are saved only when the login carried an ID number, and they are keyed by the
            // typed ID, so initData finds them again only when the typed ID matches the login's.
            if(!TextUtils.isEmpty(mIdCardNo)){
                SharedPreferencesUtil.setShare(mContext,id+"phone",phone);
                SharedPreferencesUtil.setShare(mContext,id+"card",number);
            }
            // Saving comes before the permission step, so the phone and card stay stored even if
            // the user then denies the permissions.
            requestNeedPermissions();

        }
    }
    @TargetApi(Build.VERSION_CODES.M)
    private void requestNeedPermissions()
    {
        // Below Android M permissions are granted at install time, so the code falls straight
        // through to the direct callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            List<String> permissionsNeeded = new ArrayList<>();
            final List<String> permissionsList = new ArrayList<>();
            // Each call adds the permission to permissionsList when it is not yet granted.
            if (!addPermission(mContext,permissionsList, Manifest.permission.READ_PHONE_STATE))
                permissionsNeeded.add("获取手机信息");
            if (!addPermission(mContext,permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissionsNeeded.add("读取数据卡");
            if (!addPermission(mContext,permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
                permissionsNeeded.add("定位");
            if (!addPermission(mContext,permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION))
                permissionsNeeded.add("定位");
            if (permissionsList.size() > 0)
            {
                // The answer for code 111 arrives later in the activity's
                // onRequestPermissionsResult; returning here stops the direct call below from also
                // running.
                mActvity.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 111);
                return;
            }

        }
        // Nothing to ask: answer 111 at once, so the order is placed as after a request.
        mActvity.onRequestPermissionsResult(111, new String[0], new int[0]);
    }
    /**
     * Adds the permission to the list when it is not granted. It returns false only when the
     * permission is missing and a rationale should be shown, and true when it is granted or
     * missing with no rationale. The context must be an Activity for the rationale check.
     */
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(Context context,List<String> permissionsList, String permission)
    {
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
        {
            permissionsList.add(permission);
            if (((Activity)context).shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The submit ID is resolved by name at click time, through the same lookup initView used
        // to attach this listener.
        if(id == MResource.getIdByName(mContext, "id", "submit")){
            commitClick();
        }
    }
}
