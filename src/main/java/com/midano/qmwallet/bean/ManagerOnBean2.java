/*
 * Steward sign-up request. It holds personal, address and account fields, all as strings, set in
 * one constructor and exposed by no getters.
 */
package com.midano.qmwallet.bean;

/**
 * 开通管家服务请求（1108）
 */
public class ManagerOnBean2 {
    private String Name;
    private String PhoneNo;
    private String Password;
    private String Email;
    private String AdressDetail;
    private String IDCardNo;
    private String Type;
    private String ProvinceID;
    private String CityID;
    private String ThridData;
    private String MerchantID;
    private String GuanJiaAgendId;

    /**
     * Arguments are assigned in declaration order. Because all twelve are strings, swapping two at
     * a call site still compiles, so keep call sites aligned with this exact order.
     */
    public ManagerOnBean2(String name, String phoneNo, String password, String email, String adressDetail, String idCardNo, String type, String provinceID, String cityID, String thridData, String merchantID, String guanJiaAgendId) {
        Name = name;
        PhoneNo = phoneNo;
        Password = password;
        Email = email;
        AdressDetail = adressDetail;
        IDCardNo = idCardNo;
        Type = type;
        ProvinceID = provinceID;
        CityID = cityID;
        ThridData = thridData;
        MerchantID = merchantID;
        GuanJiaAgendId = guanJiaAgendId;
    }
}
