package com.midano.qmwallet;

import static com.midano.qmwallet.MineTabTest.answer;
import static com.midano.qmwallet.MineTabTest.galleryImage;
import static com.midano.qmwallet.MineTabTest.merchant;
import static com.midano.qmwallet.MineTabTest.mineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midano.qmwallet.activity.RealName2Activity;
import com.midano.qmwallet.activity.RealNameTxtActivity;
import com.midano.qmwallet.bean.RealNeedBean;
import com.midano.qmwallet.mine.ZhActivity;
import com.midano.qmwallet.myview.kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealNameTest extends ServerTestBase {

    /** The details form (type 2) for the logged-in merchant, with the photo names it was handed. */
    private static RealNameTxtActivity form(String... photos) {
        // Type 2 is the editable form that the photo screen opens. With no photo names, the bean
        // gets an empty list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealNameTxtActivity.class)
                .putExtra("type", 2).putExtra("data", new RealNeedBean(new ArrayList<>(Arrays.asList(photos))));
        RealNameTxtActivity form = Robolectric.buildActivity(RealNameTxtActivity.class, intent).setup().get();
        // Waits for the form's start-up requests, so fields and pickers are filled before the test
        // uses them.
        settle();
        return form;
    }

    private static PopupWindow popup() {
        // Returns the application's most recently shown popup, so call it right after the click
        // that opens one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static WheelView wheel(PopupWindow popup, String id) {
        return (WheelView) popup.getContentView().findViewById(id(id));
    }

    /**
     * Picks the bank at the given wheel index; index 1 gives 中国建设银行. It also checks that the form
     * is dimmed to alpha 0.7 while the popup shows and restored to 1 after the confirm button is
     * pressed.
     */
    private static void pickBank(Activity form, int index) {
        form.findViewById(id("yh_layout")).performClick();
        // Unlike pickAddress, this drains the looper and any running requests before the popup is
        // read.
        settle();
        PopupWindow popup = popup();
        assertEquals(0.7f, form.getWindow().getAttributes().alpha, 0);
        // The bank wheel uses the same id as the address popup's city wheel.
        wheel(popup, "wv_address_city").setValue(index);
        popup.getContentView().findViewById(id("btn_myinfo_sure")).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1f, form.getWindow().getAttributes().alpha, 0);
    }

    /**
     * Picks a city and then an area. City 1 with area 1 shows 广东省深圳市南山区, and 0 with 0 is submitted
     * as City 4401.
     */
    private static void pickAddress(Activity form, int city, int area) {
        form.findViewById(id("bank_adress_layout")).performClick();
        PopupWindow popup = popup();
        wheel(popup, "wv_address_city").setValue(city);
        wheel(popup, "wv_address_area").setValue(area);
        popup.getContentView().findViewById(id("btn_myinfo_sure")).performClick();
    }

    /** Opens the branch list and picks a branch; returns the branch list it showed. */
    private static ZhActivity pickBranch(Activity form, int index) {
        // The form starts ZhActivity for request code 1, and Robolectric does not run it. The test
        // builds it from the started intent, clicks a row, and hands its result back to the form
        // by hand.
        form.findViewById(id("bank_two_layout")).performClick();
        ShadowActivity.IntentForResult open = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(1, open.requestCode);
        ZhActivity zh = Robolectric.buildActivity(ZhActivity.class, open.intent).setup().get();
        settle();
        ((ListView) zh.findViewById(id("listview"))).performItemClick(null, index, index);
        assertTrue(zh.isFinishing());
        shadowOf(form).receiveResult(open.intent, shadowOf(zh).getResultCode(), shadowOf(zh).getResultIntent());
        return zh;
    }

    /**
     * Only the text fields are set; the street address is always the same fixed value.
     */
    private static void fill(Activity form, String name, String idNo, String card, String phone) {
        type(form, "name", name);
        type(form, "card_no", idNo);
        type(form, "card_adress", "天河区天河路100号");
        type(form, "bank_no", card);
        type(form, "phone", phone);
    }

    @Test
    public void photosUploadAndReachTheFormAsImageNames() throws Exception {
        MainActivity main = mineTab("13800000003");
        main.findViewById(id("layout_main_approve")).performClick();
        ShadowActivity.IntentForResult start = shadowOf(main).getNextStartedActivityForResult();
        RealName2Activity photos = Robolectric.buildActivity(RealName2Activity.class, start.intent).setup().get();
        // Covers the three photo slots, photo_1 to photo_3, each with its own gallery image.
        for (int type = 1; type <= 3; type++) {
            Uri image = galleryImage(900 + type);
            photos.findViewById(id("photo_" + type)).performClick();
            ShadowDialog.getLatestDialog().findViewById(id("choose")).performClick();
            // The permission request is answered only on the first pick; once granted, the later
            // picks go straight to the gallery.
            if (type == 1) {
                answer(photos, PackageManager.PERMISSION_GRANTED);
            }
            ShadowActivity.IntentForResult pick = shadowOf(photos).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            // Returns the image as if it were chosen in the gallery, and settle waits for its
            // upload to finish.
            shadowOf(photos).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
            settle();
        }
        photos.findViewById(id("next")).performClick();
        Intent next = shadowOf(photos).getNextStartedActivity();
        assertEquals(RealNameTxtActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        // The store must hold three photo records tagged with this merchant. Their names, in
        // stored order, must be the same list the form receives.
        JsonArray stored = server.store().getAsJsonArray("photos");
        ArrayList<String> names = new ArrayList<>();
        for (JsonElement photo : stored) {
            assertEquals("QM100003", photo.getAsJsonObject().get("MerchantNo").getAsString());
            names.add(photo.getAsJsonObject().get("Name").getAsString());
        }
        assertEquals(3, names.size());
        assertEquals(names, ((RealNeedBean) next.getSerializableExtra("data")).getmImagName());

        // once the merchant is back on the mine tab (1000), the user is reloaded
        merchant("QM100003").addProperty("CheckState", 1);
        // A cancelled result for the original request is enough to make the mine tab reload the
        // user; CheckState 1 shows as 审核中.
        shadowOf(main).receiveResult(start.intent, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals("审核中", text(main, "sh_state"));
    }

    @Test
    public void theFormRefusesBadFieldsInOrder() {
        login("13800000003", "123456");
        RealNameTxtActivity form = form();
        // Each row gives name, ID number, card, phone and the expected toast. Row 2 hits the bank
        // check before the 15-digit card is checked. Once a bank is picked, row 3 fails on card
        // length. Row 4 fails on its 10-digit phone, row 5 on the missing address, and row 6 on
        // the missing branch. This proves the checks run in that order.
        String[][] steps = {
                {"", "44010619900101123", "6222020200000000", "1380000000", "收款人姓名不能为空"},
                {"王五", "44010619900101123", "6222020200000000", "1380000000", "收款人身份证不正确"},
                {"王五", "440106199001011234", "622202020000000", "1380000000", "请选择所属银行"},
                {"王五", "440106199001011234", "622202020000000", "1380000000", "银行卡号最少为16位"},
                {"王五", "440106199001011234", "6222020200000000", "1380000000", "预留手机不正确"},
                {"王五", "440106199001011234", "6222020200000000", "13800000003", "请选择开户地址"},
                {"王五", "440106199001011234", "6222020200000000", "13800000003", "请选择所属支行"}};
        for (int i = 0; i < steps.length; i++) {
            String[] step = steps[i];
            // The bank and address are picked just before rows 3 and 6, and the choices stay in
            // place for the rows after them.
            if (i == 3) {
                pickBank(form, 0);
            } else if (i == 6) {
                pickAddress(form, 0, 0);
            }
            fill(form, step[0], step[1], step[2], step[3]);
            form.findViewById(id("btn")).performClick();
            settle();
            assertEquals(step[4], ShadowToast.getTextOfLatestToast());
        }
        // No submission reached the server, so CheckState is still 0.
        assertEquals(0, merchant("QM100003").get("CheckState").getAsInt());
    }

    @Test
    public void bankAddressAndBranchPickersFillTheForm() {
        login("13800000003", "123456");
        RealNameTxtActivity form = form();
        // The branch picker shows a toast instead of opening while no bank is chosen, and again
        // while no address is chosen.
        form.findViewById(id("bank_two_layout")).performClick();
        assertEquals("请选择所属银行", ShadowToast.getTextOfLatestToast());
        pickBank(form, 1);
        assertEquals("中国建设银行", text(form, "bank_txt"));
        form.findViewById(id("bank_two_layout")).performClick();
        assertEquals("请选择开户地址", ShadowToast.getTextOfLatestToast());

        pickAddress(form, 1, 1);
        assertEquals("广东省深圳市南山区", text(form, "bank_adress_txt"));
        form.findViewById(id("bank_adress_layout")).performClick(); // opens where it was left
        // The city wheel reopens on the item picked before.
        assertEquals(1, wheel(popup(), "wv_address_city").getCurrentItem());
        popup().getContentView().findViewById(id("btn_myinfo_cancel")).performClick();

        ZhActivity zh = pickBranch(form, 0);
        assertEquals("CCB", zh.getIntent().getStringExtra("BankCode"));
        assertEquals("深圳市", zh.getIntent().getStringExtra("CityName"));
        assertEquals(1, ((ListView) zh.findViewById(id("listview"))).getAdapter().getCount());
        assertEquals("中国建设银行深圳南山支行", text(form, "bank_two_txt"));
    }

    @Test
    public void aGoodFormIsSubmittedAndWaitsForReview() {
        login("13800000003", "123456");
        JsonArray photos = server.store().getAsJsonArray("photos");
        // Seeds the store with the photo record whose name the form is handed.
        photos.add(JsonParser.parseString("{Name:'real_QM100003_1_aa.jpg',MerchantNo:'QM100003',Type:1}"));
        RealNameTxtActivity form = form("real_QM100003_1_aa.jpg");
        // A 19-digit card passes the 16-digit minimum.
        fill(form, "王五", "440106199001011234", "6222020200000000123", "13800000003");
        pickBank(form, 0);
        pickAddress(form, 0, 0);
        pickBranch(form, 1);
        form.findViewById(id("btn")).performClick();
        settle();
        JsonObject m = merchant("QM100003");
        // CheckState 1 means waiting for review. City and the branch's OPEN_STLNO come from
        // address (0,0) and branch row 1.
        assertEquals(1, m.get("CheckState").getAsInt());
        assertEquals("王五", m.get("Name").getAsString());
        assertEquals("440106199001011234", m.get("IDCardNo").getAsString());
        assertEquals("4401", m.get("City").getAsString());
        assertEquals("102581000012", m.getAsJsonObject("Bank_stlno").get("OPEN_STLNO").getAsString());
        assertEquals("6222020200000000123", m.getAsJsonObject("BankInfo").get("CardNo").getAsString());

        // Pressing the success dialog's sure button sends the user to MainActivity and finishes
        // the form.
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("实名认证提交成功", ((TextView) done.findViewById(id("cotent"))).getText().toString());
        done.findViewById(id("sure")).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aBlacklistedMerchantIsSentBack() {
        login("13800000004", "123456");
        RealNameTxtActivity form = form();
        fill(form, "赵强", "440106198504041234", "6222020200000000123", "13800000004");
        pickBank(form, 0);
        pickAddress(form, 0, 0);
        pickBranch(form, 0);
        form.findViewById(id("btn")).performClick();
        // The seed data blacklists this merchant, so submitting shows the toast, goes back to
        // MainActivity and leaves CheckState at 4.
        assertEquals("该用户是黑名单用户，请联系客服", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, merchant("QM100004").get("CheckState").getAsInt());
    }

    @Test
    public void aVerifiedMerchantSeesTheDataReadOnly() {
        MainActivity main = mineTab("13800000002");
        main.findViewById(id("layout_main_approve")).performClick();
        // For a verified merchant the approve tile starts type 1 directly, not for a result.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("type", 0));
        RealNameTxtActivity form = Robolectric.buildActivity(RealNameTxtActivity.class, open).setup().get();
        settle();
        // Each pair is a view id and the text it must show. The values are filled from the
        // merchant's stored data, and the button becomes 关闭.
        String[][] shown = {{"name", "李明"}, {"card_no", "440106199002021234"}, {"card_adress", "越秀区中山五路2号"},
                {"bank_txt", "中国工商银行"}, {"bank_no", "6222020200000000002"}, {"phone", "13800000002"},
                {"bank_adress_txt", "广东省广州市"}, {"bank_two_txt", "中国工商银行广州天河支行"}, {"btn", "关闭"}};
        for (String[] field : shown) {
            assertEquals(field[1], text(form, field[0]));
        }
        // In this mode the bank picker and the phone field are disabled, and the button only
        // closes the form.
        assertFalse(form.findViewById(id("yh_layout")).isEnabled());
        assertFalse(form.findViewById(id("phone")).isEnabled());
        form.findViewById(id("btn")).performClick();
        assertTrue(form.isFinishing());
    }
}
