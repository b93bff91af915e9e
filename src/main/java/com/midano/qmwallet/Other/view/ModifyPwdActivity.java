/*
 * Adds nothing beyond passing its title text to the TitleActivity constructor.
 */
package com.midano.qmwallet.Other.view;

import com.midano.qmwallet.mvp.base.TitleActivity;

/**
 * 修改密码：目前只有标题栏
 */
public class ModifyPwdActivity extends TitleActivity {
    public ModifyPwdActivity() {
        super("修改密码");
    }
}
