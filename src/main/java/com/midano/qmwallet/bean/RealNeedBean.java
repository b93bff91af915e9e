/*
 * Serializable holder passed between screens during real-name setup. The constructor sets only the
 * uploaded image file names; the name, id, address and card fields have getters, but nothing in
 * this class assigns them.
 */
package com.midano.qmwallet.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 实名资料：照片上传后带到资料填写页，mImagName 为服务器保存的照片文件名
 */
public class RealNeedBean implements Serializable {
    private String IdName;
    private String IdNo;
    private String IdAdress;
    private String CardName;
    private String CardNo;
    private ArrayList<String> mImagName;

    public RealNeedBean(ArrayList<String> imagName) {
        mImagName = imagName;
    }

    public String getIdName() {
        return IdName;
    }

    public String getIdNo() {
        return IdNo;
    }

    public String getIdAdress() {
        return IdAdress;
    }

    public String getCardName() {
        return CardName;
    }

    public String getCardNo() {
        return CardNo;
    }

    public ArrayList<String> getmImagName() {
        return mImagName;
    }
}
