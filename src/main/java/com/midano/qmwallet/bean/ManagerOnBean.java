/*
 * Request for the steward page, identified by phone number only.
 */
package com.midano.qmwallet.bean;

/**
 * 管家页面地址请求（1102）
 */
public class ManagerOnBean {
    private String PhoneNumber;

    public ManagerOnBean(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }
}
