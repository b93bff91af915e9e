/*
 * Renders the wallet's "mine" profile page as a view object and routes its taps to activities,
 * dialogs and presenter calls. obtainRootView inflates the layout, binds the widgets and loads the
 * avatar. onResume then fills the texts from the session bean through initData. Profile data flows
 * from the global WholeConfig.mLoginBean into mBean, and presenter callbacks such as
 * getUserInfoSuccess write fresher data back to both. The host must call setmPresenter and setData
 * before any tap or refresh, because the click, refresh and result paths use mPresenter and
 * mFragment directly. Camera, gallery and call results reach this class only through its
 * onRequestPermissionsResult and onActivityResult methods.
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
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.Other.view.LoginActivity;
import com.midano.qmwallet.Other.view.ModifyPwdActivity;
import com.midano.qmwallet.activity.Apps;
import com.midano.qmwallet.activity.RealName2Activity;
import com.midano.qmwallet.activity.RealNameTxtActivity;
import com.midano.qmwallet.config.APPConfig;
import com.midano.qmwallet.config.UrlConfig;
import com.midano.qmwallet.config.WholeConfig;
import com.midano.qmwallet.fragment.MineFragment;
import com.midano.qmwallet.home.RainCreditHomeActivity;
import com.midano.qmwallet.mine.CardManageActivity;
import com.midano.qmwallet.mine.DirectShareHolderActivity;
import com.midano.qmwallet.mine.RateActivity;
import com.midano.qmwallet.mvp.base.BaseView;
import com.midano.qmwallet.mvp.contract.MineContract;
import com.midano.qmwallet.mvp.presenter.MinePresenter;
import com.midano.qmwallet.myview.XCRoundRectImageView;
import com.midano.qmwallet.share.RWebActivity;
import com.midano.qmwallet.utils.AppInnerDownLoder;
import com.midano.qmwallet.utils.AppUtils;
import com.midano.qmwallet.utils.CommonUtils;
import com.midano.qmwallet.utils.DialogUtils;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.ReadImgToBinary2;
import com.midano.qmwallet.utils.SharePreUtil;
import com.midano.qmwallet.utils.Tool;
import com.midano.qmwallet.utils.ViewHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements MineContract.View so the presenter can push back user info, avatar and version
 * results. It is also the single click listener for every row wired in initView, telling the rows
 * apart by view id.
 */
public class MineView extends BaseView implements MineContract.View, View.OnClickListener{
    /**
     * Text widgets bound by resource name in initView. mRefereeInfo and mShareholderInfo double as
     * state, because click handlers read their current text to decide what to do.
     */
    private TextView mRefereeInfo, mMyName, mMyPhoneNumber, mAppVersion,  mMyLevel,mShareholderInfo;
    private MinePresenter mPresenter;
    private RelativeLayout mBankCard, mUseHelp, mAboutUs, mYuDian, mRealName,mDirectShareholder,mMyRate;
    private ToggleButton mTogBtn;
    private LoginInfoBean.MerchantBean mMerchant;
    private XCRoundRectImageView mMyportrait;
    private Bitmap mBitmap;
    private LoginInfoBean mBean;
    /**
     * Request codes: 200 tags gallery picks and their storage permission request, 1000 the
     * real-name screen, and 100 both the camera capture and its camera permission request. The
     * result handlers branch on these, so they must stay distinct from 111, 112 and 3, which are
     * used inline.
     */
    private static final int CODE_GALLERY_REQUEST = 200;
    private static final int REAL_NAME_REQUEST = 1000;
    private static final int REQUEST_CODE = 100;
    /**
     * Cached real-name check state, where -1 means not yet read. initData copies it from the
     * session merchant, and the real-name click re-reads it from WholeConfig before choosing a
     * screen.
     */
    private int mCheckState = -1;
    private TextView mRealNameState;
    private LayoutInflater mInflater;
    private MineFragment mFragment;
    /**
     * Target file for a camera capture. It is set by play() or by the camera permission branch and
     * read back in onActivityResult, so both sides must agree on the path.
     */
    private File mFile;
    /**
     * Referee phone number from the referee lookup, set in getUserInfoSuccess. callPhone and the
     * 112 permission branch dial it, and it stays null until a lookup succeeds.
     */
    private String mPhoneNumber;
    private View mView;
    private PullToRefreshScrollView mScrollView;
    /**
     * Clock text shown as the pull-to-refresh time, for example 14:05:09. It is stamped at
     * construction and restamped on each pull.
     */
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    /**
     * Real-name state that drives the status label. It is set to the same value as mCheckState
     * whenever initData runs.
     */
    private int mState;

    /**
     * mContext comes from BaseView. The inflater built from it serves both the page layout and the
     * avatar choice dialog.
     */
    public MineView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }
    /**
     * Presenter for user info lookups, avatar uploads and version checks. It must be set before
     * initData, since a merchant with a referee number triggers a lookup immediately.
     */
    public void setmPresenter(MinePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Host fragment. Activities whose result matters (camera, gallery, real name) and the call
     * permission requests go through it, so their results arrive at the fragment.
     */
    public void setData(MineFragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * Inflates fm_main_mine by name, binds the widgets, then loads the avatar. initHead must
     * follow initView because it draws into mMyportrait. The texts are filled later, in onResume
     * through initData.
     */
    @Override
    public View obtainRootView() {
        // The layout is inflated with no parent, so the caller attaches the returned root.
        mView = mInflater.inflate(MResource.getIdByName(mContext,"layout","fm_main_mine"),null);
        initView();
        initHead();
        return mView;
    }

    private void initView() {
        mRefereeInfo = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","text_tjr_info"));
        mMyName = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","my_name"));
        mMyLevel = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","my_name_type"));
        mMyPhoneNumber = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","login_type"));
        mMyportrait = (XCRoundRectImageView) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","my_portrait"));

        mShareholderInfo = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","text_shareholder_info"));
        this.mDirectShareholder = (RelativeLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","layout_direct_shareholder"));

        mRealNameState = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","sh_state"));
        this.mRealName = (RelativeLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","layout_main_approve"));
        this.mYuDian = (RelativeLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","layout_yudian"));
        this.mBankCard = (RelativeLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","layout_main_help2"));
        this.mUseHelp = (RelativeLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","layout_main_help"));
        this.mMyRate = (RelativeLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","layout_main_rate"));
        this.mTogBtn = (ToggleButton) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","mTogBtn"));
        this.mAboutUs = (RelativeLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","layout_main_about"));
        mAppVersion= (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","app_version"));
        mScrollView = (PullToRefreshScrollView) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","pull_to_refresh_scr"));
        // Fourteen rows share this listener; onClick resolves each id by name again to tell them
        // apart.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","layout_main_user"),MineView.this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","my_portrait"),MineView.this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","layout_main_tjr"),MineView.this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","layout_direct_shareholder"),MineView.this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","layout_main_approve"),MineView.this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","layout_main_pwd"),MineView.this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","layout_yudian"),MineView.this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","layout_main_rate"),MineView.this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","layout_main_help2"),MineView.this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","layout_main_help"),MineView.this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","layout_main_service"),MineView.this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","layout_main_about"),MineView.this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","layout_main_chack"),MineView.this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","login_exit"),MineView.this);
        // hideView must run after the row fields are bound, since it changes their visibility.
        hideView();
    }

    /**
     * Fills the profile texts from mBean and installs the refresh and toggle listeners. It runs on
     * every resume and after each own-profile refresh, so the listeners are replaced each time.
     * When mBean or its merchant is null, the profile texts keep their previous content, but the
     * version, refresh and toggle setup still run.
     */
    private void initData() {
        mAppVersion.setText("当前版本: " +AppUtils.getVersionName(mContext));
        if (mBean!=null&&mBean.getUserData().getMerchant() != null) {
            mMerchant = mBean.getUserData().getMerchant();
            String name = mMerchant.getName();
            if (!TextUtils.isEmpty(name)) {
                mMyName.setText(name);
            } else {
                mMyName.setText("游客");
            }
            // Marks the name label as logged in. The user-row click opens login only while this
            // description equals the tip_login_type string.
            mMyName.setContentDescription(mContext.getResources().getString(MResource.getIdByName(mContext,"string","tip_login_hou")));

            if (!TextUtils.isEmpty(mBean.getUserData().getMerchant().getPhoneNumber())) {
                mMyPhoneNumber.setText(mBean.getUserData().getMerchant().getPhoneNumber());
            } else {
                mMyPhoneNumber.setText("");
            }
            // Level labels come from the name array, indexed one below the level. Level 3 shows
            // levels[2], while level 1, 0 or a negative value all show levels[0]. The level must
            // not exceed the array length.
            String [] levels = mContext.getResources().getStringArray(MResource.getIdByName(mContext,"array","name"));
            int levelValue= mMerchant.getLevelValue();
                if(levelValue>1){
                    mMyLevel.setText("等级:"+levels[levelValue-1]);
                }else{
                    mMyLevel.setText("等级:"+levels[0]);
                }
            // A referee number starts an asynchronous lookup with type 2, and getUserInfoSuccess
            // then fills mRefereeInfo and mPhoneNumber. Without one, the label shows "no referee"
            // (未有推荐人), a text the referee click tests for.
            String recommendNo = mMerchant.getRecommendNo();
            if (!TextUtils.isEmpty(recommendNo)) {
                mPresenter.getUserInfo(recommendNo,mScrollView,2);
            } else {
                mRefereeInfo.setText("未有推荐人");
            }
            mCheckState = mMerchant.getCheckState();
            mState = mMerchant.getCheckState();
            // Maps state codes to labels: 1 under review (red), 2 approved (green), 3 or 5 failed
            // (red), 0 not submitted (red). Any other value leaves the previous label and colour
            // untouched.
            if (mState == 1) {
                mRealNameState.setText("审核中");
                mRealNameState.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","red")));
            } else if (mState == 2) {
                mRealNameState.setText("审核通过");
                mRealNameState.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","green")));
            } else if (mState == 3 || mState == 5) {
                mRealNameState.setText("审核失败");
                mRealNameState.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","red")));
            } else if (mState == 0) {
                mRealNameState.setText("未提交");
                mRealNameState.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","red")));
            }
        }
        // The scroll view refreshes only by pulling down from the top, so the empty pull-up
        // callback never fires.
        CommonUtils.initScrollView(mScrollView,mLastUpdateTime);
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //更新实时时间
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initScrollView(mScrollView,mLastUpdateTime);
                // Reloads the user's own profile with type 1, which getUserInfoSuccess treats as a
                // session update. With no merchant number, the refresh ends at once so the spinner
                // does not stay visible.
                if(mBean!=null&&mBean.getUserData()!=null&&mBean.getUserData().getMerchant()!=null&&!TextUtils.isEmpty(mBean.getUserData().getMerchant().getMerchantNo())){
                    mPresenter.getUserInfo(mBean.getUserData().getMerchant().getMerchantNo(),mScrollView,1);
                }else{
                    mScrollView.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView)
            {
            }
        });
        // Restores the voice toggle from the "yuyin" flag in the private "main" preferences,
        // defaulting to off. On repeat calls the earlier listener is still attached, so this
        // setChecked rewrites the same value.
        SharedPreferences preferences2 = mContext.getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean yuyin = preferences2.getBoolean("yuyin", false);
        if (yuyin) {
            mTogBtn.setChecked(true);
        } else {
            mTogBtn.setChecked(false);
        }
        // Each change is committed synchronously, so the stored flag always matches the button.
        mTogBtn.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences shared = mContext.getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                if (isChecked) {
                    editor.putBoolean("yuyin", true);
                } else {
                    editor.putBoolean("yuyin", false);
                }
                editor.commit();
            }
        });
    }

    /**
     * Copies the global session bean into mBean, then loads the avatar. A non-empty headImage is
     * appended to PHOTO_URI and fetched with Picasso, centre-cropped to 400×400, with icon_tourist
     * shown on error. An empty value shows icon_tourist directly. With no session, mBean stays
     * null and the portrait is left alone.
     */
    private void initHead() {
        mBean= WholeConfig.mLoginBean;
        if (mBean!=null&&mBean.getUserData() != null && mBean.getUserData().getMerchant() != null) {
            String headImage = mBean.getUserData().getMerchant().getHeadImage();
            if (!TextUtils.isEmpty(headImage)) {
                Picasso.with(mContext).load(UrlConfig.PHOTO_URI + headImage).resize(400, 400).centerCrop().error(MResource.getIdByName(mContext,"drawable","icon_tourist")).into(mMyportrait);
            } else {
                mMyportrait.setImageDrawable(mContext.getResources().getDrawable(MResource.getIdByName(mContext,"drawable","icon_tourist")));
            }
        }
    }
    /**
     * Dispatches on view id. Most rows first check WholeConfig.mLoginBean and send a missing
     * session to CommonUtils.checkLogin. The user, help, service, about and logout rows skip that
     * check.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == MResource.getIdByName(mContext,"id","layout_main_user")) {
            // Opens login and closes this activity only while the name label carries the
            // tip_login_type description; initData replaces it with tip_login_hou.
            if (mMyName.getContentDescription().equals(mContext.getResources().getString(MResource.getIdByName(mContext,"string","tip_login_type")))) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                ((Activity) mContext).finish();
            }
        }else if (i == MResource.getIdByName(mContext,"id","my_portrait")) {
            if (WholeConfig.mLoginBean == null) {
                CommonUtils.checkLogin(mContext);
            } else {
                headClick();
            }

        }else if (i == MResource.getIdByName(mContext,"id","layout_main_tjr")) {
            if (WholeConfig.mLoginBean == null) {
                CommonUtils.checkLogin(mContext);
            } else {
                // Dials only when the label holds a resolved referee. An empty label or the "no
                // referee" text is shown as a toast instead.
                String s = mRefereeInfo.getText().toString();
                if (s == null || s.equals("") || s.equals("未有推荐人")) {
                    Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                } else {
                    callPhone();
                }

            }
        }else if (i == MResource.getIdByName(mContext,"id","layout_direct_shareholder")) {
            if (WholeConfig.mLoginBean == null) {
                CommonUtils.checkLogin(mContext);
            } else {
                // Opens the direct shareholder screen unless the label still equals the zsgd_no
                // text. getUserInfoSuccess replaces that text only when the shareholder phone is
                // longer than ten characters.
                if(!mShareholderInfo.getText().toString().equals(mContext.getResources().getString(MResource.getIdByName(mContext,"string","zsgd_no")))){
                    mContext.startActivity(new Intent(mContext, DirectShareHolderActivity.class).putExtra("loginInfo",mBean));
                }else{
                    mDirectShareholder.setEnabled(true);
                }


            }

        }else if (i == MResource.getIdByName(mContext,"id","layout_main_approve")) {
            if (WholeConfig.mLoginBean == null) {
                CommonUtils.checkLogin(mContext);
            } else {
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    LoginInfoBean.MerchantBean merchant = WholeConfig.mLoginBean.getUserData().getMerchant();
                    // States 1 and 2 (under review, approved) open RealNameTxtActivity with type
                    // 1. Any other state opens RealName2Activity for a result, and
                    // onActivityResult reloads the profile when it returns.
                    mCheckState = merchant.getCheckState();
                    if (mCheckState == 1 || mCheckState == 2) {
                        mContext.startActivity(new Intent(mContext, RealNameTxtActivity.class).putExtra("type", 1));
                    } else {
                        mFragment.startActivityForResult(new Intent(mContext, RealName2Activity.class), REAL_NAME_REQUEST);
                    }
                }

            }
        }else if (i == MResource.getIdByName(mContext,"id","layout_main_pwd")) {
            if (WholeConfig.mLoginBean == null) {
                CommonUtils.checkLogin(mContext);
            } else {
                // Passes the merchant's phone so the password screen knows which account to
                // change.
                mContext.startActivity(new Intent(mContext, ModifyPwdActivity.class).putExtra("phone", mBean.getUserData().getMerchant().getPhoneNumber()));
            }

        }else if (i == MResource.getIdByName(mContext,"id","layout_yudian")) {
            if (WholeConfig.mLoginBean == null) {
                CommonUtils.checkLogin(mContext);
            } else {
                mContext.startActivity(new Intent(mContext, RainCreditHomeActivity.class).putExtra("loginInfo",mBean));
            }

        }else if (i == MResource.getIdByName(mContext,"id","layout_main_rate")) {
            if (WholeConfig.mLoginBean == null) {
                CommonUtils.checkLogin(mContext);
            } else {
                // The rate and card rows require state 2. Any other state goes to
                // CommonUtils.checkRealNanmeState instead of opening the screen.
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant()!=null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                  CommonUtils.checkRealNanmeState(mContext);
                } else {
                    mContext.startActivity(new Intent(mContext, RateActivity.class).putExtra("merchantNo", mBean.getUserData().getMerchant().getMerchantNo()));
                }
            }

        }else if (i == MResource.getIdByName(mContext,"id","layout_main_help2")) {
            if (WholeConfig.mLoginBean == null) {
                CommonUtils.checkLogin(mContext);
            } else {
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                    CommonUtils.checkRealNanmeState(mContext);
                } else {
                    // Passes the session bean and Level 1 to the card management screen.
                    mContext.startActivity(new Intent(mContext, CardManageActivity.class).putExtra("loginInfo", mBean).putExtra("Level",1));
                }
            }

        } else if (i == MResource.getIdByName(mContext,"id","layout_main_help")) {
            // Help and about open the in-app web page with their URL, a title and type 3.
            mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url", UrlConfig.help).putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext,"string","tip_my_help"))).putExtra("type", 3));

        } else if (i == MResource.getIdByName(mContext,"id","layout_main_service")) {
            callPhoneAndQQ();

        } else if (i == MResource.getIdByName(mContext,"id","layout_main_about")) {
            mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url", UrlConfig.about).putExtra("title", "关于我们").putExtra("type", 3));

        }else if (i == MResource.getIdByName(mContext,"id","layout_main_chack")) {
            if (WholeConfig.mLoginBean == null) {
                CommonUtils.checkLogin(mContext);
            } else {
                // The presenter answers through refreshCheckVersionSuccess.
                mPresenter.checkUpdate();
            }

        } else if (i == MResource.getIdByName(mContext,"id","login_exit")) {
            // Logout clears the push alias and opens login. It drops the saved password unless
            // "isRemember" is set, removes the merchant number, name and ID, commits, blanks the
            // stored token, and closes this activity.
            JPushInterface.setAlias(mContext, null, null);
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            SharedPreferences shared = mContext.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            boolean isRemember = shared.getBoolean("isRemember", false);
            if (!isRemember) {
                editor.remove("pwd");
            }
            editor.remove("mchtNo");
            editor.remove("mchtName");
            editor.remove("ID");
            editor.commit();
            SharePreUtil.saveStringData(mContext, "token", "");
            ((Activity) mContext).finish();
        }
    }

    /**
     * Shows a borderless choice dialog, and each option starts its flow and then dismisses. The
     * empty BitmapDrawable replaces the window's default background.
     */
    private void headClick() {
        View view = mInflater.inflate(MResource.getIdByName(mContext,"layout","dialog_choose"), null);
        final Dialog dialog = DialogUtils.showDialogNoTitle(mContext, view, true, true);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView play = dialog.findViewById(MResource.getIdByName(mContext,"id","play"));
        TextView choose = dialog.findViewById(MResource.getIdByName(mContext,"id","choose"));
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play();
                dialog.dismiss();
            }
        });
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose();
                dialog.dismiss();
            }
        });
    }

    /**
     * Without camera permission, asks for camera and read storage with code 100 on API 23 and
     * above, then returns; the permission callback opens the camera itself. Below API 23 nothing
     * happens when permission is missing.
     */
    private void play() {
        int result = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        if (result != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
            }
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Writes to the external storage root, under a name joining the numeric resource id of
            // drawable "back" with "head.jpg".
            mFile = new File(Environment.getExternalStorageDirectory(), MResource.getIdByName(mContext,"drawable","back") + "head.jpg");
            Uri imageUri;
            // Above KitKat the file is shared through FileProvider, with the authority built from
            // the packagename string plus ".fileprovider"; this must match the provider the app
            // declares. Older versions pass a plain file Uri.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(mContext, mContext.getResources().getString(MResource.getIdByName(mContext,"string","packagename")) + ".fileprovider", mFile);
            } else {
                imageUri = Uri.fromFile(mFile);
            }

            // With EXTRA_OUTPUT set, the camera writes the image into mFile rather than returning
            // it in the result Intent. That is why onActivityResult reads the file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); // write to
            mFragment.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * Follows the same permission pattern as play, using code 200. The picker is limited to images
     * and started through the fragment, so onActivityResult receives the choice.
     */
    private void choose() {
        int result = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_GALLERY_REQUEST);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            mFragment.startActivityForResult(intent, CODE_GALLERY_REQUEST);
        }
    }

    /**
     * Confirms before dialling mPhoneNumber. The call permission request goes through the fragment
     * with code 112, and a grant dials the same number from onRequestPermissionsResult.
     * ACTION_CALL places the call without opening the dialer.
     */
    private void callPhone() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("提示");
        builder.setMessage("\t\t你要拨打联系人电话吗？");
        builder.setPositiveButton("马上拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                int result = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mFragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 112);
                    }

                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + mPhoneNumber);
                    intent.setData(data);
                    mContext.startActivity(intent);
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Lists the contact options from lianxi_type. Item 0 calls the tip_my_service_tel number
     * (permission code 111), and item 1 opens a QQ chat through the mqqwpa scheme. Any further
     * items do nothing.
     */
    private void callPhoneAndQQ() {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
        builder2.setTitle("联系客服");
        builder2.setItems(MResource.getIdByName(mContext,"array","lianxi_type"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        int result = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                mFragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                            }

                        } else {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + mContext.getResources().getString(MResource.getIdByName(mContext,"string","tip_my_service_tel")));
                            intent.setData(data);
                            mContext.startActivity(intent);
                        }
                        break;
                    case 1:
                        // Starting an Intent that no app can handle throws; the catch turns that
                        // into a "QQ not installed or unsupported" toast.
                        try {
                            String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + mContext.getResources().getString(MResource.getIdByName(mContext,"string","qqid")) + "&version=1";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(mContext, "未安装QQ或安装的版本不支持", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
        builder2.show();
    }

    /**
     * Resumes the flow that asked for permission, keyed by request code: 111 service call, 112
     * referee call, 100 camera, 200 gallery. Only grantResults[0], the first permission of each
     * request, is read. Code 3 from the update dialog has no branch here.
     */
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 111) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + mContext.getResources().getString(MResource.getIdByName(mContext,"string","tip_my_service_tel")));
                intent.setData(data);
                mContext.startActivity(intent);
            } else {
                Toast.makeText(mContext, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 112) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + mPhoneNumber);
                intent.setData(data);
                mContext.startActivity(intent);
            } else {
                Toast.makeText(mContext, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // This branch names the capture file with "head_default.png" while play() uses
                // "head.jpg". onActivityResult reads whichever path mFile holds.
                mFile = new File(Environment.getExternalStorageDirectory(), MResource.getIdByName(mContext,"drawable","back") + "head_default.png");
                Uri imageUri;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    imageUri = FileProvider.getUriForFile(mContext, mContext.getResources().getString(MResource.getIdByName(mContext,"string","packagename")) + ".fileprovider", mFile);
                } else {
                    imageUri = Uri.fromFile(mFile);
                }

                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); // write to
                mFragment.startActivityForResult(intent, REQUEST_CODE);
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            // The gallery branch reopens the picker without reading grantResults.
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            mFragment.startActivityForResult(pickIntent, CODE_GALLERY_REQUEST);
        }
    }


    /**
     * Handles three returns: a camera shot (100), a gallery pick (200) and the real-name screen
     * (1000). For images, it decodes a bitmap bounded by twice the portrait width, shows it, and
     * uploads a Base64 copy through changeHead when a merchant number exists. Cancelled camera or
     * gallery results fall through and do nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // mFile is null when this instance set no capture path, so the head.jpg path is
            // rebuilt. The image is read only if createNewFile reports that it created the file;
            // otherwise the user is asked to retake. Exceptions are only logged.
            if (mFile == null) {
                mFile = new File(Environment.getExternalStorageDirectory(), MResource.getIdByName(mContext,"drawable","back") + "head.jpg");
                try {
                    boolean newFile = mFile.createNewFile();
                    if (newFile) {
                        String path = mFile.getAbsolutePath();
                        mBitmap = ReadImgToBinary2.getBitmap(path, mMyportrait.getWidth() * 2, mMyportrait.getWidth() * 2);
                        mMyportrait.setImageBitmap(mBitmap);
                        mMyportrait.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null&&!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                            mPresenter.changeHead(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),ReadImgToBinary2.imgToBase64(mFile.getAbsolutePath(), mMyportrait.getWidth(), mMyportrait.getWidth(), mBitmap, null));
                        }
                    } else {
                        showToast("保存失败！请重新拍照");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String path = mFile.getAbsolutePath();
                // When mFile is set, the photo written by the camera is decoded, shown and
                // uploaded.
                mBitmap = ReadImgToBinary2.getBitmap(path, mMyportrait.getWidth() * 2, mMyportrait.getHeight() * 2);
                mMyportrait.setImageBitmap(mBitmap);
                mMyportrait.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null&&!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                    mPresenter.changeHead(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),ReadImgToBinary2.imgToBase64(mFile.getAbsolutePath(), mMyportrait.getWidth(), mMyportrait.getWidth(), mBitmap, null));
                }
            }
        } else if (requestCode == CODE_GALLERY_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            // Resolves the picked content Uri to a file path through the MediaStore DATA column.
            // If anything in that chain throws, the cursor is closed and the Uri's raw path is
            // tried instead, with a failure toast if that also throws.
            Cursor c = null;
            try {
                Uri selectedImage = data.getData();
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                c = mContext.getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                String imagePath = c.getString(columnIndex);
                mBitmap = ReadImgToBinary2.getBitmap(imagePath, mMyportrait.getWidth() * 2, mMyportrait.getWidth() * 2);
                mMyportrait.setImageBitmap(mBitmap);
                mMyportrait.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null&&!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                    mPresenter.changeHead(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),ReadImgToBinary2.imgToBase64(imagePath, mMyportrait.getWidth(), mMyportrait.getWidth(), mBitmap, null));
                }
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (c != null) {
                    c.close();
                }
                try {
                    // The fallback uploads before updating the portrait, the reverse of the main
                    // path's order.
                    String path = data.getData().getPath();
                    mBitmap = ReadImgToBinary2.getBitmap(path, mMyportrait.getWidth() * 2, mMyportrait.getWidth() * 2);
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null&&!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                        mPresenter.changeHead(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),ReadImgToBinary2.imgToBase64(path, mMyportrait.getWidth(), mMyportrait.getWidth(), mBitmap, null));
                    }
                    mMyportrait.setImageBitmap(mBitmap);
                    mMyportrait.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Toast.makeText(mContext, "选择图片失败", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == REAL_NAME_REQUEST) {
            // After the real-name screen returns, with any result code, the own profile is
            // reloaded so the state label updates.
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null&&!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                mPresenter.getUserInfo(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),mScrollView,1);
            }
        }
    }


    /**
     * Handles two kinds of answer. When the returned merchant is the user's own and type is 1, it
     * replaces mBean and the global session, stores the name under "mchtName", and refreshes the
     * texts and avatar. Anything else is treated as the referee lookup: its name and phone are
     * masked and shown, and the shareholder line is rebuilt from mBean. Any exception is logged
     * and stops processing at that point.
     */
    @Override
    public void getUserInfoSuccess(LoginInfoBean merchantBean,int type) {
        try {
           LoginInfoBean.MerchantBean merchant=  merchantBean.getUserData().getMerchant();
            if (mBean.getUserData().getMerchant().getMerchantNo().equals(merchant.getMerchantNo())&&type==1) {
                    mBean = merchantBean;
                    WholeConfig.mLoginBean = merchantBean;
                    SharedPreferences shared = mContext.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = shared.edit();
                    editor.putString("mchtName", merchantBean.getUserData().getMerchant().getName());
                    editor.commit();
                initData();
                if (mBean != null && mBean.getUserData() != null && mBean.getUserData().getMerchant() != null) {
                    String headImage = mBean.getUserData().getMerchant().getHeadImage();
                    if (headImage == null||headImage.trim().equals("")) {
                        mMyportrait.setImageDrawable(mContext.getResources().getDrawable(MResource.getIdByName(mContext,"drawable","icon_tourist")));
                    } else {
                        Picasso.with(mContext).load(UrlConfig.PHOTO_URI + headImage).resize(400, 400).centerCrop().into(mMyportrait);
                    }
                }
            }else{
                // Masks the name. Two characters keep the first plus "*". Longer names keep the
                // first and last with Tool.getxing(length - 2) between them, so five characters
                // give the first, getxing(3) and the last. One-character names show unchanged.
                String name = merchant.getName();
                if (name != null && name.length() > 0) {
                    int length = name.length();
                    if (length == 2) {
                        name = name.substring(0, 1) + "*";
                    } else if (length > 2) {
                        name = name.substring(0, 1) + Tool.getxing(length - 2) + name.substring(length - 1, length);
                    }
                } else {
                    name = "";
                }
                // Keeps the first three and last four characters around Tool.getxing(i - 7), so an
                // 11-digit number gives getxing(4). A null or very short number throws, and the
                // outer catch stops before the label is set.
                mPhoneNumber = merchant.getPhoneNumber();
                int i = mPhoneNumber.length();
                String phone = mPhoneNumber.substring(0, 3) + Tool.getxing(i - 7) + mPhoneNumber.substring(i - 4, i);
                mRefereeInfo.setText(name + "\t\t" + phone);
                // The shareholder line comes from the session bean, not from the referee answer.
                // It is written only when the phone exceeds ten characters; otherwise the label
                // keeps its previous text, which the shareholder click compares with zsgd_no.
                if (mBean.getUserData().getShareholderInfo() != null) {
                    String shareHolderName="";
                    if(mBean!=null&&mBean.getUserData()!=null&&mBean.getUserData().getShareholderInfo()!=null){
                        shareHolderName = mBean.getUserData().getShareholderInfo().getName();
                    }
                    if (shareHolderName != null && shareHolderName.length() > 0) {
                        int length = shareHolderName.length();
                        if (length == 2) {
                            shareHolderName = shareHolderName.substring(0, 1) + "*";
                        } else if (length > 2) {
                            shareHolderName = shareHolderName.substring(0, 1) + Tool.getxing(length - 2) + shareHolderName.substring(length - 1, length);
                        }
                    } else {
                        shareHolderName = "";
                    }
                    try {
                        String shareHolderPhone = mBean.getUserData().getShareholderInfo().getPhoneNumber();
                        int j = shareHolderPhone.length();
                        if (j > 10) {
                            String phone1 = shareHolderPhone.substring(0, 3) + Tool.getxing(j - 7) + shareHolderPhone.substring(j - 4, j);
                            mShareholderInfo.setText(shareHolderName + "\t\t" + phone1);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                 }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing, because the portrait was already updated locally before the upload.
     */
    @Override
    public void changeHeadSuccess() {

    }

    /**
     * Offers an update only when both version strings are non-empty and differ as text, so any
     * mismatch counts, older or newer. For type "1", cancelling exits the app through
     * Apps.getInstance().exit(); for type "2", cancelling only dismisses. Both types download the
     * APK the same way.
     */
    @Override
    public void refreshCheckVersionSuccess(String UpdateContent, String UpdateType, String VersionNumber, String UpdateUrl) {
        String versionName = AppUtils.getVersionName(mContext);

        if (!TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(VersionNumber)  && !versionName.equals(VersionNumber))
        {
            if(!TextUtils.isEmpty(UpdateType)&&("1").equals(UpdateType)||("2").equals(UpdateType)) {
                final Dialog dialog = DialogUtils.showDialogNoTitle(mContext, MResource.getIdByName(mContext,"layout","dialog_login_notice"), false);
                final TextView sure = dialog.findViewById(MResource.getIdByName(mContext,"id","sure"));
                TextView cancle = dialog.findViewById(MResource.getIdByName(mContext,"id","cancle"));
                final TextView cotent = dialog.findViewById(MResource.getIdByName(mContext,"id","cotent"));
                if (!TextUtils.isEmpty(UpdateContent)) {
                    cotent.setText(UpdateContent);
                } else {
                    cotent.setText("发现新版本，是否更新？");
                }

                // Copied into finals so the click listeners below can read them.
                final String finalUpdateUrl = UpdateUrl;
                final String finalUpdateType = UpdateType;
                sure.setText("立即更新");
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if(("1").equals(finalUpdateType)){
                            Apps.getInstance().exit();
                        }


                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(finalUpdateUrl)) {
                            showToast("获取更新地址失败，请稍后重试");
                        } else {
                            // Without write storage permission, it requests it with code 3 and
                            // waits for another tap. Once permission is granted, the texts switch
                            // to "downloading" and "retry", so each further tap starts another
                            // download of the same URL.
                            int result = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (result != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                            } else {
                                if (("1").equals(finalUpdateType)) {
                                    cotent.setText("安装包下载中...");
                                    sure.setText("点击重试");
                                    AppInnerDownLoder.downLoadApk(mContext, finalUpdateUrl, mContext.getResources().getString(MResource.getIdByName(mContext,"string","app_name")));
                                }else if (("2").equals(finalUpdateType)) {
                                    cotent.setText("安装包下载中...");
                                    sure.setText("点击重试");
                                    AppInnerDownLoder.downLoadApk(mContext, finalUpdateUrl, mContext.getResources().getString(MResource.getIdByName(mContext,"string","app_name")));
                                }
                            }
                        }
                    }
                });

            }
        }
    }


    /**
     * When APPConfig.ISHIDE is set, removes the real-name, rate, card, help, about and yudian rows
     * and the level label from the layout. Nothing in this class shows them again.
     */
    private void hideView(){
        if(APPConfig.ISHIDE){
            this.mYuDian.setVisibility(View.GONE);
            this.mRealName.setVisibility(View.GONE);
            this.mAboutUs.setVisibility(View.GONE);
            this.mBankCard.setVisibility(View.GONE);
            this.mUseHelp.setVisibility(View.GONE);
            this.mMyRate.setVisibility(View.GONE);
            this.mMyLevel.setVisibility(View.GONE);

        }
    }


    /**
     * Refills the texts each time the page resumes; obtainRootView must have run first so the
     * widgets exist.
     */
    public void onResume(){
        initData();
    }


}
