/*
 * Click listener that finishes the activity given at construction, whichever view it is set on; it
 * holds that activity as long as the listener lives.
 */
package com.dorvivio.android.font.pal.round.listener;

import android.app.Activity;
import android.view.View;

/**
 * Closes the activity when the toolbar's navigation button is clicked.
 */
public class NavigationClickListener implements View.OnClickListener {
    private final Activity activity;

    public NavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
