/*
 * Process-wide mutable settings kept in static fields. They hold Java defaults, 0 and false, until
 * something assigns them.
 */
package com.midano.qmwallet.config;

/**
 * 应用配置：App.onCreate 从字符串资源填入代理商号，版本检查决定是否隐藏部分功能
 */
public class APPConfig {
    public static int AgentID;             //服务商代码
    public static int BusinessAgentID;     //业务端代理商代码
    public static boolean ISHIDE;          //审核版本隐藏功能
}
