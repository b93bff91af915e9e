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
     * This is a raw HashMap, so entries come out as Object and need casts.
     */
    public static HashMap mUrlMap;              //url地址
    public static String mPayNeed;              //支付需要
    public static String mManagerInfo;          //管家信息
    public static String mShowUpdate;          //更新提示
    public static LoginInfoBean mLoginBean;          //用户信息
}
