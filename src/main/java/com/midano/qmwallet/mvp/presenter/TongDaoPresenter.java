/*
 * Sends pay orders and channel queries through the model. WeChat and Alipay orders skip Reply and
 * give the raw reply text to the view, which must parse it. Quick-pay orders show a loading view,
 * check for code "00" here, and pass url and type on. The channel list uses Reply, so it follows
 * the nResul envelope rather than code.
 */
package com.midano.qmwallet.mvp.presenter;

import com.midano.qmwallet.bean.KuaiJieOnBean;
import com.midano.qmwallet.bean.TongDaoOutBean;
import com.midano.qmwallet.bean.WeiXinOnBean;
import com.midano.qmwallet.bean.ZfbOnBean;
import com.midano.qmwallet.mvp.contract.TongDaoContract;
import com.midano.qmwallet.utils.HttpCallback;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pay channels and orders. An order's reply is {"code":"00"|...,"msg":...} with "pay_url" for
 * WeChat and Alipay, or "url" and "type" for quick pay.
 */
public class TongDaoPresenter extends TongDaoContract.Presenter {
    @Override
    public void weiXinWay(WeiXinOnBean bean) {
        // No loading view and no parsing here: any reply text, even an error, is passed to
        // weiXinWayReturn as it is.
        mModel.weiXinWay(bean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.showToast(errmsg);
            }

            @Override
            public void onSuccess(String response) {
                mView.weiXinWayReturn(response);
            }
        });
    }

    @Override
    public void zfbWay(ZfbOnBean bean) {
        // Like the WeChat order, the raw reply text goes straight to the view without being
        // checked.
        mModel.zfbWay(bean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.showToast(errmsg);
            }

            @Override
            public void onSuccess(String response) {
                mView.zfbWayReturn(response);
            }
        });
    }

    @Override
    public void kJWay(KuaiJieOnBean bean) {
        // The loading view is shown before the request, and both callbacks dismiss it first, so it
        // closes whatever the outcome.
        mView.showLoadingView();
        mModel.kJWay(bean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                mView.showToast(errmsg);
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    JSONObject reply = new JSONObject(response);
                    // optString gives "" when code is missing, so such a reply shows msg, or
                    // "下单失败" when msg is absent too.
                    if ("00".equals(reply.optString("code"))) {
                        // url is required (getString throws and the catch shows the failure
                        // toast), while a missing type arrives as an empty string.
                        mView.kuaiJieReturn(reply.getString("url"), reply.optString("type"));
                    } else {
                        mView.showToast(reply.optString("msg", "下单失败"));
                    }
                } catch (JSONException e) {
                    mView.showToast("下单失败");
                }
            }
        });
    }

    /**
     * mAccount is the pay way (such as "K0") and mNum the business; the view gets the channels.
     */
    @Override
    public void getTongDao(String mAccount, int mNum, PullToRefreshListView mListView) {
        mModel.getTongDao(mAccount, mNum, new Reply(mListView) {
            @Override
            protected void onData(JSONObject reply) {
                // The whole reply is parsed as a TongDaoOutBean, not just its Data.
                mView.getTongDaoSuccess(mGson.fromJson(reply.toString(), TongDaoOutBean.class));
            }
        });
    }
}
