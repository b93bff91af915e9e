/*
 * Gson reads the reply's Data object into this: one UserData holding five groups (merchant,
 * business merchant, settlement bank branch, bank card, shareholder). Each group only holds parsed
 * values. Every class is Serializable, so the whole tree can be serialized as one object. Any
 * nested class that stops being Serializable breaks that. When a JSON key is absent, String and
 * object fields stay null and int fields stay 0. A missing CheckState therefore reads the same as
 * 0.
 */
package com.midano.qmwallet.Other.model;

import java.io.Serializable;

/**
 * 登录用户信息：登录和 1017 用户信息接口的 Data
 */
public class LoginInfoBean implements Serializable {
    /**
     * Field names are spelled exactly like the JSON keys because Gson matches by field name.
     * Renaming a field, including Bank_stlno or BuesinessMerchantInfo, leaves it null after
     * parsing.
     */
    private UserDataBean UserData;

    public UserDataBean getUserData() {
        return UserData;
    }

    /**
     * Each group is null when its key is missing from the reply. Callers that chain
     * getUserData().getMerchant() depend on both being present.
     */
    public static class UserDataBean implements Serializable {
        private MerchantBean Merchant;
        private BuesinessMerchantBean BuesinessMerchantInfo;
        private BankStlnoBean Bank_stlno;
        private BankInfoBean BankInfo;
        private ShareholderInfoBean ShareholderInfo;

        public MerchantBean getMerchant() {
            return Merchant;
        }

        public BuesinessMerchantBean getBuesinessMerchantInfo() {
            return BuesinessMerchantInfo;
        }

        public BankStlnoBean getBank_stlno() {
            return Bank_stlno;
        }

        public BankInfoBean getBankInfo() {
            return BankInfo;
        }

        public ShareholderInfoBean getShareholderInfo() {
            return ShareholderInfo;
        }
    }

    /**
     * 商户；CheckState 实名状态：0 未提交，1 审核中，2 通过，3/5 失败，4 黑名单
     */
    public static class MerchantBean implements Serializable {
        /**
         * An int here; LoginActivity stores it in preferences as a string.
         */
        private int ID;
        private String MerchantNo;
        private String Name;
        private String PhoneNumber;
        private String IDCardNo;
        private int CheckState;
        private int LevelValue;
        private int IsSupport;
        private String DetailAddress;
        private int Type;
        private String Province;
        private String City;
        private String HeadImage;
        private String RecommendNo;
        private String ReserveNumber;

        public int getID() {
            return ID;
        }

        public String getMerchantNo() {
            return MerchantNo;
        }

        public String getName() {
            return Name;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public String getIDCardNo() {
            return IDCardNo;
        }

        public int getCheckState() {
            return CheckState;
        }

        public int getLevelValue() {
            return LevelValue;
        }

        public int getIsSupport() {
            return IsSupport;
        }

        /**
         * The only setter in the tree. IsSupport is the one value that can change after parsing,
         * and the change lives only in this object.
         */
        public void setIsSupport(int isSupport) {
            IsSupport = isSupport;
        }

        public String getDetailAddress() {
            return DetailAddress;
        }

        public int getType() {
            return Type;
        }

        public String getProvince() {
            return Province;
        }

        public String getCity() {
            return City;
        }

        public String getHeadImage() {
            return HeadImage;
        }

        public String getRecommendNo() {
            return RecommendNo;
        }

        public String getReserveNumber() {
            return ReserveNumber;
        }
    }

    /**
     * 商家（色思）入驻信息；CheckSate 审核状态，IsRecharge 是否已缴会员费
     */
    public static class BuesinessMerchantBean implements Serializable {
        private String MerchantNo;
        /**
         * CheckSate is spelled like its JSON key. Renaming it would stop Gson from filling it.
         */
        private int CheckSate;
        private int IsRecharge;
        private String PaymentCode;
        private int LevelValue;

        public String getMerchantNo() {
            return MerchantNo;
        }

        public int getCheckSate() {
            return CheckSate;
        }

        public int getIsRecharge() {
            return IsRecharge;
        }

        public String getPaymentCode() {
            return PaymentCode;
        }

        public int getLevelValue() {
            return LevelValue;
        }
    }

    /**
     * 结算卡开户行
     */
    public static class BankStlnoBean implements Serializable {
        /**
         * The upper-case names match the server's keys exactly. Gson fills nothing whose name
         * differs.
         */
        private String BANK_CODE;
        private String OPEN_STLNO;
        private String PROV;
        private String CITY;
        private String BANK_NAME;
        private String BANK;

        public String getBANK_CODE() {
            return BANK_CODE;
        }

        public String getOPEN_STLNO() {
            return OPEN_STLNO;
        }

        public String getPROV() {
            return PROV;
        }

        public String getCITY() {
            return CITY;
        }

        public String getBANK_NAME() {
            return BANK_NAME;
        }

        public String getBANK() {
            return BANK;
        }
    }

    /**
     * Holds only the card number. Other card details are not parsed.
     */
    public static class BankInfoBean implements Serializable {
        private String CardNo;

        public String getCardNo() {
            return CardNo;
        }
    }

    /**
     * 直属股东
     */
    public static class ShareholderInfoBean implements Serializable {
        /**
         * The direct shareholder's name and phone number. Both are null if the reply has no
         * ShareholderInfo.
         */
        private String Name;
        private String PhoneNumber;

        public String getName() {
            return Name;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }
    }
}
