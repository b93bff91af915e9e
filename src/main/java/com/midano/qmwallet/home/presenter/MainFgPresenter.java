/*
 * Places WeChat or Alipay upgrade orders. Each call first stores the full JyBean as JSON in
 * WholeConfig.mPayNeed, then asks TongDaoModel to place a trimmed order, and finally hands the
 * view either the reply or an empty string on failure.
 */
package com.midano.qmwallet.home.presenter;

import com.midano.qmwallet.bean.WeiXinOnBean;
import com.midano.qmwallet.bean.ZfbOnBean;
import com.midano.qmwallet.config.WholeConfig;
import com.midano.qmwallet.home.model.JyBean;
import com.midano.qmwallet.home.view.IMainFgView;
import com.midano.qmwallet.mvp.model.TongDaoModel;
import com.midano.qmwallet.utils.HttpCallback;
import com.google.gson.Gson;

/**
 * Places upgrade orders through TongDaoModel. The whole order, payer and grade included, goes as
 * the encrypted pay data; the raw reply goes back to the view.
 */
public class MainFgPresenter {
    private final IMainFgView mView;
    private final TongDaoModel mModel = new TongDaoModel();
    private final Gson mGson = new Gson();

    public MainFgPresenter(IMainFgView view) {
        mView = view;
    }

    public void WXTrans(JyBean bean) {
        // Written before the request starts and shared statically, so a second order placed before
        // the first reply overwrites it.
        WholeConfig.mPayNeed = mGson.toJson(bean);
        // Channel is forced to 0 and both coordinates to empty strings; JyBean's own Channel is
        // not used.
        mModel.weiXinWay(new WeiXinOnBean(0, bean.getMchtNo(), bean.getMoney(), bean.getType(), bean.getBusiness(),
                bean.getMode(), bean.getPayType(), "", ""), new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // Failure is reported as an empty string and the error message is dropped, so the
                // view must treat "" as a failed order.
                mView.getWXInfo("");
            }

            @Override
            public void onSuccess(String response) {
                mView.getWXInfo(response);
            }
        });
    }

    public void ZFBTrans(JyBean bean) {
        WholeConfig.mPayNeed = mGson.toJson(bean);
        mModel.zfbWay(new ZfbOnBean(0, bean.getMchtNo(), bean.getMoney(), bean.getType(), bean.getBusiness(),
                bean.getMode(), bean.getPayType(), "", ""), new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.getZFBInfo("");
            }

            @Override
            public void onSuccess(String response) {
                mView.getZFBInfo(response);
            }
        });
    }
}
