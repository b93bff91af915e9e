/*
 * Steward level with a level value, name and price string. Because it is Serializable, any field
 * added here must be serializable too.
 */
package com.midano.qmwallet.bean;

import java.io.Serializable;

/**
 * 管家等级（1106 的 Data 列表项），开通管家时带到开通页
 */
public class ManagerOutBean implements Serializable {
    private int LevelValue;
    private String Name;
    private String Price;
}
