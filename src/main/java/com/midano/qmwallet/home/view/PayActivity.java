/*
 * Collect-payment screen that acts as its own TongDao view. It loads the channels for the pay way
 * named by the TRANS_TYPE extra into a pull-to-refresh list, and pulling reloads that same list.
 * Tapping a channel checks that an amount was entered, then opens KuaiJieActivity with the amount
 * and the channel number.
 */
package com.midano.qmwallet.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.midano.qmwallet.activity.KuaiJieActivity;
import com.midano.qmwallet.bean.TongDaoOutBean;
import com.midano.qmwallet.mvp.base.BaseActivity;
import com.midano.qmwallet.mvp.contract.TongDaoContract;
import com.midano.qmwallet.mvp.model.TongDaoModel;
import com.midano.qmwallet.mvp.presenter.TongDaoPresenter;
import com.midano.qmwallet.utils.MResource;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款：输入金额，选择支付方式 "TRANS_TYPE"（K0 快捷）的一个通道，去填写收款人资料
 */
public class PayActivity extends BaseActivity implements TongDaoContract.View {
    private TongDaoPresenter mPresenter;
    private EditText mMoney;
    private PullToRefreshListView mListView;
    /**
     * Starts empty and is replaced whole by each successful load, so its indexes match the rows in
     * the current adapter.
     */
    private List<TongDaoOutBean.TongDao> mChannels = new ArrayList<>();

    @Override
    protected void initPresenters() {
        mPresenter = new TongDaoPresenter();
        mPresenter.attachVM(this, new TongDaoModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, which otherwise return
        // null.
        setContentView(obtainRootView());
        setTitle("快捷支付", "", true);
        mMoney = (EditText) findViewById(MResource.getIdByName(this, "id", "money"));
        mListView = (PullToRefreshListView) findViewById(MResource.getIdByName(this, "id", "listview"));
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadChannels();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions include header views added by the pull-to-refresh list. With one
                // header, tapping position 1 maps to channel index 0.
                chooseChannel(mChannels.get(position - mListView.getRefreshableView().getHeaderViewsCount()));
            }
        });
        loadChannels();
    }

    private void loadChannels() {
        // Reads TRANS_TYPE from the launching Intent on every load, so a refresh always asks for
        // the same pay way.
        mPresenter.getTongDao(getIntent().getStringExtra("TRANS_TYPE"), 1, mListView);
    }

    private void chooseChannel(TongDaoOutBean.TongDao channel) {
        String money = mMoney.getText().toString().trim();
        // The text is trimmed first, so an amount of only spaces counts as empty and shows the
        // prompt instead of navigating.
        if (TextUtils.isEmpty(money)) {
            showToast("请输入收款金额");
            return;
        }
        // The channel number travels as a string under NO, and the amount goes as the trimmed
        // text, unparsed.
        startActivity(new Intent(this, KuaiJieActivity.class).putExtra("money", money).putExtra("NO", "" + channel.getChannel()));
    }

    @Override
    public void getTongDaoSuccess(TongDaoOutBean tongDaoOutBean) {
        mChannels = tongDaoOutBean.getData();
        List<String> names = new ArrayList<>();
        for (TongDaoOutBean.TongDao channel : mChannels) {
            // Each row reads "name  费率 rate", and row order matches mChannels, which the click
            // handler relies on.
            names.add(channel.getName() + "  费率 " + channel.getRate());
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void weiXinWayReturn(String weiXinWayReturn) {
    }

    @Override
    public void zfbWayReturn(String zfbWayReturn) {
    }

    @Override
    public void kuaiJieReturn(String url, String type) {
    }

    @Override
    public View obtainRootView() {
        // Inflated without a parent; setContentView in onCreate attaches it.
        return LayoutInflater.from(this).inflate(MResource.getIdByName(this, "layout", "activity_pay"), null);
    }
}
