/*
 * Each round sleeps 20 ms of real time so background threads can work, then advances the main
 * looper by 100 ms; after 1000 rounds, at least 20 seconds, the final assert fails the test.
 */
package com.dorvivio.android.font.pal.round;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper until work from other threads (AsyncTask, Volley) has come back. */
public class Loop {

    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
