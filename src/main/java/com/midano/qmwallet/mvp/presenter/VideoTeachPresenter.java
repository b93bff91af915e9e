/*
 * Requests one page of teaching videos and passes the list, the page count and the caller's type
 * to the view, while Reply ends the list's pull-to-refresh.
 */
package com.midano.qmwallet.mvp.presenter;

import com.midano.qmwallet.bean.VideoOnBean;
import com.midano.qmwallet.bean.VideoTeachOutBean;
import com.midano.qmwallet.mvp.contract.VideoTeachContract;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoTeachPresenter extends VideoTeachContract.Presenter {
    /**
     * The view gets the page's videos, the page count and the type it passed (1 refresh, 2 more).
     */
    @Override
    public void getVideo(VideoOnBean videoOnBean, PullToRefreshListView pullToRefreshListView, final int type) {
        mModel.getVideo(videoOnBean, new Reply(pullToRefreshListView) {
            @Override
            protected void onData(JSONObject reply) throws JSONException {
                // Data is parsed as a VideoTeachOutBean, which carries both the list and the page
                // count.
                VideoTeachOutBean page = mGson.fromJson(reply.getString("Data"), VideoTeachOutBean.class);
                mView.getVideoSuccess(page.getList(), page.getPageCount(), type);
            }
        });
    }
}
