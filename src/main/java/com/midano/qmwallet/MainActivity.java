/*
 * Hosts the two main tabs in one Activity. The home tab is a plain MVP view added straight into a
 * FrameLayout. The mine tab is a fragment added hidden at start. Switching tabs only toggles
 * visibility, so neither tab is rebuilt and both keep their state. Because Tab1View is not a
 * fragment, this Activity forwards lifecycle calls to it. It also passes MineFragment's permission
 * answers on to it.
 */
package com.midano.qmwallet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.midano.qmwallet.fragment.MineFragment;
import com.midano.qmwallet.mvp.base.BaseActivity;
import com.midano.qmwallet.mvp.model.Tab1Model;
import com.midano.qmwallet.mvp.presenter.Tab1Presenter;
import com.midano.qmwallet.mvp.view.Tab1View;
import com.midano.qmwallet.utils.MResource;

/**
 * 主界面：首页（Tab1View）和我的（MineFragment）两个标签，游客也可进入
 */
public class MainActivity extends BaseActivity {
    private Tab1View mTab1View;
    private MineFragment mMineFragment;
    private View mHomeContent;

    @Override
    protected void initPresenters() {
        // onCreate and the lifecycle forwards below all use mTab1View, so it must exist before
        // they run.
        mTab1View = new Tab1View(this);
        Tab1Presenter presenter = new Tab1Presenter();
        // The presenter is attached to both view and model before the view receives it. Presenter
        // calls made from the view therefore find a model already in place.
        presenter.attachVM(mTab1View, new Tab1Model());
        mTab1View.setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_main"));
        mHomeContent = findViewById(MResource.getIdByName(this, "id", "home_content"));
        ((FrameLayout) mHomeContent).addView(mTab1View.obtainRootView());
        mMineFragment = new MineFragment();
        // Added and hidden in a single transaction, so the mine tab never shows at startup. Later
        // clicks only show or hide this same instance.
        getSupportFragmentManager().beginTransaction()
                .add(MResource.getIdByName(this, "id", "mine_content"), mMineFragment)
                .hide(mMineFragment)
                .commit();
        findViewById(MResource.getIdByName(this, "id", "tab_home")).setOnClickListener(this);
        findViewById(MResource.getIdByName(this, "id", "tab_mine")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A click on tab_home shows home_content and hides MineFragment. Any other view routed
        // here does the opposite.
        boolean home = v.getId() == MResource.getIdByName(this, "id", "tab_home");
        mHomeContent.setVisibility(home ? View.VISIBLE : View.GONE);
        if (home) {
            getSupportFragmentManager().beginTransaction().hide(mMineFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(mMineFragment).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tab1View does not receive lifecycle calls on its own, so onStart, onResume and onDestroy
        // are passed on by hand.
        mTab1View.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTab1View.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTab1View.onDestroy();
    }

    /**
     * The camera (100) and gallery (200) permissions that MineView asks for on this Activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // MineView asks for permissions through this Activity, so the answers arrive here rather
        // than in the fragment. Only codes 100 and 200 are handed on; any other code stops here.
        if (requestCode == 100 || requestCode == 200) {
            mMineFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
