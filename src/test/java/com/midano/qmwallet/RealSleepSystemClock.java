/*
 * Replaces SystemClock.sleep for the tests that ServerTestBase runs. On the main thread it keeps
 * Robolectric's paused clock; on any other thread it blocks for real.
 */
package com.midano.qmwallet;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * SystemClock.sleep on a background thread really waits, as on a phone; Robolectric's clock would
 * only move on, and the home banner's 5-second auto-advance thread would spin without rest.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class RealSleepSystemClock extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        // On the main looper, time stays under Robolectric's control, so idling the looper still
        // runs delayed work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the sleeping thread's own code can see it and stop.
            Thread.currentThread().interrupt();
        }
    }
}
