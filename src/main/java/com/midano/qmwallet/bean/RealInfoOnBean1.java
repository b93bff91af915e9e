/*
 * Builds the real-name submission as one nested object: a settlement card block, a merchant
 * profile block and the list of photo file names that the upload step produced. Callers build the
 * two inner types first, then pass them together with the names to the outer constructor. Nothing
 * is validated or copied; each argument is stored as given.
 */
package com.midano.qmwallet.bean;

import java.util.ArrayList;

/**
 * 实名认证提交请求（1107）：结算卡、商户资料和已上传照片的文件名
 */
public class RealInfoOnBean1 {
    /**
     * The field and the nested type share the name BankInfo. Inside this class, BankInfo therefore
     * means the nested card type below, not the bank list reply class in the same package.
     */
    private BankInfo BankInfo;
    private MerchantInfo MerchantInfo;
    private ArrayList<String> ImagName;

    public RealInfoOnBean1(BankInfo bankInfo, MerchantInfo merchantInfo, ArrayList<String> imagName) {
        BankInfo = bankInfo;
        MerchantInfo = merchantInfo;
        ImagName = imagName;
    }

    public static class BankInfo {
        private String BranchName;
        private String BankCode;
        private String OpenStlno;
        private String CardNo;
        private String CityID;
        private String AccountName;
        private String ProvinceID;
        private String AccountType;

        /**
         * All eight arguments are strings assigned in order, so a misordered call still compiles;
         * check each call against this signature.
         */
        public BankInfo(String branchName, String bankCode, String openStlno, String cardNo, String cityID,
                        String accountName, String provinceID, String accountType) {
            BranchName = branchName;
            BankCode = bankCode;
            OpenStlno = openStlno;
            CardNo = cardNo;
            CityID = cityID;
            AccountName = accountName;
            ProvinceID = provinceID;
            AccountType = accountType;
        }
    }

    public static class MerchantInfo {
        private String CityID;
        private String DetailAddress;
        private String Email;
        private String IDCardNo;
        private String Name;
        private String LegalName;
        private String ReserveNumber;
        private String AreaID;
        private String ProvinceID;
        private String Type;
        private String ID;

        /**
         * Eleven string arguments, assigned in order with ID last. The same ordering caution
         * applies, since the compiler cannot catch a swap.
         */
        public MerchantInfo(String cityID, String detailAddress, String email, String idCardNo, String name,
                            String legalName, String reserveNumber, String areaID, String provinceID, String type,
                            String id) {
            CityID = cityID;
            DetailAddress = detailAddress;
            Email = email;
            IDCardNo = idCardNo;
            Name = name;
            LegalName = legalName;
            ReserveNumber = reserveNumber;
            AreaID = areaID;
            ProvinceID = provinceID;
            Type = type;
            ID = id;
        }
    }
}
