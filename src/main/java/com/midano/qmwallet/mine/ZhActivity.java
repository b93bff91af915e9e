/*
 * Lets the user pick a bank branch. onCreate wires the list's click handler, then getBranches
 * sends request type 1005 with the intent's "BankCode", "CityName" and "AeeaName" extras. When the
 * reply has nResul 1, its Data array is parsed into mBranches and the branch names fill the list.
 * A tap returns that branch's name and OPEN_STLNO through setResult and closes the screen. The
 * reply handler and the click handler share mBranches, so list positions and indices into
 * mBranches must stay in step.
 */
package com.midano.qmwallet.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.midano.qmwallet.friends.utils.ToastUtils;
import com.midano.qmwallet.mine.model.BranchBankBean;
import com.midano.qmwallet.mvp.base.BaseActivity;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.HttpCallback;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.OkHttpNew;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择开户支行：列出银行 "BankCode" 在城市 "CityName" 的支行（1005），返回所选支行的
 * "name" 和 "OPEN_STLNO"
 */
public class ZhActivity extends BaseActivity {
    private final Gson mGson = new Gson();
    /**
     * Replaced as a whole by each successful reply. The adapter's names are copied from it in the
     * same order, so a list position is also an index here.
     */
    private List<BranchBankBean> mBranches = new ArrayList<>();

    @Override
    protected void initPresenters() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_zh"));
        setTitle("选择支行", "", true);
        ListView listView = (ListView) findViewById(MResource.getIdByName(this, "id", "listview"));
        // The handler is set before the request goes out. It reads mBranches at click time, so it
        // always uses the latest reply.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BranchBankBean branch = mBranches.get(position);
                setResult(RESULT_OK, new Intent().putExtra("name", branch.getName()).putExtra("OPEN_STLNO", branch.getOPEN_STLNO()));
                finish();
            }
        });
        getBranches(listView);
    }

    private void getBranches(final ListView listView) {
        // This one timestamp feeds both TransKey (the MD5 of "1005" followed by the time) and
        // TrasnTimeSpan, so the two fields describe the same instant.
        long timeSpan = EncryptionHelper.getDate();
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1005");
        map.put("TransKey", EncryptionHelper.md5("1005" + timeSpan));
        map.put("TrasnTimeSpan", "" + timeSpan);
        Map<String, String> value = new ArrayMap<>();
        value.put("BankCode", getIntent().getStringExtra("BankCode"));
        value.put("CityName", getIntent().getStringExtra("CityName"));
        value.put("AeeaName", getIntent().getStringExtra("AeeaName"));
        OkHttpNew.get(this, map, mGson.toJson(value), new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                ToastUtils.showToast(ZhActivity.this, errmsg);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject reply = new JSONObject(response);
                    // getInt throws JSONException when nResul is missing or not numeric, which
                    // leads to the parse-failure toast. Any value other than 1 shows sMessage and
                    // leaves the current list as it is.
                    if (reply.getInt("nResul") != 1) {
                        ToastUtils.showToast(ZhActivity.this, reply.optString("sMessage"));
                        return;
                    }
                    // getString yields the Data value as text, whether it is an array or a string
                    // holding one. Gson then parses that text into branch beans using the
                    // TypeToken's element type.
                    mBranches = mGson.fromJson(reply.getString("Data"), new TypeToken<List<BranchBankBean>>() {
                    }.getType());
                    List<String> names = new ArrayList<>();
                    for (BranchBankBean branch : mBranches) {
                        names.add(branch.getName());
                    }
                    // The adapter is replaced on every successful reply. The toast below fires
                    // only when the parsed array had no entries.
                    listView.setAdapter(new ArrayAdapter<>(ZhActivity.this, android.R.layout.simple_list_item_1, names));
                    if (names.isEmpty()) {
                        ToastUtils.showToast(ZhActivity.this, "该城市没有此银行的支行");
                    }
                } catch (JSONException e) {
                    // Reached when the reply isn't JSON, or when nResul or Data is missing.
                    ToastUtils.showToast(ZhActivity.this, "数据解析失败");
                }
            }
        });
    }
}
