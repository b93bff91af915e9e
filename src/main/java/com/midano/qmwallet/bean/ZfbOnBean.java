/*
 * Alipay order. Its constructor forwards every argument unchanged to WeiXinOnBean, so it only
 * keeps the type distinct.
 */
package com.midano.qmwallet.bean;

/**
 * 支付宝下单：字段与微信下单相同
 */
public class ZfbOnBean extends WeiXinOnBean {
    public ZfbOnBean(int channel, String mchtNo, String money, String type, int business, int mode, int payType, String latitude, String longitude) {
        super(channel, mchtNo, money, type, business, mode, payType, latitude, longitude);
    }
}
