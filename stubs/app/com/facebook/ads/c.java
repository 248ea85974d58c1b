/*
 * Stand-in for the ad network's ad-choices view, under the name the app calls: an empty view, as
 * the stand-in serves no ad choices.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class c extends LinearLayout {

    public c(Context context, m nativeAd, boolean expandable) {
        super(context);
    }
}
