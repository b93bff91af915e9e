/*
 * One recommended-merchant row: name, phone, creation time as an unparsed string and a numeric
 * level, exposed through read-only getters.
 */
package com.midano.qmwallet.bean;

/**
 * 推荐商户列表的一行
 */
public class CustorOutBean {
    private String Name;
    private String PhoneNumber;
    private String CreateTime;
    private int LevelValue;

    public String getName() {
        return Name;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getLevelValue() {
        return LevelValue;
    }
}
