/*
 * Exercises the mine tab of the main screen against the test server: profile text, avatar upload
 * from the gallery, the voice preference, the help and about pages, logout, calling the
 * recommender and the update check. Helpers log in and open the tab, and answer permission
 * requests the way the system's permission activity returns them. They also fetch live merchant
 * records from the server store and fake a gallery pick with a real JPEG served by an in-test
 * content provider. Tests edit the store before opening the tab, since the tab reads it on load,
 * and settle after each action so requests finish.
 */
package com.midano.qmwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.midano.qmwallet.Other.view.LoginActivity;
import com.midano.qmwallet.config.UrlConfig;
import com.midano.qmwallet.config.WholeConfig;
import com.midano.qmwallet.share.RWebActivity;
import com.midano.qmwallet.utils.SharedPreferencesUtil;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Native graphics give real Bitmap encoding, decoding and sizing, which the avatar test needs to
 * measure the image that was sent.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTabTest extends ServerTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs the merchant in and opens the 我的 tab of the main screen. */
    static MainActivity mineTab(String phone) {
        login(phone, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settling after setup and again after the tab click lets the profile requests finish
        // before callers read views.
        settle();
        main.findViewById(id("tab_mine")).performClick();
        settle();
        return main;
    }

    /** Answers the permission request the activity made last, as the system's permission screen does. */
    static void answer(Activity activity, int result) {
        // The permission request arrives as a started activity, and its names extra lists what was
        // asked; every name then gets the same answer.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        String[] names = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        // Granting also updates the application's permission state, so later permission checks
        // agree with the delivered result; a denial leaves that state unchanged.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(names);
        }
        // The answer is returned as the result of the request intent, with names and results
        // extras, so the activity handles it as it would a real permission answer.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /**
     * Linear search by MerchantNo, returning the live store entry, so edits change what the server
     * answers later. An unknown number fails the test with that number as the message.
     */
    static JsonObject merchant(String no) {
        for (JsonElement m : server.store().getAsJsonArray("merchants")) {
            if (no.equals(m.getAsJsonObject().get("MerchantNo").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        throw new AssertionError(no);
    }

    /**
     * Writes a real size x size JPEG and lets the gallery answer its content URI with that file's
     * path; returns the URI a gallery pick gives back.
     */
    static Uri galleryImage(int size) throws Exception {
        // The size is part of the file name, so images of different sizes never overwrite each
        // other.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + size + ".jpg");
        // A filled ARGB bitmap compressed at quality 90 gives a decodable JPEG of exactly size by
        // size pixels.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.buildContentProvider(Gallery.class).create("media").get().path = file.getAbsolutePath();
        // The provider answers every URI the same way, so the trailing id only needs to form a
        // valid media URI.
        return Uri.parse("content://media/external/images/media/" + size);
    }

    /** The gallery's media store: it answers every image with the path of the file last written. */
    public static class Gallery extends ContentProvider {
        String path;

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Columns are echoed from the caller's projection and the single row puts the path in
            // the first one, so a one-column query gets the file path whatever URI it names.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void profileShowsTheMerchantMaskedRecommenderAndShareholder() {
        // Level 6 and a shareholder name are set in the store before the tab opens, because the
        // tab shows what the server returns at load time.
        merchant("QM100002").addProperty("LevelValue", 6);
        merchant("QM100002").getAsJsonObject("ShareholderInfo").addProperty("Name", "王芳");
        MainActivity main = mineTab("13800000002");
        assertEquals("李明", text(main, "my_name"));
        assertEquals("13800000002", text(main, "login_type"));
        assertEquals("等级:代理商", text(main, "my_name_type"));
        assertEquals("审核通过", text(main, "sh_state"));
        assertEquals(main.getResources().getColor(R.color.green), ((TextView) main.findViewById(id("sh_state"))).getCurrentTextColor());
        // A three-character name keeps its first and last characters and a two-character name only
        // its first. Phones keep 3 leading and 4 trailing digits, so 13800000001 becomes
        // 138****0001.
        assertEquals("陈*华\t\t138****0001", text(main, "text_tjr_info"));
        assertEquals("王*\t\t138****0001", text(main, "text_shareholder_info"));
        assertEquals("当前版本: 1.0", text(main, "app_version"));
    }

    @Test
    public void avatarFromTheGalleryReachesTheStandInAndTheBean() throws Exception {
        // A 1200 px square is far larger than the avatar view, so the upload path has to scale it
        // down.
        Uri picked = galleryImage(1200);
        MainActivity main = mineTab("13800000003");
        main.findViewById(id("my_portrait")).performClick();
        ShadowDialog.getLatestDialog().findViewById(id("choose")).performClick();
        // Choosing from the gallery first requests a permission with code 200, and the pick intent
        // starts only after the grant.
        assertEquals(200, shadowOf(main).getLastRequestedPermission().requestCode);
        answer(main, PackageManager.PERMISSION_GRANTED);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked URI comes back as the result data, and the app resolves it to the file path
        // through the Gallery provider.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        settle();

        // The stored name must start with the merchant number and end in jpg; the assertion
        // message shows the actual name on failure.
        String head = merchant("QM100003").get("HeadImage").getAsString();
        assertTrue(head, head.startsWith("head_QM100003_") && head.endsWith(".jpg"));
        byte[] stored = server.file(head);
        Bitmap sent = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        ImageView portrait = (ImageView) main.findViewById(id("my_portrait"));
        // Halving goes 1200, 600, 300, 150. The next step, 75, would fall under 128, so 150 is
        // both the uploaded width and the width shown at once.
        assertEquals(150, sent.getWidth()); // 1200 sampled down while it stays 2 x the view's 64 px
        assertEquals(150, portrait.getDrawable().getIntrinsicWidth());

        // Pull-to-refresh reloads the login data, which carries the new HeadImage into the shared
        // login bean.
        pull(main.findViewById(id("pull_to_refresh_scr")));
        settle();
        assertEquals(head, WholeConfig.mLoginBean.getUserData().getMerchant().getHeadImage());
        // Picasso then shows FileUrl + HeadImage, resized to 400
        for (long end = System.currentTimeMillis() + 5000; portrait.getDrawable() == null
                || portrait.getDrawable().getIntrinsicWidth() != 400; ) {
            // Image loading finishes outside this call, so the loop keeps settling until the
            // drawable is 400 wide, and fails after 5 seconds.
            assertTrue("avatar not loaded", System.currentTimeMillis() < end);
            settle();
        }
    }

    @Test
    public void voiceToggleSavesItsPref() {
        // The pref is committed before the tab opens, so the toggle starts checked from it.
        SharedPreferences main = app.getSharedPreferences("main", Context.MODE_PRIVATE);
        main.edit().putBoolean("yuyin", true).commit();
        MainActivity activity = mineTab("13800000003");
        ToggleButton toggle = (ToggleButton) activity.findViewById(id("mTogBtn"));
        assertTrue(toggle.isChecked());
        toggle.performClick();
        // Each click writes at once. Each read uses the opposite of the expected value as its
        // default, so a missing write fails.
        assertFalse(main.getBoolean("yuyin", true));
        toggle.performClick();
        assertTrue(main.getBoolean("yuyin", false));
    }

    @Test
    public void helpAndAboutOpenTheirPagesWithTheirTitles() {
        MainActivity main = mineTab("13800000003");
        // Each row holds the layout to click, the URL the page must load and the title it must
        // show.
        String[][] rows = {{"layout_main_help", UrlConfig.help, "使用帮助"}, {"layout_main_about", UrlConfig.about, "关于我们"}};
        for (String[] row : rows) {
            main.findViewById(id(row[0])).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            // The started intent is built into a real RWebActivity to see which title and URL its
            // extras deliver.
            RWebActivity web = Robolectric.buildActivity(RWebActivity.class, intent).setup().get();
            assertEquals(row[2], text(web, "title"));
            assertEquals(row[1], shadowOf((WebView) web.findViewById(id("webView"))).getLastLoadedUrl());
        }
    }

    @Test
    public void logoutClearsTheMerchantAndOpensLogin() {
        SharedPreferences prefs = app.getSharedPreferences("main", Context.MODE_PRIVATE);
        MainActivity main = mineTab("13800000003");
        // The push alias is set directly so the test can see logout clear it.
        JPushInterface.alias = "QM100003";
        main.findViewById(id("login_exit")).performClick();
        assertNull(JPushInterface.alias);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Each login key must be removed, not merely overwritten.
        for (String key : new String[]{"pwd", "mchtNo", "mchtName", "ID"}) {
            assertFalse(key, prefs.contains(key));
        }
        assertEquals("", SharedPreferencesUtil.getShare(app, "token"));
        assertTrue(main.isFinishing());

        // With remember-password on, logout keeps the stored password. The second activity is not
        // settled because only the prefs are checked.
        prefs.edit().putBoolean("isRemember", true).putString("pwd", "123456").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(id("login_exit")).performClick();
        assertEquals("123456", prefs.getString("pwd", ""));
    }

    @Test
    public void callingTheRecommenderAsksForThePhonePermission() {
        MainActivity main = mineTab("13800000002");
        // The first pass denies and the second grants. Each pass clicks the row and confirms the
        // dialog, so a fresh CALL_PHONE request is made each time.
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            main.findViewById(id("layout_main_tjr")).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            settle();
            assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
            answer(main, answer);
        }
        // The denial left its toast, and the grant started a call to the recommender's phone from
        // the store.
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
    }

    @Test
    public void checkUpdateOffersTheNewVersion() {
        MainActivity main = mineTab("13800000003");
        // The dialog shown before the click is kept, so an unchanged latest dialog proves no
        // update was offered.
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(id("layout_main_chack")).performClick();
        settle();
        assertEquals(before, ShadowDialog.getLatestDialog()); // same version: nothing to offer
        // A server version above the app's 1.0 makes the next check show the update dialog.
        server.store().getAsJsonObject("version").addProperty("VersionNumber", "1.1");
        main.findViewById(id("layout_main_chack")).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1. 修复已知问题\n2. 优化收款体验", ((TextView) dialog.findViewById(id("cotent"))).getText().toString());
        assertEquals("立即更新", ((TextView) dialog.findViewById(id("sure"))).getText().toString());
        dialog.findViewById(id("cancle")).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing()); // type 2 may be put off
    }

    private static void pull(View view) {
        // Move events from y 20 to 1200 in 10 px steps, all stamped with one time, drag the scroll
        // view far past its release point so the release starts a refresh.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 1200; y += 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1200, 0));
    }
}
