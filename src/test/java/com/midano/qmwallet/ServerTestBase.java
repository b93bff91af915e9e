package com.midano.qmwallet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.midano.qmwallet.Other.view.LoginActivity;
import com.midano.qmwallet.config.APPConfig;
import com.midano.qmwallet.config.WholeConfig;
import com.midano.qmwallet.stub.StandInServer;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.NetUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app against the server stand-in: each test starts from the seed data, with no one logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleepSystemClock.class)
public abstract class ServerTestBase {
    /**
     * Static and started once per class; each test reuses it after reset.
     */
    protected static StandInServer server;

    /**
     * Robolectric runs this before it creates the App, whose start-up check calls the stand-in.
     */
    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @Before
    public void freshState() {
        // Clears the data the previous test changed, so each test sees the seed merchants, photos
        // and levels again.
        server.reset();
        WholeConfig.mLoginBean = null;
        BaseFragment.bean = null;
        APPConfig.ISHIDE = false;
        JPushInterface.alias = null;
        ShareSDK.platform = null;
        // Drains anything the cleared state left queued on the main looper.
        settle();
    }

    /**
     * Runs the main looper until no request is on its way and nothing is left to run.
     */
    protected static void settle() {
        // Fails the test after 10 seconds of real time rather than hanging.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // A finished call may post its result to the looper, and running that may start
            // another call. So the loop idles again until the HTTP client has no running calls and
            // the looper is empty at the same time.
            if (NetUtil.getClient().dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            assertTrue("requests still running", System.currentTimeMillis() < deadline);
            try {
                // Real sleep, so the network threads can progress.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static int id(String name) {
        return MResource.getIdByName(RuntimeEnvironment.getApplication(), "id", name);
    }

    protected static String text(Activity activity, String id) {
        return ((TextView) activity.findViewById(id(id))).getText().toString();
    }

    protected static void type(Activity activity, String id, String text) {
        ((TextView) activity.findViewById(id(id))).setText(text);
    }

    /**
     * Logs in through the login screen, as a user does.
     */
    protected static void login(String phone, String password) {
        // Goes through the real login screen; on success WholeConfig.mLoginBean holds the reply
        // that later screens read.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, "login_phone", phone);
        type(activity, "login_pwd", password);
        activity.findViewById(id("login_btn")).performClick();
        settle();
    }
}
