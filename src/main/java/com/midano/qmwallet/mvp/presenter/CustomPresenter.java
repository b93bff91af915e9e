/*
 * Fetches one page of user entries for an account through the model. It passes the page count, the
 * total count, the list and the caller's state to the view, while Reply ends the list's
 * pull-to-refresh.
 */
package com.midano.qmwallet.mvp.presenter;

import com.midano.qmwallet.bean.CustomOutBean;
import com.midano.qmwallet.mvp.contract.CustomContract;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomPresenter extends CustomContract.Presenter {
    /**
     * The model sends its third argument as the page size; mState (1 refresh, 2 more) comes back
     * with the page.
     */
    @Override
    public void getUserInfo(String mAccout, int mPageIndex, int mPageSize, final int mState, PullToRefreshListView mListView) {
        // mState is final so the anonymous Reply can pass it unchanged to the view when the page
        // arrives.
        mModel.getUserInfo(mAccout, mPageIndex, mPageSize, new Reply(mListView) {
            @Override
            protected void onData(JSONObject reply) throws JSONException {
                // Only Data is parsed; it is read as a CustomOutBean that carries both the counts
                // and the list.
                CustomOutBean page = mGson.fromJson(reply.getString("Data"), CustomOutBean.class);
                mView.getUserInfoSuccess(page.getPageCount(), page.getCount(), page.getList(), mState);
            }
        });
    }
}
