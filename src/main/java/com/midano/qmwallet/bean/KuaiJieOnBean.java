/*
 * Quick-pay order. It takes every WeiXinOnBean constructor argument in the same order and appends
 * the trade area id last, so all the base getters still apply.
 */
package com.midano.qmwallet.bean;

/**
 * 快捷支付下单：微信下单的字段加交易地区
 */
public class KuaiJieOnBean extends WeiXinOnBean {
    private String AdressID;            //交易地区

    public KuaiJieOnBean(int channel, String mchtNo, String money, String type, int business, int mode, int payType, String latitude, String longitude, String adressID) {
        super(channel, mchtNo, money, type, business, mode, payType, latitude, longitude);
        AdressID = adressID;
    }

    public String getAdressID() {
        return AdressID;
    }
}
