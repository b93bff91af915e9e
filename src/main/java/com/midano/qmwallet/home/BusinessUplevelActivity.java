/*
 * Shows the business upgrade grades as pages in a ViewPager with one dot per page, and turns a tap
 * on a grade into either a payment order or a contact dialog. onCreate reads the login info, then
 * getAgendInfo requests the grade list; its callback copies the reply into a MemberInfoBean and
 * hands it to UpgradeInfo, which builds the pages only when nResul is 1. onClick(grade) records
 * selectgrade and selectStandard, then either opens checkBean for grades 7 and 8 or asks the
 * presenter to place an order. The presenter's reply comes back through getWXInfo or getZFBInfo,
 * which read those same fields and open PayCodeActivity on code "00".
 */
package com.midano.qmwallet.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.bean.AgendIdOnBean;
import com.midano.qmwallet.bean.AgendOutBean;
import com.midano.qmwallet.config.APPConfig;
import com.midano.qmwallet.friends.utils.ToastUtils;
import com.midano.qmwallet.home.model.BusinessVipAdapter;
import com.midano.qmwallet.home.model.JyBean;
import com.midano.qmwallet.home.model.MemberInfoBean;
import com.midano.qmwallet.home.presenter.MainFgPresenter;
import com.midano.qmwallet.home.view.IMainFgView;
import com.midano.qmwallet.home.view.PayCodeActivity;
import com.midano.qmwallet.mine.model.GradeBean;
import com.midano.qmwallet.mvp.base.BaseActivity;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.OkHttpNew;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：商务升级
 */
@SuppressLint("WrongConstant")
public class BusinessUplevelActivity extends BaseActivity implements IMainFgView, BusinessVipAdapter.OnUpgradeClick {
    /**
     * Holds one page per GradeBean in list, filled through BusinessVipAdapter in initVp.
     */
    private ViewPager viewpager;
    /**
     * Gets one dot view per grade from initDot; the dot's enabled state is what marks the current
     * page.
     */
    private LinearLayout dotLayout;
    /**
     * Holds the dot child index that is currently lit, which is the page index.
     */
    private int prePosition = 0;
    /**
     * Filled by initDot with one ImageView per grade, so its size equals list.size();
     * onPageSelected uses that size to wrap the page index.
     */
    private List<ImageView> imageViews;
    private Context mContext;
    /**
     * Built by initData in the same order as dataLists, so index i here and in dataLists describe
     * the same level.
     */
    private List<GradeBean> list;
    private PercentRelativeLayout left_return;
    private TextView left_title;
    private BusinessVipAdapter adapter;
    private LoginInfoBean loginInfoBean;
    private TextView tv;
    private String[] stringArray;
    private int[] icon;
    /**
     * Built with this activity as its view, so order replies arrive in getWXInfo and getZFBInfo.
     */
    private MainFgPresenter mainFgPresenter = new MainFgPresenter(this);
    /**
     * Read from the login info in onCreate and sent in every order JyBean.
     */
    private String merchantNo;
    /**
     * Stays -1 until onClick; after that it holds the last tapped grade, which the order replies
     * check for 7 or 8.
     */
    private int selectgrade = -1;
    /**
     * Level standard of the tapped grade, or 0 if no server level matched it; it becomes the money
     * extra for PayCodeActivity.
     */
    private int selectStandard;
    /**
     * Raw level list from the server reply, kept after initData so onClick can look up a grade's
     * standard.
     */
    private ArrayList<MemberInfoBean.DataBean.RecomMemberLevelBean> dataLists;
    private Gson mGson = new Gson();

    @Override
    protected void initPresenters() {
        // mainFgPresenter is built with the fields.
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(MResource.getIdByName(this, "layout", "activity_businessupgrade"));
        mContext = this;
        icon = new int[]{MResource.getIdByName(mContext, "drawable", "business6"),
                MResource.getIdByName(mContext, "drawable", "business7"),
                MResource.getIdByName(mContext, "drawable", "business8")
        };
        viewpager = (ViewPager) findViewById(MResource.getIdByName(this, "id", "viewpager"));
        dotLayout = (LinearLayout) findViewById(MResource.getIdByName(this, "id", "dot_layout"));
        left_return = (PercentRelativeLayout) findViewById(MResource.getIdByName(this, "id", "left_returns"));
        left_title = (TextView) findViewById(MResource.getIdByName(this, "id", "left_title"));
        left_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv = (TextView) findViewById(MResource.getIdByName(this, "id", "tv"));

        // Needs a LoginInfoBean under "loginInfo" whose user data has a merchant, because the next
        // line reads through each step without checks.
        loginInfoBean = (LoginInfoBean) getIntent().getSerializableExtra("loginInfo");
        merchantNo = loginInfoBean.getUserData().getMerchant().getMerchantNo();

        // Only sends the request; the pages are built later in the network callback.
        getAgendInfo(APPConfig.BusinessAgentID);//获取业务端升级等级

    }


    /**
     * 商务升级
     * @param agend
     */
    private void getAgendInfo(int agend) {
        // TransKey is the MD5 of "1061" followed by this timestamp, e.g. timestamp 12345 hashes
        // "106112345"; the same timestamp goes out under TrasnTimeSpan.
        long timeSpan = EncryptionHelper.getDate();
        String keySource = "1061" + timeSpan;
        String transKey = EncryptionHelper.md5(keySource);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1061");
        map.put("TransKey", transKey);
        map.put("TrasnTimeSpan", timeSpan + "");

        // The request body is the agent id wrapped in AgendIdOnBean and serialized to JSON with
        // Gson.
        AgendIdOnBean bean = new AgendIdOnBean(agend);

        String value = mGson.toJson(bean);

        OkHttpNew.get(BusinessUplevelActivity.this, map, value, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {

                // An empty error text shows no toast; UpgradeInfo(null) then builds nothing, so
                // the screen stays without pages.
                if (!TextUtils.isEmpty(errmsg)){

                    ToastUtils.showToast(getApplicationContext(),errmsg);
                }

                UpgradeInfo(null);
            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)){
                    // The AgendOutBean is copied into a MemberInfoBean so that UpgradeInfo and
                    // initData work on one shape; the fields the reply lacks are set to 0 or null.
                    AgendOutBean bean = mGson.fromJson(response, AgendOutBean.class);
                    MemberInfoBean memberInfoBean = new MemberInfoBean();
                    if (bean!=null){

                        memberInfoBean.setNResul(bean.getnResul());
                        memberInfoBean.setsMessage(bean.getsMessage());
                        MemberInfoBean.DataBean dataBean = new MemberInfoBean.DataBean();
                        dataBean.setList(bean.getData());
                        dataBean.setMerchantCount(0);
                        dataBean.setRecomMemberLevel(null);
                        dataBean.setTransMoney(0.00);
                        memberInfoBean.setDataBean(dataBean);
                    }

                    // Both branches pass the same bean; UpgradeInfo itself filters on nResul == 1,
                    // so any other result leaves the screen empty with no message.
                    if (memberInfoBean!=null && memberInfoBean.getnResul() ==1){
                        UpgradeInfo(memberInfoBean);


                    }else {
                        UpgradeInfo(memberInfoBean);
                    }
                }else {
                    UpgradeInfo(null);
                }

            }
        });

    }

    /**
     * 请求成功之后执行的动作
     * @param memberInfoBean
     */
    public void UpgradeInfo(MemberInfoBean memberInfoBean){

        // The order matters. initData fills list, initDot sizes the dots and imageViews from
        // list, and initVp needs both for the adapter and the page listener.
        if (memberInfoBean!=null && memberInfoBean.getnResul()==1){


            initData(memberInfoBean);
            initDot();
            initVp();
        }


    }


    /**
     * Finishes the screen like the back area; the single View parameter fits an onClick attribute
     * in the layout.
     */
    public void image_return(View view) {
        finish();
    }

    @Override
    public void getWXInfo(String info) {
        Log.d("kevin", "getWXInfo: " + info);
        if (info == null || info.equals("")) {
            Toast.makeText(this, "下单失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        // For grades 7 and 8 the order reply is not parsed; the contact dialog opens instead.
        if (selectgrade == 7 || selectgrade == 8) {
            checkBean();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(info);
            // getString throws JSONException when "code" is missing, which the catch turns into
            // the failure toast; code "00" opens the pay screen with pay_url, a title, a name and
            // the amount.
            String code = jsonObject.getString("code");
            if (code.equals("00")) {
                Toast.makeText(this, "下单成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(BusinessUplevelActivity.this, PayCodeActivity.class)
                        .putExtra("url", jsonObject.getString("pay_url"))
                        .putExtra("title", getResources().getString(MResource.getIdByName(this, "string", "home_wx")))
                        .putExtra("name", getResources().getString(MResource.getIdByName(this, "string", "zfgsmc")))
                        .putExtra("money", "" + selectStandard));

            } else {
                // A missing "msg" also throws to the catch; an empty one is replaced by the
                // generic failure text.
                String msg = jsonObject.getString("msg");
                if (msg == null || msg.equals("")) {
                    msg = "下单失败！";
                }
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "下单失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getZFBInfo(String info) {
        // Follows the same steps as getWXInfo, differing only in the title taken from the home_zfb
        // string.
        Log.d("kevin", "getZFBInfo: " + info);
        if (info == null || info.equals("")) {
            Toast.makeText(this, "下单失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectgrade == 7 || selectgrade == 8) {
            checkBean();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(info);
            String code = jsonObject.getString("code");
            if (code.equals("00")) {
                Toast.makeText(this, "下单成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, PayCodeActivity.class)
                        .putExtra("url", jsonObject.getString("pay_url"))
                        .putExtra("title", getResources().getString(MResource.getIdByName(this, "string", "home_zfb")))
                        .putExtra("name", getResources().getString(MResource.getIdByName(this, "string", "zfgsmc")))
                        .putExtra("money", "" + selectStandard));
            } else {
                String msg = jsonObject.getString("msg");
                if (msg == null || msg.equals("")) {
                    msg = "下单失败！";
                }
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(this, "下单失败！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void getKJInfo(String info) {
    }

    //初始化数据源
    private void initData(MemberInfoBean  memberInfoBean) {
        // With no business merchant info businessLevel stays 0, so the test below then depends
        // only on the user's own level.
        int businessLevel=0;
        if (loginInfoBean.getUserData().getBuesinessMerchantInfo()!=null){
            businessLevel=loginInfoBean.getUserData().getBuesinessMerchantInfo().getLevelValue();
        }
        int userlevel = loginInfoBean.getUserData().getMerchant().getLevelValue();
        list = new ArrayList<>();
        // These arrays supply text per page position; a position past an array's end gets empty
        // text.
        String[] array = getResources().getStringArray(MResource.getIdByName(this, "array", "businessText"));
        String[] array2 = getResources().getStringArray(MResource.getIdByName(this, "array", "businessText2"));
        dataLists = memberInfoBean.getDataBean().getList();

        // Each server level becomes one GradeBean at the same index, in server order.
        for (int i = 0; i < dataLists.size(); i++) {
            MemberInfoBean.DataBean.RecomMemberLevelBean level = dataLists.get(i);


            int icon = 0;
            String content = "";
            String text2 = "";
            if (array.length > i) {
                content = array[i];
            }
            if (array2.length > i) {
                text2 = array2[i];
            }

            // Levels 6 and 7 get their own drawables; any other level value gets business8.
            if (level.getLevelValue()==6){
                icon = MResource.getIdByName(mContext, "drawable", "business6");
            }else if (level.getLevelValue()==7){
                icon = MResource.getIdByName(mContext, "drawable", "business7");
            }else{
                icon = MResource.getIdByName(mContext, "drawable", "business8");
            }


             // String.replace swaps every "a" in the template for the level standard, e.g. a
             // standard of 2000 turns "a" into "2000".
             content = content.replace("a", "" + level.getLevelStandard());
            // The rate is scaled by 100000 and rounded to int. A rate of 0.0006 becomes 60.
            content = content.replace("c", "" + Math.round(level.getRate() * 100000));
            GradeBean gradeBean;
            // A level counts as open only when it is above both the user's level and
            // businessLevel; e.g. userlevel 6 and businessLevel 0 give level 7 the flag false with
            // "在线咨询客服", while level 6 gets true with "无需升级".
            if (userlevel < level.getLevelValue()&&level.getLevelValue()>businessLevel) {
                gradeBean = new GradeBean(level.getName(), icon, false, content, level.getLevelValue() == 6 ? "我要代理" : "在线咨询客服", level.getLevelValue(), userlevel, level.getLevelType(), text2,businessLevel);
            } else {
                gradeBean = new GradeBean(level.getName(), icon, true, content, level.getLevelValue() == 6 ? "无需升级" : "在线咨询客服", level.getLevelValue(), userlevel, level.getLevelType(), text2,businessLevel);
            }
                list.add(gradeBean);
            }


    }

    /*初始化小点*/
    private void initDot() {
        // Each grade gets one ImageView and one dot view, so both lists match list.size().
        imageViews = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(iv);
            View view = new View(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
            // The dot is 10dp square, but this margin is 20 raw pixels, not dp.
            layoutParams.leftMargin = 20;
            view.setLayoutParams(layoutParams);
            // Every dot starts disabled; only the one lit below or by onPageSelected is enabled.
            view.setEnabled(false);
            view.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "dot_bg"));
            dotLayout.addView(view);
        }
        if (list.size() > 0) {
            // This matches prePosition's starting value of 0, so the first page change clears the
            // dot that was lit here.
            dotLayout.getChildAt(0).setEnabled(true);
        }

    }

    private void initVp() {
        // The adapter gets the grade list and reports upgrade taps back to onClick(int).
        adapter = new BusinessVipAdapter(this, list);
        adapter.setOnUpgradeClick(this);
        viewpager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        viewpager.setOffscreenPageLimit(1);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // imageViews has one entry per page, so with n pages the pager's 0..n-1 index is
                // unchanged and stays valid for list and the dot children.
                position = position % imageViews.size();
                //把当前要显示的数据 的标题 进行显示的切换
                tv.setText(list.get(position).getName());
                // Page p lights dot child p. The previous dot is cleared before the new one is lit.
                dotLayout.getChildAt(prePosition).setEnabled(false);
                dotLayout.getChildAt(position).setEnabled(true);

                prePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The start page is the business level minus 1, e.g. level 7 opens index 6; no business
        // info or level 0 gives -1, raised to 0 below, and ViewPager clamps an index past the last
        // page.
        int item = 0;
        if (loginInfoBean.getUserData().getBuesinessMerchantInfo()!=null){
            item=  loginInfoBean.getUserData().getBuesinessMerchantInfo().getLevelValue()-1;
        }
        if (item < 0) {
            item = 0;
        }
        viewpager.setCurrentItem(item);
    }

    //点击升级
    @Override
    public void onClick(final int grade) {
        // Stored because the order dialog's listener and the later order replies read it.
        selectgrade = grade;

        int levelStandard = 0;
        // If several levels share the grade the last one wins; no match leaves the standard at 0.
        for (int i = 0; i < dataLists.size(); i++) {
            if (dataLists.get(i).getLevelValue() == grade) {
                levelStandard = dataLists.get(i).getLevelStandard();
            }
        }
        // The pay code shows the amount of the grade that was ordered.
        selectStandard = levelStandard;
        // An effectively final copy lets the anonymous dialog listener capture the amount.
        int finalLevelStandard = levelStandard;
        // Grades 7 and 8 never send an order; they only open the contact dialog.
        if (grade == 7 || grade == 8) {
            checkBean();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(MResource.getIdByName(this, "string", "options"));
            alertDialog.setItems(MResource.getIdByName(this, "array", "options"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Option 0 calls WXTrans and any other option calls ZFBTrans; both JyBeans
                    // carry the amount as text, merchantNo and selectgrade, while the other
                    // arguments are fixed.
                    if (which == 0)
                        mainFgPresenter.WXTrans(new JyBean("" + finalLevelStandard, "QMC0000000008", 1, "Z0", 1, 4, "", merchantNo, selectgrade));
                    else
                        mainFgPresenter.ZFBTrans(new JyBean("" + finalLevelStandard, "QMC0000000008", 1, "A0", 1, 4, "", merchantNo, selectgrade));
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Lists contact choices from lianxi_type2: index 0 places a phone call, index 1 opens a chat
     * link, and any other index does nothing.
     */
    private void checkBean() {
        AlertDialog.Builder builder3 = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder3.setTitle("联系客服");
        builder3.setItems(MResource.getIdByName(this, "array", "lianxi_type2"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: // 电话客服
                        // Without CALL_PHONE, API 23 and later ask for it with request code 111
                        // and place no call now; a later tap calls once it is granted, and below
                        // API 23 nothing happens.
                        if (ActivityCompat.checkSelfPermission(BusinessUplevelActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {//没有授权的状态
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                BusinessUplevelActivity.this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                        111);
                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            // The number comes from the tip_my_service_businessphone string and is
                            // dialled directly through ACTION_CALL.
                            Uri data = Uri.parse("tel:" + getResources().getString(MResource.getIdByName(mContext, "string", "tip_my_service_businessphone")));
                            intent.setData(data);
                            startActivity(intent);
                        }
                        break;
                    case 1:// QQ客服
                        try {
                            // The chat link is built from the qqid string; if no app can open it,
                            // startActivity throws and the catch shows the toast.
                            String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin="
                                    + getResources().getString(MResource.getIdByName(mContext, "string", "qqid")) + "&version=1";
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                        } catch (Exception e) {
                            Toast.makeText(BusinessUplevelActivity.this, "未安装QQ或安装的版本不支持", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
        builder3.show();
    }


    /**
     * Asks for confirmation first, then runs the same permission check and call as the phone
     * choice in checkBean.
     */
    private void checkBeans() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("提示");
        builder.setMessage("\t\t你要咨询客服热线吗？");
        builder.setPositiveButton("马上咨询", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (ActivityCompat.checkSelfPermission(BusinessUplevelActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        BusinessUplevelActivity.this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                111);
                    }
                } else {//已经同意

                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + getResources().getString(MResource.getIdByName(mContext, "string", "tip_my_service_businessphone")));
                    intent.setData(data);
                    startActivity(intent);
                }


            }
        });
        // A null listener makes the button only close the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }
}
