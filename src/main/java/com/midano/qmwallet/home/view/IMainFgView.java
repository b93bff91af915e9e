/*
 * Callbacks receiving each pay kind's raw order reply, with one method per kind.
 */
package com.midano.qmwallet.home.view;

/**
 * Receives the raw reply of an upgrade order: {"code":"00"|...,"pay_url":...,"msg":...}.
 */
public interface IMainFgView {
    void getWXInfo(String info);

    void getZFBInfo(String info);

    void getKJInfo(String info);
}
