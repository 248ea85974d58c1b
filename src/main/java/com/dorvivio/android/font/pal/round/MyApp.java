/*
 * Application subclass whose onCreate runs before any activity of the app, so the crash handler is
 * in place from the start; the ad time lives here because the application object outlasts every
 * screen that reads or writes it.
 */
package com.dorvivio.android.font.pal.round;

import android.app.Application;
import android.content.Intent;

/**
 * Keeps the time of the last interstitial ad across previews, and shows the crash log when the app
 * crashes.
 */
public class MyApp extends Application {
    /**
     * Milliseconds of the last interstitial; it stays 0 until one is recorded, which the preview
     * test reads as none shown yet.
     */
    private long lastAdTime = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Every uncaught exception opens the crash log with the Throwable in the "e" extra, then the
        // process ends.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                Intent intent = new Intent(MyApp.this, CrashLogActivity.class);
                intent.putExtra("e", e);
                // Needed because the start comes from the application context rather than from an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    public long getLastAdTime() {
        return lastAdTime;
    }

    public void setLastAdTime(long lastAdTime) {
        this.lastAdTime = lastAdTime;
    }
}
