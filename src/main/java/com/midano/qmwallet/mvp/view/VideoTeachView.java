/*
 * Shows a pull-to-refresh list of videos that VideoTeachPresenter fetches page by page.
 * obtainRootView inflates the layout, finds the list and at once requests page 1, so setPresenter
 * must be called before it or the request goes to a null presenter. Pulling down resets to page 1
 * and requests with type 1. Pulling up moves mPage forward and requests with type 2. The presenter
 * answers through getVideoSuccess, which replaces or extends mListUse, the one list the adapter is
 * built on.
 */
package com.midano.qmwallet.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.midano.qmwallet.Adapter.VideoTeachAdapter;
import com.midano.qmwallet.bean.VideoOnBean;
import com.midano.qmwallet.bean.VideoTeachOutBean;
import com.midano.qmwallet.config.APPConfig;
import com.midano.qmwallet.mvp.base.BaseView;
import com.midano.qmwallet.mvp.contract.VideoTeachContract;
import com.midano.qmwallet.mvp.presenter.VideoTeachPresenter;
import com.midano.qmwallet.utils.CommonUtils;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.ViewHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VideoTeachView extends BaseView implements VideoTeachContract.View {

    private VideoTeachPresenter mPresenter;
    private View                mView;
    private VideoTeachAdapter mAdapter;
    /**
     * Backing list for the adapter. It stays the same instance and is only cleared or appended in
     * place, so the adapter and this view always share it.
     */
    private ArrayList<VideoTeachOutBean.Video> mListUse = new ArrayList<>();

    private PullToRefreshListView mListView;
    /**
     * Page to request next, starting at 1. The pull-up listener raises it before asking, and
     * getVideoSuccess pulls it back if it goes past the last page.
     */
    private int mPage = 1;
    private int mPageSize = 30;
    /**
     * Total page count from the latest response, compared with mPage to find the last page.
     */
    private int mPageCount;

    private SimpleDateFormat dateFormat2;     // 获取当前系统时间
    private String lastUpdateTime;
    private LayoutInflater mInflater;

    public VideoTeachView(Context context) {
        super(context);
        dateFormat2 = new SimpleDateFormat("HH:mm:ss");
        // Last update time as HH:mm:ss, for example 14:05:09, handed to CommonUtils.initListView
        // with the list.
        lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(VideoTeachPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_video_teach"),null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = (PullToRefreshListView) ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "listview"));
    }

    private void initData() {
        //设置刷新模式
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        // Called before the first request, and again before every later request with a fresh time.
        CommonUtils.initListView(mListView, lastUpdateTime);
        // 创建请求参数
        VideoOnBean bean = new VideoOnBean(mPageSize, mPage, 0, APPConfig.AgentID);
        // 请求第一页数据
        mPresenter.getVideo(bean, mListView, 1);

        // Mode.BOTH enables both gestures. The last argument to getVideo (1 or 2) is the type that
        // getVideoSuccess branches on to replace or append.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // 下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                mPage = 1;
                lastUpdateTime = dateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView, lastUpdateTime);
                VideoOnBean bean = new VideoOnBean(mPageSize, mPage, 0, APPConfig.AgentID);
                mPresenter.getVideo(bean, mListView,1);
            }
            // 上拉加载下一页
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Raised before the request, so from page 2 this asks for page 3. If that is past
                // the page count, getVideoSuccess rolls it back.
                mPage++;
                lastUpdateTime = dateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView, lastUpdateTime);
                VideoOnBean bean = new VideoOnBean(mPageSize, mPage, 0, APPConfig.AgentID);
                mPresenter.getVideo(bean, mListView,2);
            }
        });

    }

    @Override
    public void getVideoSuccess(ArrayList<VideoTeachOutBean.Video> list, int pageCount, int type) {
        mPageCount = pageCount;
        // type 1 为刷新，无数据时提示；type 2 为加载更多，到达最后一页时提示
        if (type == 1) {
            mListUse.clear();
            // Null and empty lists both show the no-data message. The list has already been
            // cleared, so the refresh still empties the display.
            if ((list != null && list.size() == 0) || list == null) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
        } else if (type == 2) {
            // On exactly the last page the bottom notice is shown, but the items are still
            // appended below.
            if (mPage == mPageCount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
            } else if (mPage > mPageCount) {
                if (mPageCount == 0) {
                    mPageCount = 1;
                }
                mPage = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                return;
            }

        }
        // The first response builds the adapter over mListUse. Later responses append to the same
        // list and pass it again through setData. After a refresh the list was cleared above, so
        // appending leaves only the new page.
        if (mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            mAdapter = new VideoTeachAdapter(mContext, mListUse);
            mListView.setAdapter(mAdapter);
        } else {
            if (list != null && list.size() > 0) {

                for (VideoTeachOutBean.Video video:list) {
                    mListUse.add(video);
                }
            }
            mAdapter.setData(mListUse);
        }
    }
}
