/*
 * Base order shape shared by the WeChat, Alipay and quick-pay orders: channel, merchant, amount as
 * a string, trade type, business and mode codes, pay type and location. Subclasses only add
 * fields, so every order built from it exposes the same getters.
 */
package com.midano.qmwallet.bean;

/**
 * 微信下单（支付宝、快捷下单同此）：TongDaoModel 把各字段放进表单提交到下单地址
 */
public class WeiXinOnBean {
    private int Channel;            //通道，0 为不指定
    private String MchtNo;            //商户号
    private String Money;            //交易金额
    private String Type;            //交易类型
    private int Business;
    private int Mode;            //模式
    private int PayType;
    private String Latitude;            //交易纬度
    private String Longitude;            //交易经度

    /**
     * Latitude and longitude are strings. MainFgPresenter always passes channel 0 and empty
     * strings for both coordinates.
     */
    public WeiXinOnBean(int channel, String mchtNo, String money, String type, int business, int mode, int payType, String latitude, String longitude) {
        Channel = channel;
        MchtNo = mchtNo;
        Money = money;
        Type = type;
        Business = business;
        Mode = mode;
        PayType = payType;
        Latitude = latitude;
        Longitude = longitude;
    }

    public int getChannel() {
        return Channel;
    }

    public String getMchtNo() {
        return MchtNo;
    }

    public String getMoney() {
        return Money;
    }

    public String getType() {
        return Type;
    }

    public int getBusiness() {
        return Business;
    }

    public int getMode() {
        return Mode;
    }

    public int getPayType() {
        return PayType;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }
}
