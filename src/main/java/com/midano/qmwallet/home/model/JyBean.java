/*
 * Upgrade order data. MainFgPresenter serializes the whole object with Gson, so every field is
 * written under its own name, including Channel, MerchantNo and Level, which have no getters.
 */
package com.midano.qmwallet.home.model;

/**
 * 升级下单：金额、收款商户号、支付方式（Z0 微信，A0 支付宝）、付款商户和要升到的等级
 */
public class JyBean {
    private String Money;
    private String MchtNo;
    private int PayType;
    private String Type;
    private int Business;
    private int Mode;
    private String Channel;
    private String MerchantNo;
    private int Level;

    /**
     * Channel is a string here, while WeiXinOnBean takes an int. MainFgPresenter does not copy it
     * across and sends channel 0 instead.
     */
    public JyBean(String money, String mchtNo, int payType, String type, int business, int mode, String channel,
                  String merchantNo, int level) {
        Money = money;
        MchtNo = mchtNo;
        PayType = payType;
        Type = type;
        Business = business;
        Mode = mode;
        Channel = channel;
        MerchantNo = merchantNo;
        Level = level;
    }

    public String getMoney() {
        return Money;
    }

    public String getMchtNo() {
        return MchtNo;
    }

    public int getPayType() {
        return PayType;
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
}
