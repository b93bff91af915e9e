/*
 * Shows the video course screen by wiring a VideoTeachView to a VideoTeachPresenter and a
 * VideoTeachModel, then using the view's root as the whole content.
 */
package com.midano.qmwallet.activity;

import android.os.Bundle;

import com.midano.qmwallet.mvp.base.BaseActivity;
import com.midano.qmwallet.mvp.model.VideoTeachModel;
import com.midano.qmwallet.mvp.presenter.VideoTeachPresenter;
import com.midano.qmwallet.mvp.view.VideoTeachView;

/**
 * 视频课程
 */
public class VideoTeachActivity extends BaseActivity {
    private VideoTeachView mView;

    @Override
    protected void initPresenters() {
        mView = new VideoTeachView(this);
        VideoTeachPresenter presenter = new VideoTeachPresenter();
        presenter.attachVM(mView, new VideoTeachModel());
        mView.setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is read here, so initPresenters must already have run during super.onCreate; if it
        // has not, this line throws NullPointerException.
        setContentView(mView.obtainRootView());
        setTitle("视频课程", "", true);
    }
}
