/*
 * Stand-in for the +1 button of a sign-in service that is not rebuilt: a plain button that keeps
 * the URL it is set up with as its tag.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class PlusOneButton extends Button {

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the button up for the URL. */
    public void a(String url, int activityRequestCode) {
        // Only the URL is kept, as the view tag, and the request code is ignored, unlike the Play
        // services button, which uses it when it starts the +1 activity.
        setTag(url);
    }
}
