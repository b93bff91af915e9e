/*
 * Version check request holding the device type, the app's version string, the agent id and a URL
 * version, all fixed at construction with no getters.
 */
package com.midano.qmwallet.bean;

/**
 * 版本检查请求（1022），DeviceType 2 为安卓
 */
public class CheckVersionOnBean {
    private int DeviceType;
    private String VersionNumber;
    private int AgentID;
    private String UrlVersion;

    public CheckVersionOnBean(int deviceType, String versionNumber, int agentID, String urlVersion) {
        DeviceType = deviceType;
        VersionNumber = versionNumber;
        AgentID = agentID;
        UrlVersion = urlVersion;
    }
}
