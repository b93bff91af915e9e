/*
 * Request keyed only by agent id, reused by two different queries.
 */
package com.midano.qmwallet.bean;

/**
 * 按服务商查询的请求（1057 banner，1106 管家等级）
 */
public class ManagerConfigOnBean {
    private int AgentID;

    public ManagerConfigOnBean(int agentID) {
        AgentID = agentID;
    }
}
