/*
 * Mirrors the upgrade-level reply with setters, so callers can assemble it from parts: a result
 * code, a message, and a DataBean holding the level list, merchant count, recommended level and
 * trade amount. Only the code, the data and the list can be read back; the other values are
 * write-only here.
 */
package com.midano.qmwallet.home.model;

import java.util.ArrayList;

/**
 * 会员升级信息，由 1061 的应答组装
 */
public class MemberInfoBean {
    private int nResul;
    private String sMessage;
    private DataBean Data;

    public int getnResul() {
        return nResul;
    }

    public void setNResul(int nResul) {
        this.nResul = nResul;
    }

    public void setsMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public DataBean getDataBean() {
        return Data;
    }

    public void setDataBean(DataBean data) {
        Data = data;
    }

    /**
     * Each setter replaces its field with the object passed in; nothing is copied or merged.
     */
    public static class DataBean {
        private ArrayList<RecomMemberLevelBean> List;
        private int MerchantCount;
        private RecomMemberLevelBean RecomMemberLevel;
        private double TransMoney;

        public ArrayList<RecomMemberLevelBean> getList() {
            return List;
        }

        public void setList(ArrayList<RecomMemberLevelBean> list) {
            List = list;
        }

        public void setMerchantCount(int merchantCount) {
            MerchantCount = merchantCount;
        }

        public void setRecomMemberLevel(RecomMemberLevelBean recomMemberLevel) {
            RecomMemberLevel = recomMemberLevel;
        }

        public void setTransMoney(double transMoney) {
            TransMoney = transMoney;
        }

        /**
         * 一个升级等级：LevelStandard 为升级费用，Rate 为费率
         */
        public static class RecomMemberLevelBean {
            private int LevelValue;
            /**
             * A whole-number fee, while Rate is a double.
             */
            private int LevelStandard;
            private double Rate;
            private String Name;
            private int LevelType;

            public int getLevelValue() {
                return LevelValue;
            }

            public int getLevelStandard() {
                return LevelStandard;
            }

            public double getRate() {
                return Rate;
            }

            public String getName() {
                return Name;
            }

            public int getLevelType() {
                return LevelType;
            }
        }
    }
}
