/*
 * Request body carrying only the agent id for the level upgrade query.
 */
package com.midano.qmwallet.bean;

/**
 * 升级等级请求（1061）
 */
public class AgendIdOnBean {
    private int AgentID;

    public AgendIdOnBean(int agentID) {
        AgentID = agentID;
    }
}
