/*
 * Paged request for recommended merchants. The page number and page size travel as strings,
 * exactly as passed in.
 */
package com.midano.qmwallet.bean;

/**
 * 推荐商户分页请求（1103）
 */
public class CustomOnBean {
    private String MerchantNo;
    private String CurPage;
    private String PageSize;

    public CustomOnBean(String merchantNo, String curPage, String pageSize) {
        MerchantNo = merchantNo;
        CurPage = curPage;
        PageSize = pageSize;
    }
}
