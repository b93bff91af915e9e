/*
 * One page of recommended merchants. It holds the total page count and total count as strings,
 * plus this page's rows as CustorOutBean.
 */
package com.midano.qmwallet.bean;

import java.util.List;

/**
 * 推荐商户的一页（1103 的 Data）
 */
public class CustomOutBean {
    private String PageCount;
    private String Count;
    private List<CustorOutBean> List;

    public String getPageCount() {
        return PageCount;
    }

    public String getCount() {
        return Count;
    }

    public List<CustorOutBean> getList() {
        return List;
    }
}
