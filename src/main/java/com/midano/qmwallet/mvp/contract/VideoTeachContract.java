/*
 * Groups the types for fetching video data described by a VideoOnBean. The model gets only the
 * bean and an HttpCallback, while the presenter also holds the list widget and an int type.
 */
package com.midano.qmwallet.mvp.contract;

import com.midano.qmwallet.bean.VideoOnBean;
import com.midano.qmwallet.bean.VideoTeachOutBean;
import com.midano.qmwallet.mvp.base.BaseModel;
import com.midano.qmwallet.mvp.base.BasePresenter;
import com.midano.qmwallet.mvp.base.IBaseView;
import com.midano.qmwallet.utils.HttpCallback;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public interface VideoTeachContract {
    abstract class Presenter extends BasePresenter<VideoTeachContract.View, VideoTeachContract.Model>{
        public abstract void getVideo(VideoOnBean videoOnBean, PullToRefreshListView pullToRefreshListView, int type);
    }
    interface View extends IBaseView {
        /**
         * Receives the Video list together with a previous tab position and an int type.
         */
        void getVideoSuccess(ArrayList<VideoTeachOutBean.Video> list, int preTabPosition, int type);
    }

    interface Model extends BaseModel{
        void getVideo(VideoOnBean videoOnBean, HttpCallback callback);
    }

}
