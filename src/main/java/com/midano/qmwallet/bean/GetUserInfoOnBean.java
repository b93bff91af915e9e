/*
 * User info request keyed by merchant number alone.
 */
package com.midano.qmwallet.bean;

/**
 * 用户信息请求（1017）
 */
public class GetUserInfoOnBean {
    private String MerchantNo;

    public GetUserInfoOnBean(String merchantNo) {
        MerchantNo = merchantNo;
    }
}
