/*
 * Checks that the app reads its agent id and base URI from string resources and that the main
 * screen inflates. It also checks that a screen with only a title bar shows its title and finishes
 * from the back button.
 */
package com.midano.qmwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.midano.qmwallet.activity.CarHandActivity;
import com.midano.qmwallet.config.APPConfig;
import com.midano.qmwallet.config.UrlConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class StartupTest extends ServerTestBase {
    @Test
    public void appStartsFromItsResourcesAndMainActivityOpens() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // AgentID is stored as a number but kept as a string resource, hence the parse.
        assertEquals(Integer.parseInt(app.getString(R.string.AgentID)), APPConfig.AgentID);
        assertEquals(app.getString(R.string.URI), UrlConfig.URI);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The main screen's scroll view is present once start-up requests have settled.
        assertNotNull(main.get().findViewById(id("scollview")));
        main.destroy();
    }

    @Test
    public void aScreenWithOnlyItsTitleBarGoesBack() {
        CarHandActivity screen = Robolectric.buildActivity(CarHandActivity.class).setup().get();
        assertEquals("汽车美容", text(screen, "title"));
        screen.findViewById(id("left_return")).performClick();
        // The left-return button finishes the screen.
        assertTrue(screen.isFinishing());
    }
}
