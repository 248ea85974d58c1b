/*
 * Stand-in for the ad network's interstitial listener, under the names the app implements.
 */
package com.facebook.ads;

public interface k {

    /** The ad loaded. */
    void a(b ad);

    /** The ad failed. */
    void a(b ad, d error);

    /** The ad was clicked. */
    void b(b ad);

    /** The ad is displayed. */
    void c(b ad);

    /** The ad was dismissed. */
    void d(b ad);
}
