/*
 * Channel list reply. Each TongDao carries the integer channel number, which PayActivity passes on
 * as the NO extra, a display name and a rate kept as a string.
 */
package com.midano.qmwallet.bean;

import java.util.ArrayList;

/**
 * 支付通道应答（1060）
 */
public class TongDaoOutBean {
    private ArrayList<TongDao> Data;

    public ArrayList<TongDao> getData() {
        return Data;
    }

    public static class TongDao {
        private int Channel;
        private String Name;
        private String Rate;

        public int getChannel() {
            return Channel;
        }

        public String getName() {
            return Name;
        }

        public String getRate() {
            return Rate;
        }
    }
}
