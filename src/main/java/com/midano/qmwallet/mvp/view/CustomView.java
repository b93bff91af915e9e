/*
 * Shows a pull-to-refresh list of the merchants under the logged-in merchant, ten rows per page,
 * with a header giving their count. obtainRootView inflates the layout and wires the list, then
 * loadData reads the login from WholeConfig and asks the presenter for page 1. Each pull down asks
 * again for page 1, and each pull up asks for the next page. Results come back through
 * getUserInfoSuccess, which updates the header, keeps mPageIndex within the reported page count
 * and appends rows to mListUse, the list the adapter was built on.
 */
package com.midano.qmwallet.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midano.qmwallet.Adapter.CustomAdapter;
import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.bean.CustomOutBean;
import com.midano.qmwallet.bean.CustorOutBean;
import com.midano.qmwallet.config.WholeConfig;
import com.midano.qmwallet.mvp.base.BaseView;
import com.midano.qmwallet.mvp.contract.CustomContract;
import com.midano.qmwallet.mvp.presenter.CustomPresenter;
import com.midano.qmwallet.utils.CommonUtils;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.ViewHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomView extends BaseView implements CustomContract.View{
    private CustomPresenter mPresenter;
    private View mView;
    private PullToRefreshListView mListView;
    private CustomAdapter mAdapter;
    private TextView mHead;
    /**
     * Set only by loadData; the refresh listeners read it, so until loadData has run every pull
     * just ends the refresh without a request.
     */
    private LoginInfoBean mBean;
    private List<CustomOutBean> mList = new ArrayList<>();
    private String mOrderId = "";
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Formatted as HH:mm:ss, for example 14:05:09, and stamped again on every pull before it is
     * handed to CommonUtils.initListView.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    private int mPageSize = 10;
    /**
     * One-based page being shown or requested; the pull-up listener advances it before its request
     * and getUserInfoSuccess moves it back when it passes mPageCount.
     */
    private int mPageIndex = 1;
    /**
     * Stays 0 until a response carries a non-empty page count.
     */
    private int mPageCount;
    /**
     * Backing list handed to CustomAdapter; later pages are appended to it, and it is cleared when
     * page 1 is loaded again.
     */
    private List<CustorOutBean> mListUse = new ArrayList<>();

    public CustomView(Context context) {
        super(context);
    }

    public void setPresenter(CustomPresenter presenter){
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "fragment_custom"), null);
            // initView must run first, because initData configures the list view that initView
            // looks up.
            initView();
            initData();
        return mView;
    }
    public void loadData(){
        mBean = WholeConfig.mLoginBean;
        // Every link of the login chain is checked; with no merchant number no request is made and
        // the header shows a count of 0, once the header exists.
        if(mBean != null && mBean.getUserData() != null && mBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(mBean.getUserData().getMerchant().getMerchantNo())){
            // The fourth argument 1 marks a first-page or pull-down load; the pull-up listener
            // sends 2 instead.
            mPresenter.getUserInfo(mBean.getUserData().getMerchant().getMerchantNo(),mPageIndex,mPageSize,1,mListView);
        }else{
            if(mHead != null){
                mHead.setText("你当前拥有："+"0"+"商户");
            }
        }
    }
    private void initView(){
        mListView = (PullToRefreshListView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listview"));
        mHead = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "head"));
    }
    private void initData(){
        CommonUtils.initListView(mListView, mLastUpdateTime);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts from page 1; the old rows are cleared only when that
                // page's response arrives.
                mPageIndex = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                // 下拉刷新
                CommonUtils.initListView(mListView, mLastUpdateTime);
                if(mBean == null || mBean.getUserData() == null || mBean.getUserData().getMerchant() == null || TextUtils.isEmpty(mBean.getUserData().getMerchant().getMerchantNo())){
                    mListView.onRefreshComplete();
                }else{
                    mPresenter.getUserInfo(mBean.getUserData().getMerchant().getMerchantNo(),mPageIndex,mPageSize,1,mListView);
                }
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before the request, so if the server reports fewer pages,
                // getUserInfoSuccess sets it back to the last page.
                mPageIndex = mPageIndex+1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);

                if(mBean == null || mBean.getUserData() == null || mBean.getUserData().getMerchant() == null || TextUtils.isEmpty(mBean.getUserData().getMerchant().getMerchantNo())){
                    mListView.onRefreshComplete();
                }else{
                    mPresenter.getUserInfo(mBean.getUserData().getMerchant().getMerchantNo(),mPageIndex,mPageSize,2,mListView);
                }
            }

        });
    }

    @Override
    public void getUserInfoSuccess(String PageCount, String Count, List<CustorOutBean> beanList, int type) {
        if(mHead != null && !TextUtils.isEmpty(Count)){
        mHead.setText("你当前拥有："+Count+"商户");
        }
        if(!TextUtils.isEmpty(PageCount)){
            // An empty count keeps the previous mPageCount; a non-numeric one makes
            // Integer.parseInt throw NumberFormatException.
            mPageCount = Integer.parseInt(PageCount);
        }
        if(mPageIndex == mPageCount){
            // Type 2 is what the pull-up listener sends, so the end notice appears only when
            // paging forward.
            if(2 == type){
                showToast("已经到底了");
            }
            if(mPageIndex == 1){
                mListUse.clear();
            }
        }else{
            if(mPageIndex>mPageCount){
                // A count of 0 is treated as one page, so an empty result for page 1 leaves
                // mPageIndex at 1 and returns before any row is cleared or added.
                if(mPageCount == 0){
                    mPageCount = 1;
                }
                mPageIndex = mPageCount;
                if(2 == type){
                    showToast("已经到底了");
                }
                return;
            }else{
                if(mPageIndex == 1){
                    // The no-data notice fires only for a type 1 load of page 1 that came back
                    // with no rows.
                    if(beanList.size() == 0 && 1 == type){
                        showToast("没有查询到相关信息");
                    }
                    mListUse.clear();
                }
            }
        }
        // The first response builds the adapter from this page alone; later responses append rows
        // only when the page has any.
        if(mAdapter == null){
            mListUse.clear();
            mListUse.addAll(beanList);
            mAdapter = new CustomAdapter(mContext,mListUse);
            mListView.setAdapter(mAdapter);
        }else{
            if(beanList != null && beanList.size()>0){
                for(CustorOutBean a : beanList){
                    mListUse.add(a);
                }
                mAdapter.setData(mListUse);
            }

        }
    }
}
