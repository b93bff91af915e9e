/*
 * Paged video request. Here page size and index are ints, unlike the string paging used by the
 * merchant request.
 */
package com.midano.qmwallet.bean;

/**
 * 视频课程分页请求（1059）
 */
public class VideoOnBean {
    private int PageSize;
    private int PageIndex;
    private int Type;
    private int AgentID;

    public VideoOnBean(int pageSize, int pageIndex, int type, int agentID) {
        PageSize = pageSize;
        PageIndex = pageIndex;
        Type = type;
        AgentID = agentID;
    }
}
