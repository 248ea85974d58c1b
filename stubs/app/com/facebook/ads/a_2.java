/*
 * Stand-in for the ad network's native-ad listener, under the names the app calls: each callback
 * does nothing unless overridden.
 */
package com.facebook.ads;

public class a_2 {

    /** The ad loaded. */
    public void a(b ad) {
    }

    /** The ad failed. */
    public void a(b ad, d error) {
    }

    /** The ad was clicked. */
    public void b(b ad) {
    }

    public void c(b ad) {
    }

    public void d(b ad) {
    }

    public void e(b ad) {
    }
}
