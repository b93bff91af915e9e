package com.midano.qmwallet.mine.model;

/**
 * 银行汇总信息；IBankInfoView 的回调类型，尚无接口返回它
 */
public class BlankBean {
}
