/*
 * New-message request carrying the merchant number and agent id, set in the constructor.
 */
package com.midano.qmwallet.bean;

/**
 * 新消息请求（1076）
 */
public class MessageOnBean {
    private String MerchantNo;
    private int AgentID;

    public MessageOnBean(String merchantNo, int agentID) {
        MerchantNo = merchantNo;
        AgentID = agentID;
    }
}
