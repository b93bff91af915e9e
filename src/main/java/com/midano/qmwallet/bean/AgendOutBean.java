/*
 * Reply to the upgrade query. It holds a result code, a message and the list of upgrade levels,
 * all read through getters with no setters.
 */
package com.midano.qmwallet.bean;

import com.midano.qmwallet.home.model.MemberInfoBean;

import java.util.ArrayList;

/**
 * 升级等级应答（1061）
 */
public class AgendOutBean {
    private int nResul;
    private String sMessage;
    private ArrayList<MemberInfoBean.DataBean.RecomMemberLevelBean> Data;

    public int getnResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public ArrayList<MemberInfoBean.DataBean.RecomMemberLevelBean> getData() {
        return Data;
    }
}
