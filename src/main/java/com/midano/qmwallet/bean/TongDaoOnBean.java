/*
 * Channel query request: the pay way name, an integer business code and the agent id.
 */
package com.midano.qmwallet.bean;

/**
 * 支付通道请求（1060）
 */
public class TongDaoOnBean {
    private String WayName;
    private int Business;
    private int AgentID;

    public TongDaoOnBean(String wayName, int business, int agentID) {
        WayName = wayName;
        Business = business;
        AgentID = agentID;
    }
}
