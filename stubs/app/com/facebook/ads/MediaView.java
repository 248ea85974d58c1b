/*
 * Stand-in for the ad network's media view: the stand-in's ads have no media, so it shows nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(m nativeAd) {
    }
}
