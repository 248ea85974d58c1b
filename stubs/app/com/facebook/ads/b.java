/*
 * Stand-in for the ad network's ad type, under the name the app uses. No ads are served here.
 */
package com.facebook.ads;

public interface b {
}
