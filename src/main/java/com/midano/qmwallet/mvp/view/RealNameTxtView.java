/*
 * Builds and drives a real-name verification form that is shown either read-only (intent extra
 * "type" 1, with a close button) or editable (type 2, with a submit button). Fields are filled
 * from the "data" intent extra and from the login bean held in WholeConfig. The user then picks a
 * bank from a wheel popup, an opening province and city from an address popup, and a branch from
 * ZhActivity. The presenter answers through getBankInfoSuccess, getUserInfoSuccess and
 * commitInfoSuccess. The chosen bank code, the city and province ids, mOpenStlno and mId build up
 * across these callbacks and are all read by commit(). setPresenter must be called before
 * obtainRootView, because initData already calls the presenter.
 */
package com.midano.qmwallet.mvp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midano.qmwallet.Adapter.BankInfoAdapter;
import com.midano.qmwallet.BaseFragment;
import com.midano.qmwallet.MainActivity;
import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.bean.BankInfo;
import com.midano.qmwallet.bean.RealInfoOnBean1;
import com.midano.qmwallet.bean.RealNeedBean;
import com.midano.qmwallet.config.WholeConfig;
import com.midano.qmwallet.mine.ZhActivity;
import com.midano.qmwallet.mvp.base.BaseView;
import com.midano.qmwallet.mvp.contract.RealNameTxtContract;
import com.midano.qmwallet.mvp.presenter.RealNameTxtPresenter;
import com.midano.qmwallet.myview.ChangeAddressPopwindow;
import com.midano.qmwallet.myview.kankan.wheel.widget.WheelView;
import com.midano.qmwallet.utils.CommonUtils;
import com.midano.qmwallet.utils.DialogUtils;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.ViewHelper;

import java.util.ArrayList;

/**
 * Acts as the contract view, the click handler for its own layout rows, and the listener for the
 * address popup, so all user choices arrive through this one object.
 */
public class RealNameTxtView extends BaseView implements RealNameTxtContract.View, View.OnClickListener,
        ChangeAddressPopwindow.OnAddressCListener {
    private View mView;
    /**
     * A field initializer runs after super(context) returns, so this inflater only works if the
     * BaseView constructor has already set mContext.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    private Button mBtn;
    private TextView mNameTxt;
    private TextView mCardNo;
    private TextView mCardAdress;
    private TextView mBankNoTxt;
    private EditText mPhoneTxt;
    private TextView mBankAdress;
    private TextView mBankTwo;
    private RelativeLayout mBankAdressLayout;
    private RelativeLayout mBankTwoLayout;
    private RelativeLayout mYhLayout;
    private TextView mBankTxt;
    private RealNameTxtPresenter mPresenter;

    private Dialog mDialog;
    /**
     * The bank entry currently chosen, either matched by name after the type-1 bank load or picked
     * in the wheel popup; zhiHangClic prefers its code over mBankCode.
     */
    private BankInfo.Bank mBankData;
    /**
     * Holds the latest list from getBankInfoSuccess; the wheel's confirm button indexes it
     * directly by wheel position.
     */
    private ArrayList<BankInfo.Bank> mBankList;
    private WheelView mWheelBank;
    private PopupWindow mBankPop;
    private String mCityName;
    private String mBankCode;
    /**
     * Branch settlement number: read from the login bean, then replaced by the "OPEN_STLNO" result
     * from ZhActivity, and passed into the submitted BankInfo.
     */
    private String mOpenStlno;
    private RealNeedBean mNeedBean;
    /**
     * Form mode from the intent: 1 shows data read-only, 2 allows editing and submitting; any
     * other value leaves the button without an action.
     */
    private int mType;
    private String mProvince = "";
    /**
     * Starts as the province+city label from the login data and is later overwritten with the
     * branch name returned by ZhActivity.
     */
    private String mKaiHuZhiHang = "";
    /**
     * Merchant check state; commit() submits only for 0, 3 or 5, stops at 4, and does nothing for
     * any other value.
     */
    private int mCheckState;
    /**
     * City and province ids are sent as strings on submit; a value of 0 means "not known" and
     * blocks submission.
     */
    private int mCityId;
    private int mProvinceId;
    /**
     * Merchant ID; 0 or less makes initData fetch user info, and getUserInfoSuccess fills it in
     * later.
     */
    private int mId;

    public RealNameTxtView(Context context) {
        super(context);
    }

    public void setPresenter(RealNameTxtPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * @return 获取Root视图
     */
    @Override
    public View obtainRootView() {
        // initView must run before initData, because initData writes into the views that initView
        // looks up.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_realtxt"), null);
        initView();
        initData();
        return mView;
    }

    /**
     * 初始化View
     */
    private void initView() {
        mYhLayout = (RelativeLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "yh_layout"));
        mBtn = (Button) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "btn"));
        mNameTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "name"));
        mCardNo = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "card_no"));
        mCardAdress = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "card_adress"));
        mBankTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bank_txt"));
        mBankNoTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bank_no"));
        mPhoneTxt = (EditText) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "phone"));
        mBankAdress = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bank_adress_txt"));
        mBankTwo = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bank_two_txt"));
        mBankAdressLayout = (RelativeLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bank_adress_layout"));
        mBankTwoLayout = (RelativeLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bank_two_layout"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "bank_adress_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "bank_two_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "yh_layout"), this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Casting mContext to Activity assumes this view is always created with an Activity
        // context; mNeedBean stays null when no "data" extra was passed.
        mNeedBean = (RealNeedBean) ((Activity) mContext).getIntent().getSerializableExtra("data");
        mType = ((Activity) mContext).getIntent().getIntExtra("type", 0);
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
            if (WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                LoginInfoBean.MerchantBean itemBean = WholeConfig.mLoginBean.getUserData().getMerchant();
                mCheckState = itemBean.getCheckState();
                // Prefills the reserved phone and takes city/province ids from the merchant
                // record; each id string must parse as an integer after trimming, otherwise
                // Integer.valueOf throws.
                if(!TextUtils.isEmpty(itemBean.getReserveNumber())){
                    mPhoneTxt.setText(itemBean.getReserveNumber().trim());
                }
                if(!TextUtils.isEmpty(itemBean.getCity())){
                    mCityId = Integer.valueOf(itemBean.getCity().trim());
                }
                if(!TextUtils.isEmpty(itemBean.getProvince())){
                    mProvinceId = Integer.valueOf(itemBean.getProvince().trim());
                }
                mId = itemBean.getID();
            }
            if (WholeConfig.mLoginBean.getUserData().getBank_stlno() != null) {
                LoginInfoBean.BankStlnoBean bankStlnoBean = WholeConfig.mLoginBean.getUserData().getBank_stlno();
                if (!TextUtils.isEmpty(bankStlnoBean.getBANK_CODE())) {
                    mBankCode = bankStlnoBean.getBANK_CODE();
                }
                if (!TextUtils.isEmpty(bankStlnoBean.getOPEN_STLNO())) {
                    mOpenStlno = bankStlnoBean.getOPEN_STLNO();
                }
                // The opening-address label is built by joining province and city, e.g. PROV "A "
                // and CITY " B" give mProvince "A", mCityName "B" and label "AB".
                if (!TextUtils.isEmpty(bankStlnoBean.getPROV())) {
                    mProvince = bankStlnoBean.getPROV().trim();
                    mKaiHuZhiHang = bankStlnoBean.getPROV().trim();
                }
                if (!TextUtils.isEmpty(bankStlnoBean.getCITY())) {
                    mCityName = bankStlnoBean.getCITY().trim();
                    mKaiHuZhiHang = mKaiHuZhiHang + bankStlnoBean.getCITY().trim();
                }
                // Runs even when both parts are missing, in which case the label is set to the
                // empty initial value.
                mBankAdress.setText(mKaiHuZhiHang);

                if (!TextUtils.isEmpty(bankStlnoBean.getBANK_NAME())) {
                    mBankTwo.setText(bankStlnoBean.getBANK_NAME().trim());
                }
            }
        }
        // With no merchant ID yet, the merchant number is taken from the login bean, or else from
        // the "mchtNo" key in the "main" preferences; getUserInfo is requested only if one of them
        // is non-empty.
        if(mId <= 0){
            String merchantNo = "";
            LoginInfoBean itemBean = WholeConfig.mLoginBean;
            if(itemBean != null && itemBean.getUserData() != null && itemBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(itemBean.getUserData().getMerchant().getMerchantNo())){
                merchantNo = itemBean.getUserData().getMerchant().getMerchantNo();
            }else{
                SharedPreferences userInfo = mContext.getSharedPreferences("main", Context.MODE_PRIVATE);
                if (userInfo != null) {
                    String mMerchantNo = userInfo.getString("mchtNo", "");
                    if(!TextUtils.isEmpty(mMerchantNo)){
                        merchantNo = mMerchantNo;
                    }
                }
            }
            if(!TextUtils.isEmpty(merchantNo)){
                mPresenter.getUserInfo(merchantNo);
            }
        }
        // Editable mode: values from the previous step take priority over the login data, and each
        // one is copied only when it is non-empty.
        if (mType == 2) {
            mBtn.setText("提交");
            if (mNeedBean != null) {
                if (!TextUtils.isEmpty(mNeedBean.getIdName())) {
                    mNameTxt.setText(mNeedBean.getIdName());
                }
                if (!TextUtils.isEmpty(mNeedBean.getIdNo())) {
                    mCardNo.setText(mNeedBean.getIdNo());
                }
                if (!TextUtils.isEmpty(mNeedBean.getIdAdress())) {
                    mCardAdress.setText(mNeedBean.getIdAdress());
                }
                if (!TextUtils.isEmpty(mNeedBean.getCardName())) {
                    mBankTxt.setText(mNeedBean.getCardName());
                }
                if (!TextUtils.isEmpty(mNeedBean.getCardNo())) {
                    // Spaces are stripped so the length check in commit counts digits only, e.g.
                    // "6222 0212 3456" becomes "622202123456".
                    mBankNoTxt.setText(mNeedBean.getCardNo().replaceAll(" ", "").trim());
                }
            }
        } else if (mType == 1) {
            // Read-only mode: the three picker rows and the phone field are disabled so that
            // onClick and the pickers cannot change the shown data.
            mBtn.setText("关闭");
            mBankTwoLayout.setEnabled(false);
            mBankTwoLayout.setClickable(false);
            mYhLayout.setEnabled(false);
            mYhLayout.setClickable(false);
            mBankAdressLayout.setEnabled(false);
            mBankAdressLayout.setClickable(false);
            mPhoneTxt.setEnabled(false);
            mPhoneTxt.setClickable(false);
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                if (WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                    LoginInfoBean.MerchantBean itemBean = WholeConfig.mLoginBean.getUserData().getMerchant();
                    if (!TextUtils.isEmpty(itemBean.getName())) {
                        mNameTxt.setText(itemBean.getName());
                    }
                    if (!TextUtils.isEmpty(itemBean.getIDCardNo())) {
                        mCardNo.setText(itemBean.getIDCardNo());
                    }
                    if (!TextUtils.isEmpty(itemBean.getDetailAddress())) {
                        mCardAdress.setText(itemBean.getDetailAddress());
                    }
                }
                if (WholeConfig.mLoginBean.getUserData().getBank_stlno() != null) {
                    LoginInfoBean.BankStlnoBean itemBean = WholeConfig.mLoginBean.getUserData().getBank_stlno();
                    if (!TextUtils.isEmpty(itemBean.getBANK())) {
                        mBankTxt.setText(itemBean.getBANK());
                    }
                }
                if (WholeConfig.mLoginBean.getUserData().getBankInfo() != null) {
                    LoginInfoBean.BankInfoBean bankInfoBean = WholeConfig.mLoginBean.getUserData().getBankInfo();
                    if (!TextUtils.isEmpty(bankInfoBean.getCardNo())) {
                        mBankNoTxt.setText(bankInfoBean.getCardNo());
                    }
                }
            }
        }
        // Type 1 only loads the bank list so an already-shown bank name can be matched to its
        // entry; it does not open the wheel.
        mPresenter.getBankInfo(1);
    }

    /**
     * 地址选择
     */
    private void bankAdressClick() {
        ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(mContext);
        // The popup opens at the currently stored province and city; an empty area is passed
        // because only province and city are used for the opening address.
        mChangeAddressPopwindow.setAddress(mProvince, mCityName, "");
        mChangeAddressPopwindow.setOutsideTouchable(true);
        mChangeAddressPopwindow.setAddresskListener(this);
        mChangeAddressPopwindow.setBackgroundDrawable(new BitmapDrawable());
        mChangeAddressPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(mContext, 1f);
            }
        });
        // Keeps the window at full opacity rather than dimming it as the bank popup does; the
        // dismiss listener restores the same value.
        CommonUtils.backgroundAlpha(mContext, 1f);
        // The x offset of -16dp is converted to pixels for the device; for example, at density 2.0
        // it becomes -32px, while the y offset of 20 is passed as raw pixels.
        mChangeAddressPopwindow.showAsDropDown(mCardAdress, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -16, mContext.getResources().getDisplayMetrics()), 20);
    }

    /**
     * 银行支行点击
     */
    public void zhiHangClic() {
        // A bank picked in this screen overrides the bank code loaded from the login data.
        if (mBankData != null) {
            mBankCode = mBankData.getBankcode();
        }
        // ZhActivity is opened only when a bank name, a bank code and a city are all present; the
        // reply comes back through onActivityResult with request code 1.
        if (!TextUtils.isEmpty(mBankTxt.getText().toString()) && !TextUtils.isEmpty(mBankCode) && !TextUtils.isEmpty(mCityName)) {
            Intent i = new Intent(mContext, ZhActivity.class);
            i.putExtra("BankCode", mBankCode);
            i.putExtra("CityName", mCityName);
            i.putExtra("AeeaName", "");
            ((Activity) mContext).startActivityForResult(i, 1);
        } else if ((TextUtils.isEmpty(mBankTxt.getText().toString()) || TextUtils.isEmpty(mBankCode))) {
            showToast("请选择所属银行");
        } else if ((mCityName == null || mCityName.equals(""))) {
            showToast("请选择开户地址");
        }
    }

    /**
     * @param Data 返回银行数据
     */
    @Override
    public void getBankInfoSuccess(ArrayList<BankInfo.Bank> Data, int type) {
        // The list is stored for both request types, so a type-1 load also replaces the data the
        // bank wheel indexes into.
        mBankList = Data;
        if (type == 1) {
            if (mBankList != null) {
                if (mBankList != null && mBankList.size() > 0 && mNeedBean != null && !TextUtils.isEmpty(mBankTxt.getText().toString())) {
                    for (int i = 0; i < mBankList.size(); i++) {
                        // Matches by substring of the shown bank name and does not stop at the
                        // first hit, so the last matching entry in the list wins.
                        if (mBankList.get(i) != null && !TextUtils.isEmpty(mBankList.get(i).getBankname()) && mBankList.get(i).getBankname().contains(mBankTxt.getText().toString())) {
                            mBankData = mBankList.get(i);
                        }
                    }
                }
            }
        } else {
            try {
                // Type 2 builds the wheel labels in list order, so a wheel index maps straight
                // back to mBankList; any exception, such as an entry without a name, is printed
                // and the popup is not shown.
                if (type == 2 && mBankList != null && mBankList.size() > 0) {
                    ArrayList<String> banks = new ArrayList<String>();
                    for (int i = 0; i < mBankList.size(); i++) {
                        banks.add(mBankList.get(i).getBankname().trim());
                    }
                    createPw();
                    mWheelBank.setViewAdapter(new BankInfoAdapter(mContext, banks, 0));
                    // Dims the window to 0.7 before showing; the popup's dismiss listener sets it
                    // back to 1.
                    CommonUtils.backgroundAlpha(mContext, 0.7f);
                    mBankPop.showAtLocation(mBankAdress, Gravity.BOTTOM, 0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建银行选择
     */
    private void createPw() {
        // Reuses the address popup layout: the province and area wheels are hidden and the city
        // wheel shows the bank list. A new popup is built on every type-2 response.
        View view = mInflater.inflate(
                MResource.getIdByName(mContext, "layout", "edit_changeaddress_pop_layout"), null);
        WheelView mWheelProvince = (WheelView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "wv_address_province"));
        mWheelBank = (WheelView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "wv_address_city"));
        mWheelBank.setWheelBackground(MResource.getIdByName(mContext, "color", "colorWhite"));
        WheelView mWheelArea = (WheelView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "wv_address_area"));
        TextView btnSure = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "btn_myinfo_sure"));
        TextView btnCancel = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "btn_myinfo_cancel"));
        mWheelArea.setVisibility(View.GONE);
        mWheelProvince.setVisibility(View.GONE);
        // The last constructor argument makes the popup focusable, so it takes touches and the
        // back key until it is dismissed.
        mBankPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mBankPop.setOutsideTouchable(true);
        mBankPop.setBackgroundDrawable(new BitmapDrawable());
        mBankPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(mContext, 1f);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBankPop.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBankList != null) {
                    // Reads the wheel position as an index into mBankList, which relies on the
                    // list being the same one the adapter labels came from.
                    mBankData = mBankList.get(mWheelBank.getCurrentItem());
                    if (mBankData != null) {
                        if (!TextUtils.isEmpty(mBankData.getBankname())) {
                            mBankTxt.setText(mBankData.getBankname());
                        }
                        mBankCode = mBankData.getBankcode();
                    }
                }
                mBankPop.dismiss();
            }
        });
    }

    @Override
    public void commitInfoSuccess() {
        // Builds a one-button notice dialog; confirming dismisses it, opens MainActivity with
        // "type" 3 and finishes this activity.
        final View view = mInflater.inflate(
                MResource.getIdByName(mContext, "layout", "dialog_login_notice"), null);
        TextView sure = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "sure"));
        TextView cancle = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "cancle"));
        TextView cotent = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "cotent"));
        TextView Title = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "title"));
        Title.setText("提示");
        Title.setTextColor(Color.parseColor("#333333"));
        cotent.setText("实名认证提交成功");
        cancle.setVisibility(View.GONE);
        sure.setText("确认");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("type", 3));
                ((Activity) mContext).finish();
            }
        });
        mDialog = DialogUtils.showDialogNoTitle(mContext, view, false, false);
    }

    @Override
    public void getUserInfoSuccess(LoginInfoBean itemBean) {
        // Stores the fetched login bean in both static holders, and takes the merchant ID from it
        // so a later commit sends a real ID.
        BaseFragment.bean = WholeConfig.mLoginBean = itemBean;
        if(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null){
            LoginInfoBean.MerchantBean merchant = WholeConfig.mLoginBean.getUserData().getMerchant();
            mId = merchant.getID();
        }
    }

    /**
     * Checks the fields in screen order and stops at the first failure with a toast, so the user
     * sees only one message at a time.
     */
    private void commit() {
        String name = mNameTxt.getText().toString();
        if (name == null || name.equals("")) {
            showToast("收款人姓名不能为空");
            return;
        }
        String id = mCardNo.getText().toString().trim();
        // The ID number must be exactly 18 characters after trimming; the name, address and card
        // number are not trimmed before their checks.
        if (id == null || id.equals("") || id.length() != 18) {
            showToast("收款人身份证不正确");
            return;
        }
        String site = mCardAdress.getText().toString();
        if (site == null || site.equals("")) {
            showToast("详细地址不能为空");
            return;
        }
        String bank = mBankTxt.getText().toString();
        if (bank == null || bank.equals("")) {
            showToast("请选择所属银行");
            return;
        }
        String number = mBankNoTxt.getText().toString();
        if (number == null || number.equals("")) {
            showToast("银行卡号不能为空");
            return;
        }
        // Counts every character, so a 16-character value containing spaces still passes, e.g.
        // "6222 0212 3456 7" is 16 long.
        if (number.length() < 16) {
            showToast("银行卡号最少为16位");
            return;
        }
        String phone = mPhoneTxt.getText().toString();
        // The phone number must be exactly 11 characters; its content is not checked.
        if (phone == null || phone.equals("") || phone.length() != 11) {
            showToast("预留手机不正确");
            return;
        }
        String ssq = mBankAdress.getText().toString();
        if (ssq == null || ssq.equals("")) {
            showToast("请选择开户地址");
            return;
        }
        String branch = mBankTwo.getText().toString();
        if (branch == null || branch.equals("")) {
            showToast("请选择所属支行");
            return;
        }
        // State 4 only shows a message and opens MainActivity without finishing this screen;
        // states other than 0, 3, 4 and 5 fall through and nothing is sent.
        if (mCheckState == 4) {
            showToast("该用户是黑名单用户，请联系客服");
            mContext.startActivity(new Intent(mContext, MainActivity.class));
        } else if (mCheckState == 0 || mCheckState == 3 || mCheckState == 5) {
            // Both ids must be non-zero; a zero can remain if the login data had none and the
            // address popup returned 0, which makes the user pick the address again.
            if(mCityId != 0 && mProvinceId != 0){
                // Ids are sent as text, e.g. city 310100 becomes "310100"; mId is sent the same
                // way, so an unknown ID is sent as "0".
                RealInfoOnBean1.BankInfo bankIndo = new RealInfoOnBean1.BankInfo(branch, mBankCode, mOpenStlno, number, mCityId + "", name, mProvinceId + "", "1");
                RealInfoOnBean1.MerchantInfo merchantInfo = new RealInfoOnBean1.MerchantInfo(mCityId + "", site, "", id, name, name, phone, "", mProvinceId + "", "0", mId + "");
                ArrayList<String> mImagName = new ArrayList<String>();
                // Image names come from the previous step when it supplied them; otherwise an
                // empty list is sent.
                if (mNeedBean != null && mNeedBean.getmImagName() != null) {
                    mImagName = mNeedBean.getmImagName();
                }
                RealInfoOnBean1 bean = new RealInfoOnBean1(bankIndo, merchantInfo, mImagName);
                mPresenter.commitInfo(bean);
            }else{
                showToast("请重新选择开户地址");
            }
        }
    }

    /**
     * Takes effect only when the host activity forwards its result here; request code 1 matches
     * the one used when ZhActivity is started.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (data != null) {
                mKaiHuZhiHang = data.getStringExtra("name");
                mBankTwo.setText(mKaiHuZhiHang);
                mOpenStlno = data.getStringExtra("OPEN_STLNO");
            }
        }
    }


    private void bankClick() {
        // Type 2 tells getBankInfoSuccess to open the wheel popup once the list arrives.
        mPresenter.getBankInfo(2);
    }

    @Override
    public void onClick(View view) {
        // Ids are resolved by name on each click, so they match the ids used when the listeners
        // were registered in initView.
        int resId = view.getId();
        if (resId == MResource.getIdByName(mContext, "id", "bank_adress_layout")) {//银行地址
            bankAdressClick();
        } else if (resId == MResource.getIdByName(mContext, "id", "bank_two_layout")) {//所属支行
            zhiHangClic();
        } else if (resId == MResource.getIdByName(mContext, "id", "btn")) {//提交或关闭
            // The same button closes the screen in read-only mode and submits in editable mode.
            if (mType == 1) {
                ((Activity) mContext).finish();
            } else if (mType == 2) {
                commit();
            }
        } else if (resId == MResource.getIdByName(mContext, "id", "yh_layout")) {//所属银行
            bankClick();
        }
    }

    @Override
    public void onClick(String province, String city, String area, int provinceId, int cityId) {
        // An id of 0 does not overwrite an id already loaded, but the names below are always
        // replaced, e.g. ("A ", " B", "", 0, 5) keeps the province id, sets the city id to 5 and
        // shows "AB".
        if(cityId != 0){
            mCityId = cityId;
        }
        if(provinceId != 0){
            mProvinceId = provinceId;
        }
        mCityName = city.trim();
        mProvince = province.trim();
        mBankAdress.setText(mProvince + mCityName + area.trim());
    }
}
