/*
 * Request pairing a merchant number with the new avatar image, which the caller must already have
 * Base64-encoded.
 */
package com.midano.qmwallet.bean;

/**
 * 设置头像请求（1063），ImageBuf 为 Base64 图片
 */
public class ChangeHeadOnBean {
    private String MerchantNo;
    private String ImageBuf;

    public ChangeHeadOnBean(String merchantNo, String imageBuf) {
        MerchantNo = merchantNo;
        ImageBuf = imageBuf;
    }
}
