/*
 * Defines integer status codes for handle messages, covering request outcomes, counting, sending,
 * UI exit, update tips and download notifications, plus a brand name string. All are compile-time
 * constants, so callers inline the values and must be recompiled after a change.
 */
package com.midano.qmwallet.config;

/**
 * Handle通信状态标识
 */
public class HandleConfig
{
    public static final String brandName = "Vantor";     //品牌名称
    public static final int numer = 54685;


    //正常开始请求服务的handle状态
    public static final int SUCCESS = 1;
    //登录开始请求服务的handle状态
    public static final int SUCCESS2 = 2;
    public static final int FAIL = 2;
    public static final int EXCEPTION = 3;
    public static final int COUNTING = 4;
    public static final int SEND_SUCCESS = 5;
    public static final int SEND_FILE = 6;
    public static final int FAIL_check = 50;

    public static final int EXIT_UI = 11;
    public static final int TIP_UPDATE = 12;
    public static final int NOTIFICATION_DOWNLOAD = 13;
    public static final int NOTIFICATION_DOWNLOAD_FINISH = 14;
    public static final int HIDE = 15;

}
