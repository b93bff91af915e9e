package com.midano.qmwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.config.WholeConfig;
import com.midano.qmwallet.home.BusinessUplevelActivity;
import com.midano.qmwallet.home.view.PayCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UpgradeTest extends ServerTestBase {

    /** Logs in and opens the upgrade page as the 代理 tile does, with the levels loaded. */
    private BusinessUplevelActivity open(String phone) {
        login(phone, "123456");
        return show();
    }

    /**
     * Passes the current login reply as the loginInfo extra, so login must come first or
     * mLoginBean must be set by hand.
     */
    private BusinessUplevelActivity show() {
        BusinessUplevelActivity activity = Robolectric.buildActivity(BusinessUplevelActivity.class,
                new Intent().putExtra("loginInfo", WholeConfig.mLoginBean)).setup().get();
        settle();
        return activity;
    }

    /** Turns to the page and returns its card's button. */
    private TextView button(BusinessUplevelActivity activity, int page) {
        ((ViewPager) activity.findViewById(id("viewpager"))).setCurrentItem(page);
        // Runs the page-change work, which updates the title and dots, before the card is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Assumes the pager's child index matches the page; this holds only while every page has
        // been created.
        return (TextView) ((ViewPager) activity.findViewById(id("viewpager"))).getChildAt(page).findViewById(id("vip_button"));
    }

    /**
     * Clicks option way in the latest payment dialog; the tests use 0 and 1.
     */
    private void pay(int way) {
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(options).clickOnItem(way);
        settle();
    }

    @Test
    public void levelsBecomeCardsAndAnUpgradeOrderOpensThePayCode() {
        BusinessUplevelActivity activity = open("13800000002");
        TextView card = button(activity, 0);
        View page = (View) card.getParent();
        // The first card shows the level's name, fee and rate.
        assertEquals("银牌会员", ((TextView) page.findViewById(id("vip_name"))).getText().toString());
        assertEquals("升级费用1000元，交易费率十万分之60", ((TextView) page.findViewById(id("vip_content"))).getText().toString());
        assertEquals("我要代理", card.getText().toString());
        card.performClick();
        pay(0);
        Intent code = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayCodeActivity.class.getName(), code.getComponent().getClassName());
        JsonObject order = server.store().getAsJsonArray("orders").get(0).getAsJsonObject();
        // The pay URL is the server base plus pay/ and the new order's id, and the money is the
        // 1000 fee.
        assertEquals(server.baseUrl() + "pay/" + order.get("OrderId").getAsString(), code.getStringExtra("url"));
        assertEquals("1000", code.getStringExtra("money"));
        assertEquals("Z0", order.getAsJsonObject("Form").get("type").getAsString());
        // The order carries level 6, the level of the first card, and the merchant's number.
        assertEquals("6", order.getAsJsonObject("Pay").get("Level").getAsString());
        assertEquals("QM100002", order.getAsJsonObject("Pay").get("MerchantNo").getAsString());
    }

    @Test
    public void refusedOrdersShowTheServersMessage() {
        BusinessUplevelActivity activity = open("13800000002");
        // The price is raised after the cards are built, so the app still sends 1000 and the
        // server refuses with its message.
        server.store().getAsJsonArray("levels").get(0).getAsJsonObject().addProperty("LevelStandard", 1200);
        button(activity, 0).performClick();
        pay(1);
        assertEquals("金额与升级费用不符", ShadowToast.getTextOfLatestToast());
        // With the merchant set to level 6, the server answers 无需升级. Neither refusal leaves an
        // order.
        server.store().getAsJsonArray("merchants").get(1).getAsJsonObject().addProperty("LevelValue", 6);
        button(activity, 0).performClick();
        pay(0);
        assertEquals("无需升级", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().getAsJsonArray("orders").size());
    }

    @Test
    public void gradeSevenOpensTheContactDialogAndAReachedCardCannotUpgrade() {
        // This merchant has already reached the first card's level, so that button reads 无需升级 and
        // is disabled.
        BusinessUplevelActivity activity = open("13800000001");
        TextView reached = button(activity, 0);
        assertEquals("无需升级", reached.getText().toString());
        assertFalse(reached.isEnabled());
        TextView gold = button(activity, 1);
        assertEquals("金牌会员", text(activity, "tv"));
        ViewGroup dots = (ViewGroup) activity.findViewById(id("dot_layout"));
        // Only the dot of the current page (1) is enabled.
        assertFalse(dots.getChildAt(0).isEnabled());
        assertTrue(dots.getChildAt(1).isEnabled());
        gold.performClick();
        AlertDialog contact = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("联系客服", shadowOf(contact).getTitle().toString());
        shadowOf(contact).clickOnItem(0);
        // The first call click only requests CALL_PHONE. After the permission is granted, the
        // second click starts the call.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(contact).clickOnItem(0);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(0, server.store().getAsJsonArray("orders").size());
    }

    @Test
    public void theLastCardLightsItsDotAndOrdersAtItsOwnPrice() {
        JsonArray levels = server.store().getAsJsonArray("levels");
        // Moves the first level to the end, so the card opened at page 2 is the last of three.
        levels.add(levels.remove(0));
        login("13900000012", "123456");
        // A reply without the ID card number, as the app reads it.
        JsonObject user = new Gson().toJsonTree(WholeConfig.mLoginBean).getAsJsonObject();
        user.getAsJsonObject("UserData").getAsJsonObject("Merchant").remove("IDCardNo");
        // Round-trips the login reply through Gson to drop IDCardNo; the order then sends an empty
        // idCardNo.
        WholeConfig.mLoginBean = new Gson().fromJson(user, LoginInfoBean.class);
        BusinessUplevelActivity activity = show();
        TextView silver = button(activity, 2);
        ViewGroup dots = (ViewGroup) activity.findViewById(id("dot_layout"));
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(2).isEnabled());
        silver.performClick();
        pay(1);
        // The order is placed at that card's own price, 1000.
        assertEquals("1000", shadowOf(activity).getNextStartedActivity().getStringExtra("money"));
        JsonObject order = server.store().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("", order.getAsJsonObject("Form").get("idCardNo").getAsString());
        levels.remove(0);
        levels.remove(0);
        // With one level left, logging in again shows a single card whose dot is enabled.
        dots = (ViewGroup) open("13900000012").findViewById(id("dot_layout"));
        assertTrue(dots.getChildAt(0).isEnabled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void payCodeDrawsAQrOfItsUrl() throws Exception {
        // Native graphics give the QR bitmap real pixels, which ZXing then reads back.
        String url = server.baseUrl() + "pay/42";
        PayCodeActivity activity = Robolectric.buildActivity(PayCodeActivity.class, new Intent()
                .putExtra("url", url).putExtra("title", "微信").putExtra("name", "收款方").putExtra("money", "1000")).setup().get();
        // The amount is shown with a ￥ prefix.
        assertEquals("￥1000", text(activity, "pay_money"));
        assertEquals("收款方", text(activity, "pay_name"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(id("qr_code"))).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // The decoded QR text must equal the URL passed in.
        assertEquals(url, new QRCodeReader().decode(image).getText());
    }
}
