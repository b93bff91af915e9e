/*
 * Drives the merchant list, video course list and manager screens against the test server. Each
 * test logs in, opens a screen by clicking its home tile, and checks what the server's store
 * produces. The paging tests count adapter rows and use Pull to load the next page or refresh.
 * They also change the server store between pulls, which shows that a page past the end is asked
 * for again rather than skipped. The manager tests check whether the web page or the open-service
 * layout is shown for an account, and what the open button passes to the next screen.
 */
package com.midano.qmwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.midano.qmwallet.activity.ManagerActivity;
import com.midano.qmwallet.activity.ManagerOpenActivity;
import com.midano.qmwallet.activity.VideoTeachActivity;
import com.midano.qmwallet.home.MyMerchantsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MerchantsVideosManagerTest extends ServerTestBase {
    /** Clicks a home tile and starts the screen it opens; the home is destroyed (banner thread). */
    private static <T extends Activity> T openFromHome(String tile, Class<T> screen) {
        // The home screen is set up and settled so its tiles exist and its startup requests finish
        // before the click.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        home.get().findViewById(id(tile)).performClick();
        // A click can start more than one activity, so the loop drains the started-activity queue
        // until it reaches the requested screen; if that screen was never started, the queue runs
        // out and the loop fails with a NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!intent.getComponent().getClassName().equals(screen.getName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Home is taken down through pause and stop, so its lifecycle ends in order before the
        // target is built from the captured intent.
        home.pause().stop().destroy();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    private static int rows(PullToRefreshListView list) {
        // Assumes exactly one header and one footer, so an adapter count of 12 reports 10 rows.
        return list.getRefreshableView().getAdapter().getCount() - 2; // without header and footer
    }

    private static String row(PullToRefreshListView list, int position, String id) {
        ListView lv = list.getRefreshableView();
        // Data row 0 sits at adapter position 1, after the header. A fresh view is inflated with a
        // null convertView so no recycled content is read.
        View view = lv.getAdapter().getView(position + 1, null, lv);
        return ((TextView) view.findViewById(id(id))).getText().toString();
    }

    @Test
    public void myMerchantsPageByTenAndStopAtTheEnd() throws Exception {
        login("13800000002", "123456");
        MyMerchantsActivity activity = openFromHome("merchant_layout", MyMerchantsActivity.class);
        PullToRefreshListView list = activity.findViewById(id("listview"));
        // With 12 merchants under this login, the first page shows 10 while the header reports the
        // full total.
        assertEquals("你当前拥有：12商户", text(activity, "head"));
        assertEquals(10, rows(list));
        assertEquals("王芳", row(list, 0, "custor_name"));
        assertEquals("13900000011", row(list, 0, "custor_phone"));
        assertEquals("2018-04-01 10:00:00", row(list, 0, "custor_time"));
        assertEquals("代理商", row(list, 0, "custor_level"));

        // Pulling up asks for page 2, which holds only the last 2 merchants. That short page
        // brings the end-of-list toast and ends the refresh.
        Pull.pull(list, false);
        assertEquals(12, rows(list));
        assertEquals("胡斌", row(list, 11, "custor_name"));
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isRefreshing());

        ShadowToast.reset();
        Pull.pull(list, false); // page 3 is past the end: nothing added, back to page 2
        assertEquals(12, rows(list));
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
        // Nine more merchants under the same recommender make 21, so page 3 (entries 21 to 30) now
        // has exactly one. Seeing it proves the earlier empty page 3 was not counted as loaded.
        for (int i = 0; i < 9; i++) {
            server.store().getAsJsonArray("merchants").add(JsonParser.parseString("{\"MerchantNo\":\"QM2000" + i + "\",\"RecommendNo\":\"QM100002\"}"));
        }
        Pull.pull(list, false); // page 3 again, now holding the 21st
        assertEquals(13, rows(list));

        // Pulling down reloads from page 1, replacing all 13 rows with the first 10.
        Pull.pull(list, true);
        assertEquals(10, rows(list));
        assertFalse(list.isRefreshing());
    }

    @Test
    public void videoCoursesPageByThirtyAndStopAtTheEnd() throws Exception {
        login("13800000002", "123456");
        VideoTeachActivity activity = openFromHome("video_layout", VideoTeachActivity.class);
        PullToRefreshListView list = activity.findViewById(id("listview"));
        // Video pages hold 30 and the store starts with 35 courses, so page 2 brings 5 and the end
        // toast.
        assertEquals(30, rows(list));
        assertEquals("收款教程第01课", row(list, 0, "video_title"));

        Pull.pull(list, false);
        assertEquals(35, rows(list));
        assertEquals("收款教程第35课", row(list, 34, "video_title"));
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Pull.pull(list, false);
        assertEquals(35, rows(list));
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
        // Courses 36 to 61 raise the total to 61, so page 3 (entries 61 to 90) holds just one,
        // giving 36 rows.
        for (int i = 36; i <= 61; i++) {
            server.store().getAsJsonArray("videos").add(JsonParser.parseString("{\"Title\":\"第" + i + "课\",\"Image\":\"v.png\"}"));
        }
        Pull.pull(list, false); // page 3 again, now holding the 61st
        assertEquals(36, rows(list));

        Pull.pull(list, true);
        assertEquals(30, rows(list));
        // An empty videos array makes the refresh return nothing. That must clear the list and
        // show the no-data toast rather than keep the old 30.
        server.store().add("videos", new JsonArray());
        Pull.pull(list, true);
        assertEquals(0, rows(list));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isRefreshing());
    }

    @Test
    public void aManagerSeesThePageTheServerGivesForThePhone() {
        // For this account the screen shows the web view. It hides the open layout and loads the
        // manager page with the login phone as a query parameter.
        login("13800000001", "123456");
        ManagerActivity activity = openFromHome("guanjia_layout", ManagerActivity.class);
        WebView web = activity.findViewById(id("webview"));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, activity.findViewById(id("open_layout")).getVisibility());
        assertEquals(server.baseUrl() + "page/manager.html?phone=13800000001", shadowOf(web).getLastLoadedUrl());

        // A url extra replaces the computed page, and the activity loads it as given.
        Intent withUrl = new Intent(RuntimeEnvironment.getApplication(), ManagerActivity.class).putExtra("url", server.baseUrl() + "page/given.html");
        activity = Robolectric.buildActivity(ManagerActivity.class, withUrl).setup().get();
        settle();
        assertEquals(server.baseUrl() + "page/given.html", shadowOf((WebView) activity.findViewById(id("webview"))).getLastLoadedUrl());
    }

    @Test
    public void aMerchantWithoutTheServiceCanOpenItWithTheFirstLevel() {
        login("13800000002", "123456");
        ManagerActivity activity = openFromHome("guanjia_layout", ManagerActivity.class);
        // For account 13800000002 the open layout is shown instead of the web view.
        assertEquals(View.VISIBLE, activity.findViewById(id("open_layout")).getVisibility());
        assertEquals(View.GONE, activity.findViewById(id("webview")).getVisibility());
        activity.findViewById(id("btn_open")).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManagerOpenActivity.class.getName(), open.getComponent().getClassName());
        // The level bean is compared through its Gson form, which pins field names, their order
        // and values: level 1, its name and price 99.
        assertEquals("{\"LevelValue\":1,\"Name\":\"普通管家\",\"Price\":\"99\"}", new Gson().toJson(open.getSerializableExtra("bean")));
        assertEquals("开通管家服务后可管理名下商户和收益", open.getStringExtra("sMessages"));
        // A missing extra would read as the default 0, so 1 proves the type was passed.
        assertEquals(1, open.getIntExtra("type", 0));
    }
}
