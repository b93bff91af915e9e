/*
 * Photo upload request: the merchant number, an integer slot telling which photo this is, and the
 * image already encoded as Base64.
 */
package com.midano.qmwallet.bean;

/**
 * 实名照片上传请求（1009），Type 为照片序号，ImageBuf 为 Base64 图片
 */
public class RealUpOnBean {
    private String MerchantNo;
    private int Type;
    private String ImageBuf;

    public RealUpOnBean(String merchantNo, int type, String imageBuf) {
        MerchantNo = merchantNo;
        Type = type;
        ImageBuf = imageBuf;
    }
}
