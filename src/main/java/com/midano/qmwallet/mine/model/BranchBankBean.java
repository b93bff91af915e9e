/*
 * Holds one branch. Gson fills it from the Data array by the exact field names Name and
 * OPEN_STLNO.
 */
package com.midano.qmwallet.mine.model;

/**
 * 一个支行（支行列表的 Data 列表项）
 */
public class BranchBankBean {
    private String Name;
    private String OPEN_STLNO;

    public String getName() {
        return Name;
    }

    public String getOPEN_STLNO() {
        return OPEN_STLNO;
    }
}
