/*
 * Covers quick payment and the shared web page screen. The quick-pay helpers chain the flow: the
 * pay list opens with the login bean and a transaction type, an amount is typed and a channel row
 * clicked. The resulting intent feeds the payee form, whose submit requests permissions and, once
 * they are answered, posts an order that the test reads back from the server store. The web tests
 * build RWebActivity with share or save extras and check what reaches the sharing library and the
 * media store.
 */
package com.midano.qmwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.midano.qmwallet.activity.KuaiJieActivity;
import com.midano.qmwallet.config.WholeConfig;
import com.midano.qmwallet.home.view.PayActivity;
import com.midano.qmwallet.share.RWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

public class QuickPayAndWebTest extends ServerTestBase {
    /**
     * These are the four permissions the payee form asks for together; the result arrays passed
     * back are sized to match.
     */
    private static final String[] NEEDED = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** Opens the 快捷 tile's page, enters the money and picks a channel's row. */
    private Intent chooseChannel(String money, int row) {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent()
                .putExtra("loginInfo", WholeConfig.mLoginBean).putExtra("TRANS_TYPE", "K0")).setup().get();
        settle();
        ListView list = ((PullToRefreshListView) pay.findViewById(id("listview"))).getRefreshableView();
        // Headers are counted rather than assumed, so row positions stay right. The store offers
        // exactly two channels.
        int headers = list.getHeaderViewsCount();
        assertEquals(2, list.getCount() - headers - list.getFooterViewsCount());
        assertTrue(list.getItemAtPosition(headers).toString().startsWith("快捷通道一"));
        type(pay, "money", money);
        // The row is a zero-based channel index, shifted past the headers.
        shadowOf(list).performItemClick(headers + row);
        // This is the channel page's intent, or null when validation stops the flow before any
        // page starts.
        return shadowOf(pay).getNextStartedActivity();
    }

    /** Fills the payee form of the channel's KuaiJieActivity and submits it. */
    private KuaiJieActivity submit(Intent channel, String card) {
        KuaiJieActivity activity = Robolectric.buildActivity(KuaiJieActivity.class, channel).setup().get();
        type(activity, "write_sk_phone", "13800000002");
        type(activity, "write_bank_number", card);
        activity.findViewById(id("submit")).performClick();
        settle();
        return activity;
    }

    @Test
    public void quickPayListsTheChannelsAndItsOrderOpensThePayPage() {
        login("13800000002", "123456");
        Intent channel = chooseChannel("100", 1);
        assertEquals(KuaiJieActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("100", channel.getStringExtra("money"));
        assertEquals("2", channel.getStringExtra("NO"));
        KuaiJieActivity activity = submit(channel, "6222020200000000002");
        assertEquals(111, shadowOf(activity).getLastRequestedPermission().requestCode);
        // An int[4] is all zeros, which is PERMISSION_GRANTED for each of the four, so the order
        // goes ahead.
        activity.onRequestPermissionsResult(111, NEEDED, new int[4]);
        settle();
        // The single stored order keeps the chosen channel under Form and the card under Pay.
        JsonObject order = server.store().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("2", order.getAsJsonObject("Form").get("channel").getAsString());
        assertEquals("6222020200000000002", order.getAsJsonObject("Pay").get("CardNo").getAsString());
        Intent web = shadowOf(activity).getNextStartedActivity();
        // The pay page URL is the server's quickpay path plus the generated order id.
        String url = server.baseUrl() + "quickpay/" + order.get("OrderId").getAsString();
        assertEquals(url, web.getStringExtra("url"));
        RWebActivity page = Robolectric.buildActivity(RWebActivity.class, web).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(id("webView"))).getLastLoadedUrl());
        // The page must not offer to save passwords typed into it.
        assertFalse(((WebView) page.findViewById(id("webView"))).getSettings().getSavePassword());
    }

    @Test
    public void quickPayRules() {
        login("13800000002", "123456");
        // An empty amount stops at the channel list with a toast, so no channel page starts.
        chooseChannel("", 0);
        assertEquals("请输入收款金额", ShadowToast.getTextOfLatestToast());
        // An 8-digit card fails the 12-digit minimum before any permission is requested.
        KuaiJieActivity shortCard = submit(chooseChannel("100", 0), "62220202");
        assertEquals("银行卡号最少为12位", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(shortCard).getLastRequestedPermission());

        // The channel is removed after it is chosen, and the permissions are granted beforehand.
        // Submit therefore skips the request and goes straight to the order call, which the server
        // rejects without storing an order.
        Intent gone = chooseChannel("100", 0);
        server.store().getAsJsonArray("channels").remove(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NEEDED);
        KuaiJieActivity granted = submit(gone, "6222020200000000002");
        assertEquals(null, shadowOf(granted).getLastRequestedPermission());
        assertEquals("支付通道不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().getAsJsonArray("orders").size());
    }

    private RWebActivity page(String extra) {
        // The extra named by the caller is set to 1 to turn on the share or save action; both
        // share extras are always passed.
        return Robolectric.buildActivity(RWebActivity.class, new Intent().putExtra("url", server.baseUrl() + "page/reg.html")
                .putExtra("title", "邀请注册").putExtra(extra, 1).putExtra("share_title", "钱包邀请")
                .putExtra("share_url", server.baseUrl() + "reg?no=QM100002")).setup().get();
    }

    @Test
    public void shareHandsTitleAndUrlToWechatOrMoments() {
        RWebActivity activity = page("share_type");
        activity.findViewById(id("share")).performClick();
        // The share button opens a popup. Its Wechat entry hands the share title and URL to
        // ShareSDK, whose static fields hold the last call, and then closes the popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id("share_weixin")).performClick();
        assertEquals(Wechat.NAME, ShareSDK.platform);
        assertEquals("钱包邀请", ShareSDK.title);
        assertEquals(server.baseUrl() + "reg?no=QM100002", ShareSDK.url);
        assertFalse(popup.isShowing());
        activity.findViewById(id("share")).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(id("share_friendcircle")).performClick();
        assertEquals(WechatMoments.NAME, ShareSDK.platform);
        // The moments share reports success with a toast.
        assertEquals("已分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveStoresThePagePictureOnceStorageIsGranted() {
        RWebActivity activity = page("save_type");
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // A stream registered at external images id 1 captures whatever the app writes to the row
        // its insert creates.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), picture);
        activity.findViewById(id("save")).performClick();
        // Save requests storage with code 3, and a denial must insert nothing.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        activity.onRequestPermissionsResult(3, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, resolver.getInsertStatements().size());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // Robolectric's WebView keeps a 0 x 0 frame; give it a device's.
        activity.findViewById(id("webView")).setRight(320);
        activity.findViewById(id("webView")).setBottom(400);
        // With a nonzero frame and storage granted, the page picture is inserted into external
        // images, its bytes reach the registered stream and a success toast shows.
        activity.onRequestPermissionsResult(3, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        assertTrue(picture.size() > 0);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
