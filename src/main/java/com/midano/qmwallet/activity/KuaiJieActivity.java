/*
 * Builds its screen from KuaiJieView, which has its own presenter. The Activity itself acts as the
 * TongDao view, so a second presenter can place the order and report back through kuaiJieReturn.
 * Placing an order reads the logged-in merchant from WholeConfig and the "money" and "NO" extras
 * from the Intent. It therefore needs a finished login and both extras present.
 */
package com.midano.qmwallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.bean.KuaiJieOnBean;
import com.midano.qmwallet.bean.TongDaoOutBean;
import com.midano.qmwallet.config.WholeConfig;
import com.midano.qmwallet.mvp.base.BaseActivity;
import com.midano.qmwallet.mvp.contract.TongDaoContract;
import com.midano.qmwallet.mvp.model.TongDaoModel;
import com.midano.qmwallet.mvp.presenter.KuaiJiePresenter;
import com.midano.qmwallet.mvp.presenter.TongDaoPresenter;
import com.midano.qmwallet.mvp.view.KuaiJieView;
import com.midano.qmwallet.share.RWebActivity;
import com.midano.qmwallet.utils.SharedPreferencesUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 快捷支付收款人资料："money" 金额，"NO" 通道。资料提交后的权限申请（111）一经答复即下单，
 * 返回的地址在网页中完成支付。
 */
public class KuaiJieActivity extends BaseActivity implements TongDaoContract.View {
    private KuaiJieView mView;
    private TongDaoPresenter mTongDaoPresenter;

    @Override
    protected void initPresenters() {
        mView = new KuaiJieView(this);
        KuaiJiePresenter presenter = new KuaiJiePresenter();
        // KuaiJiePresenter gets no model, so it cannot use one.
        presenter.attachVM(mView, null);
        mView.setPresenter(presenter);
        mTongDaoPresenter = new TongDaoPresenter();
        // This Activity is the view for TongDaoPresenter, so the order reply comes back through
        // the TongDaoContract.View methods below.
        mTongDaoPresenter.attachVM(this, new TongDaoModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // obtainRootView returns mView's root, so initPresenters must already have created mView.
        setContentView(obtainRootView());
        setTitle("快捷支付", "", true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 111) {
            placeOrder();
        }
    }

    /**
     * The payee (name, ID number, and the phone and card KuaiJieView saved under that ID number)
     * goes as the encrypted pay data.
     */
    private void placeOrder() {
        LoginInfoBean.MerchantBean merchant = WholeConfig.mLoginBean.getUserData().getMerchant();
        String idCardNo = merchant.getIDCardNo();
        Map<String, String> payee = new HashMap<>();
        payee.put("Name", merchant.getName());
        payee.put("IDCardNo", idCardNo);
        // Values are read from preference keys built from the ID number. For example, ID number X
        // gives the keys "Xphone" and "Xcard".
        payee.put("PhoneNumber", SharedPreferencesUtil.getShare(this, idCardNo + "phone"));
        payee.put("CardNo", SharedPreferencesUtil.getShare(this, idCardNo + "card"));
        // The payee JSON goes into the static WholeConfig.mPayNeed rather than into the order
        // bean. It stays there for later readers and is overwritten by the next order.
        WholeConfig.mPayNeed = new Gson().toJson(payee);
        // "NO" must hold a decimal integer string. A missing or non-numeric extra makes parseInt
        // throw NumberFormatException.
        int channel = Integer.parseInt(getIntent().getStringExtra("NO"));
        mTongDaoPresenter.kJWay(new KuaiJieOnBean(channel, merchant.getMerchantNo(), getIntent().getStringExtra("money"),
                "K0", 1, 1, 1, "", "", ""));
    }

    @Override
    public void kuaiJieReturn(String url, String type) {
        // Only the URL is used; type is ignored. The payment page opens in RWebActivity under the
        // same title.
        startActivity(new Intent(this, RWebActivity.class).putExtra("url", url).putExtra("title", "快捷支付"));
    }

    @Override
    public void weiXinWayReturn(String weiXinWayReturn) {
    }

    @Override
    public void zfbWayReturn(String zfbWayReturn) {
    }

    @Override
    public void getTongDaoSuccess(TongDaoOutBean tongDaoOutBean) {
    }

    @Override
    public View obtainRootView() {
        return mView.obtainRootView();
    }
}
