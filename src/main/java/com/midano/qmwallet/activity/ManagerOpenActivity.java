/*
 * Adds nothing to TitleActivity except the fixed title its constructor passes up.
 */
package com.midano.qmwallet.activity;

import com.midano.qmwallet.mvp.base.TitleActivity;

/**
 * 开通管家：目前只有标题栏
 */
public class ManagerOpenActivity extends TitleActivity {
    public ManagerOpenActivity() {
        super("开通管家");
    }
}
