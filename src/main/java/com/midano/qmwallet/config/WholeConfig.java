package com.midano.qmwallet.config;

import com.midano.qmwallet.Other.model.LoginInfoBean;

import java.util.HashMap;

/**
 * 基本全局参数
 */
public class WholeConfig {
    public static int mScreenWidth;
    public static int mScreenHigth;
    /**
     * Request code to URL, from the version check's UrlData; "0925" is the order URL.
     */
    public static HashMap<String, String> mUrlMap;              //url地址
    public static String mPayNeed;              //支付需要
    public static String mManagerInfo;          //管家信息
    public static String mShowUpdate;          //更新提示
    public static LoginInfoBean mLoginBean;          //用户信息
}
