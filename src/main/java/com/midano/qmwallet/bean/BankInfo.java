/*
 * Bank list reply. Data holds Bank entries, each pairing a bank code with its display name, and
 * the getters return both unchanged.
 */
package com.midano.qmwallet.bean;

import java.util.ArrayList;

/**
 * 银行列表应答（1006）
 */
public class BankInfo {
    private ArrayList<Bank> Data;

    public ArrayList<Bank> getData() {
        return Data;
    }

    public static class Bank {
        private String BankCode;
        private String BankName;

        public String getBankcode() {
            return BankCode;
        }

        public String getBankname() {
            return BankName;
        }
    }
}
