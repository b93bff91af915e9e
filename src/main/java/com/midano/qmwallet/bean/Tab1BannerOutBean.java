/*
 * One home banner entry holding just its image URL.
 */
package com.midano.qmwallet.bean;

/**
 * 首页 banner（1057 的 Data 列表项）
 */
public class Tab1BannerOutBean {
    private String BannerUrl;

    public String getBannerUrl() {
        return BannerUrl;
    }
}
