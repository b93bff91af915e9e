/*
 * Gives every presenter its view, its model and a shared Gson, plus the Reply callback the
 * presenters use to unpack the common server envelope. A presenter method calls its model with a
 * new Reply. Reply's onSuccess parses the text, sends nResul 1 to the subclass's onData, and turns
 * everything else into a toast through mView.
 */
package com.midano.qmwallet.mvp.base;

import com.midano.qmwallet.utils.HttpCallback;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Joins a contract's view and model. The host builds the three, calls attachVM, then hands the
 * presenter to the view.
 */
public abstract class BasePresenter<V extends IBaseView, M extends BaseModel> {
    /**
     * Both are null until attachVM runs. Presenter methods use mModel and Reply uses mView, so
     * attachVM has to come before any request.
     */
    protected V mView;
    protected M mModel;
    /**
     * One instance per presenter, used by the inner Reply subclasses to turn Data into beans.
     */
    protected final Gson mGson = new Gson();

    public void attachVM(V view, M model) {
        mView = view;
        mModel = model;
    }

    /**
     * A server reply {"nResul":1|0,"sMessage":...,"Data":...}: onData gets it when nResul is 1;
     * otherwise, or on a failure, the view shows the message. The pull-to-refresh, if any, is
     * ended first.
     */
    protected abstract class Reply implements HttpCallback {
        /**
         * Null for requests that have no pull-to-refresh; refreshComplete checks for this.
         */
        private final PullToRefreshBase<?> mRefresh;

        protected Reply() {
            this(null);
        }

        protected Reply(PullToRefreshBase<?> refresh) {
            mRefresh = refresh;
        }

        protected abstract void onData(JSONObject reply) throws JSONException;

        @Override
        public void onFailure(String errmsg) {
            refreshComplete();
            mView.showToast(errmsg);
        }

        @Override
        public void onSuccess(String response) {
            // The refresh is ended before parsing, so the spinner stops even when parsing or
            // onData throws.
            refreshComplete();
            try {
                JSONObject reply = new JSONObject(response);
                // optInt gives 0 when nResul is missing or not a number, so such a reply is
                // treated as a failure. It also converts numeric strings, so {"nResul":"1"} still
                // counts as success.
                if (reply.optInt("nResul") == 1) {
                    onData(reply);
                } else {
                    mView.showToast(reply.optString("sMessage", "请求失败"));
                }
            } catch (JSONException e) {
                mView.showToast("数据解析失败");
            }
        }

        private void refreshComplete() {
            if (mRefresh != null) {
                mRefresh.onRefreshComplete();
            }
        }
    }
}
