/*
 * Stand-in for the ad network's interstitial ad, under the names the app calls. The ad network is
 * not rebuilt: a load calls the listener back on the main thread, and a show displays nothing of
 * its own and reports the ad as displayed.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i implements b {
    private k listener;

    public i(Context context, String placementId) {
    }

    public void a(k listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a() {
        // Always the success callback, never the error one; a real ad network load can fail, for
        // example when there is no fill.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.a(i.this);
                }
            }
        });
    }

    /** Shows the ad. */
    public boolean c() {
        if (listener != null) {
            listener.c(this);
        }
        return true;
    }

    /** Destroys the ad. */
    public void b() {
        listener = null;
    }
}
