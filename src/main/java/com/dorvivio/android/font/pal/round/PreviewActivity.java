/*
 * Shows a PreviewFragment on a screen with a toolbar. The fragment goes into the content frame in
 * onStart rather than onCreate. So each time the activity becomes visible again, a new
 * PreviewFragment replaces the one tagged "fragment".
 */
package com.dorvivio.android.font.pal.round;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.dorvivio.android.font.pal.round.fragments.PreviewFragment;

import java.io.InputStream;

public class PreviewActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private void showPreviewFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_activity_content_frame, new PreviewFragment(), "fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
    }
    InputStream stream = null;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.include_list_viewpager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // Only home and title display are enabled here; home-as-up is not set.
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    public void onStart() {
        super.onStart();
        this.showPreviewFragment();
    }
}
