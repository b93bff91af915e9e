/*
 * Receives push broadcasts and only logs each one's action and extras, next to the merchant name
 * and phone held in static fields that other code fills.
 */
package com.midano.qmwallet.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.midano.qmwallet.Other.model.LoginInfoBean;

/**
 * 推送接收：首页把当前商户（别名为手机号）交给这里
 */
public class JGPush extends BroadcastReceiver {
    public static LoginInfoBean bean;
    public static String name;
    public static String phone;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("JGPush", "push " + intent.getAction() + " for " + name + " " + phone + ": " + intent.getExtras());
    }
}
