/*
 * Announcement request naming a message type, the agent id and the merchant number, all set once
 * in the constructor.
 */
package com.midano.qmwallet.bean;

/**
 * 最新公告请求（1076）
 */
public class LatestMessageOnBean {
    private int Type;
    private int AgentID;
    private String MerchantNo;

    public LatestMessageOnBean(int type, int agentID, String merchantNo) {
        Type = type;
        AgentID = agentID;
        MerchantNo = merchantNo;
    }
}
