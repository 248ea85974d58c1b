/*
 * Stand-in for the ad network's native ad, under the names the app calls. The ad network is not
 * rebuilt: a load calls the listener back on the main thread, the ad has no text or images of its
 * own, and a registered view takes its own clicks, which go to the listener as ad clicks.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class m implements b {
    private a_2 listener;
    private View registeredView;

    public m(Context context, String placementId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a(b cacheFlag) {
        // Ignores the cache flag and always reports a load, never an error; the real native ad
        // uses the flag to choose which media to fetch, and its loads can fail.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.a(m.this);
                }
            }
        });
    }

    /** Registers the view that shows the ad: its clicks are the ad's. */
    public void a(View view) {
        registeredView = view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.b(m.this);
                }
            }
        });
    }

    /** Unregisters the view. */
    public void s() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }

    /** Destroys the ad. */
    public void b() {
        s();
        listener = null;
    }

    /** The icon. */
    public a d() {
        return new a();
    }

    /** The cover image. */
    public a e() {
        return new a();
    }

    /** The title. */
    public String f() {
        return null;
    }

    /** The body. */
    public String g() {
        return null;
    }

    /** The call to action. */
    public String h() {
        return null;
    }

    /** The social context. */
    public String i() {
        return null;
    }

    /** Shows the image in the view; the stand-in's images are empty. */
    public static void a(a image, ImageView view) {
        view.setImageDrawable(null);
    }

    /** An ad image: the stand-in's have no pixels. */
    public static class a {

        /** The width. */
        public int b() {
            return 0;
        }

        /** The height. */
        public int c() {
            return 0;
        }
    }

    /** What to cache on load. */
    public enum b {
        e
    }
}
