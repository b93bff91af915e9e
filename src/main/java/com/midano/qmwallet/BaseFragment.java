/*
 * Static slot for the logged-in user, shared by every tab fragment. LoginActivity assigns it in
 * the same statement as WholeConfig.mLoginBean.
 */
package com.midano.qmwallet;

import android.support.v4.app.Fragment;

import com.midano.qmwallet.Other.model.LoginInfoBean;

/**
 * Base of the tab fragments; bean is the logged-in user, kept beside WholeConfig.mLoginBean.
 */
public class BaseFragment extends Fragment {
    public static LoginInfoBean bean;
}
