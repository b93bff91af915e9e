/*
 * Robolectric tests of MainActivity's home tab against the seeded test server. They check that
 * pull-to-refresh reloads the merchant and that the notice dialog appears once per notice id. They
 * also check that banners fill the pager and its dots, that a newer version opens the update
 * dialog, that tiles treat guests and unverified and verified merchants differently, and that the
 * merchant's phone becomes the push alias. Tests edit server.store() before opening the screen so
 * the tab reads the edited data. Every opened MainActivity is destroyed after each test so no
 * banner thread outlives it.
 */
package com.midano.qmwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.midano.qmwallet.Other.view.LoginActivity;
import com.midano.qmwallet.activity.VideoTeachActivity;
import com.midano.qmwallet.config.APPConfig;
import com.midano.qmwallet.config.UrlConfig;
import com.midano.qmwallet.config.WholeConfig;
import com.midano.qmwallet.home.HomeVpAdapter;
import com.midano.qmwallet.home.MyMerchantsActivity;
import com.midano.qmwallet.home.UpgradeActivity;
import com.midano.qmwallet.mvp.view.Tab1View;
import com.midano.qmwallet.receiver.JGPush;
import com.midano.qmwallet.share.RWebActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeTabTest extends ServerTestBase {
    /**
     * Controllers of every MainActivity built by home(), kept so destroyHomes can close all of
     * them.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    /** The home tab starts the banner thread: destroy every MainActivity so it stops. */
    @After
    public void destroyHomes() {
        for (ActivityController<MainActivity> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private MainActivity home() {
        // setup() runs the activity through create, start and resume; settle() follows so the
        // tab's replies are in before the test looks.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        settle();
        // getNextStartedActivity removes what it returns, so this empty loop drains every activity
        // started while the screen opened.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // only what the test's clicks start counts
        }
        return c.get();
    }

    /**
     * Returns the live JsonObject inside the server store, so edits to it change what the server
     * answers next; null when no merchant has that number.
     */
    private JsonObject seedMerchant(String no) {
        for (com.google.gson.JsonElement m : server.store().getAsJsonArray("merchants")) {
            if (no.equals(m.getAsJsonObject().get("MerchantNo").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void pullDownRefreshesTheMerchantAndAFailureIsShown() throws Exception {
        login("13800000003", "123456");
        MainActivity home = home();
        PullToRefreshBase<?> scroll = home.findViewById(id("scollview"));
        // CheckState 2 set on the server must reach the logged-in bean after one pull, and
        // BaseFragment.bean must then be that same new object.
        seedMerchant("QM100003").addProperty("CheckState", 2);
        Pull.pull(scroll, true);
        assertEquals(2, WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState());
        assertEquals(WholeConfig.mLoginBean, BaseFragment.bean);
        assertFalse(scroll.isRefreshing());
        // Once the refresh ends, the header is back to its idle label from CommonUtils.initLabels,
        // and its subtitle carries the last-updated prefix.
        assertEquals("下拉刷新", ((TextView) scroll.findViewById(id("pull_to_refresh_text"))).getText().toString());
        assertTrue(((TextView) scroll.findViewById(id("pull_to_refresh_sub_text"))).getText().toString().startsWith("最后更新时间："));

        // Renaming the merchant on the server makes the next refresh fail: the server's message is
        // shown as a toast, refreshing still stops, and the old bean with QM100003 is kept.
        seedMerchant("QM100003").addProperty("MerchantNo", "QM199999");
        Pull.pull(scroll, true);
        assertEquals("商户不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(scroll.isRefreshing());
        assertEquals("QM100003", WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo());
    }

    @Test
    public void theLatestNoticeShowsOncePerId() {
        login("13800000002", "123456");
        home();
        // The first home() shows the stored notice. After reset, a second home() with the same
        // SMSPushID shows nothing, and changing the id to N2 makes the next home() show it again.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(server.store().getAsJsonObject("notice").get("MessContent").getAsString(),
                shadowOf(notice).getMessage().toString());
        ShadowAlertDialog.reset();
        home();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        server.store().getAsJsonObject("notice").addProperty("SMSPushID", "N2");
        home();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void bannersFillThePagerAndTheDotsFollowEveryPage() throws Exception {
        // The threads alive before the screen opens, recorded so the banner thread can be told
        // apart from the rest.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        JsonArray banners = server.store().getAsJsonArray("banners");
        for (int i = 0; i < 3; i++) {
            // Copying the first three banners brings the seeded list to six, matching the six dots
            // asserted below.
            banners.add(banners.get(i).deepCopy());
        }
        MainActivity home = home();
        ViewPager pager = home.findViewById(id("viewpager"));
        LinearLayout dots = home.findViewById(id("dot_layout"));
        assertTrue(pager.getAdapter() instanceof HomeVpAdapter);
        assertEquals(View.GONE, home.findViewById(id("tip_banner")).getVisibility());
        assertEquals(6, dots.getChildCount());
        for (int turn = 0; turn < 7; turn++) {
            // The expected dot is the page number modulo six, e.g. page 7 lights dot 1, and every
            // other dot must be disabled; seven steps cover going past the sixth page.
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            int lit = pager.getCurrentItem() % 6;
            for (int i = 0; i < dots.getChildCount(); i++) {
                assertEquals(i == lit, dots.getChildAt(i).isEnabled());
            }
        }
        List<Thread> banner = new ArrayList<>();
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            // A new thread whose stack shows an inner class of Tab1View counts as the banner
            // thread, and there must be exactly one.
            if (!before.contains(t.getKey()) && Arrays.toString(t.getValue()).contains(Tab1View.class.getName() + "$")) {
                banner.add(t.getKey());
            }
        }
        assertEquals(1, banner.size());
        // Destroying the screens must stop that thread within six seconds. opened is cleared so
        // @After does not destroy the same controllers again.
        destroyHomes();
        opened.clear();
        banner.get(0).join(6000);
        assertFalse(banner.get(0).isAlive());
    }

    @Test
    public void aNewerVersionOpensTheUpdateDialog() {
        JsonObject version = server.store().getAsJsonObject("version");
        // VersionNumber "2.0" must count as newer. UpdateType 1 gives the mandatory dialog, which
        // has no cancel button and cannot be cancelled; UpdateType 2, below, gives the optional
        // one.
        version.addProperty("VersionNumber", "2.0");
        version.addProperty("UpdateType", "1");
        home();
        Dialog mandatory = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, mandatory.findViewById(id("cancle")).getVisibility());
        assertFalse(shadowOf(mandatory).isCancelable());

        version.addProperty("UpdateType", "2");
        MainActivity home = home();
        Dialog optional = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, optional.findViewById(id("cancle")).getVisibility());
        TextView sure = optional.findViewById(id("sure"));
        sure.performClick();
        // The first click only asks for write storage. After the permission is granted, a second
        // click queues the download from the store's URL and changes the dialog text.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sure.performClick();
        DownloadManager dm = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(server.baseUrl() + "page/download.html", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        assertEquals("安装包下载中...", ((TextView) optional.findViewById(id("cotent"))).getText().toString());
        // Cancel closes the optional dialog without finishing the home screen.
        optional.findViewById(id("cancle")).performClick();
        assertFalse(optional.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void tilesAskAGuestToLogInAndAnUnverifiedMerchantToVerify() {
        // No login has happened here, so the user is a guest: the tile shows the login toast and
        // starts LoginActivity.
        MainActivity home = home();
        home.findViewById(id("merchant_layout")).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        login("13800000003", "123456");
        home = home();
        home.findViewById(id("merchant_layout")).performClick();
        // 13800000003 is unverified: the tile shows checkRealNanmeState's verify prompt and starts
        // nothing, while the video tile still opens its screen.
        assertEquals("您还未实名认证，请先到“我的”完成实名认证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(id("video_layout")).performClick();
        assertEquals(VideoTeachActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        login("13800000004", "123456");
        home().findViewById(id("update_layout")).performClick();
        // 13800000004 gets the blacklist message, which checkRealNanmeState gives only for state
        // 4.
        assertEquals("该用户是黑名单用户，请联系客服", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tilesOpenTheirScreensForAVerifiedMerchantAndHideWhenHidden() {
        login("13800000002", "123456");
        MainActivity home = home();
        home.findViewById(id("merchant_layout")).performClick();
        Intent merchants = shadowOf(home).getNextStartedActivity();
        assertEquals(MyMerchantsActivity.class.getName(), merchants.getComponent().getClassName());
        // A verified merchant's tiles pass data on: the merchant number to MyMerchantsActivity,
        // Level 1 to UpgradeActivity, and url plus title to RWebActivity.
        assertEquals("QM100002", merchants.getStringExtra("merchantNo"));
        home.findViewById(id("update_layout")).performClick();
        Intent upgrade = shadowOf(home).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals(1, upgrade.getIntExtra("Level", -1));
        home.findViewById(id("layout_apply_creditcard")).performClick();
        Intent card = shadowOf(home).getNextStartedActivity();
        assertEquals(RWebActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(UrlConfig.applyCardUrl, card.getStringExtra("url"));
        assertEquals("信用卡申请", card.getStringExtra("title"));

        // With ISHIDE on, a newly opened home tab must hide every section in the list.
        APPConfig.ISHIDE = true;
        home = home();
        for (String section : new String[]{"top_layout", "manager_layout", "business_layout", "fenrun_layout", "update_layout", "gn_layout_3"}) {
            assertEquals(section, View.GONE, home.findViewById(id(section)).getVisibility());
        }
    }

    @Test
    public void theMerchantsPhoneIsThePushAliasAndAGuestHasNone() {
        login("13800000002", "123456");
        home();
        // Opening the home tab after login sets the push alias to the phone and fills JGPush's
        // static name, phone and bean.
        assertEquals("13800000002", JPushInterface.alias);
        assertEquals("13800000002", JGPush.phone);
        assertEquals("李明", JGPush.name);
        assertEquals("QM100002", JGPush.bean.getUserData().getMerchant().getMerchantNo());

        // Clearing the bean makes the next home tab a guest's, and that clears the alias.
        WholeConfig.mLoginBean = null;
        home();
        assertNull(JPushInterface.alias);
        // The manifest must register JGPush for the JPush message action in this package.
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(JGPush.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryBroadcastReceivers(push, 0).get(0).activityInfo.name);
    }
}
