/*
 * Stand-in for the ad network's error type, under the name the app uses. The stand-in's ads never
 * fail, so none is made.
 */
package com.facebook.ads;

public class d {
}
