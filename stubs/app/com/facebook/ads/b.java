package com.facebook.ads;

/**
 * Stand-in for the ad network's ad type, under the name the app uses. No ads are served here.
 */
public interface b {
}
