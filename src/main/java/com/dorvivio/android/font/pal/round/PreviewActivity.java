package com.dorvivio.android.font.pal.round;

import android.os.Bundle;
import android.support.v7.app.c;
import android.support.v7.widget.Toolbar;

import com.dorvivio.android.font.pal.round.fragments.PreviewFragment;

import java.io.InputStream;

/**
 * Shows a PreviewFragment in the content frame below the toolbar.
 */
public class PreviewActivity extends c {
    private Toolbar toolbar;
    private void showPreviewFragment() {
        e().a().a(R.id.main_activity_content_frame, new PreviewFragment(), "fragment").a(4099).a();
    }
    InputStream stream = null;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.include_list_viewpager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        final android.support.v7.app.a actionBar = f();
        actionBar.b(true);
        actionBar.c(true);
    }

    /**
     * The transaction runs each time the activity becomes visible, not only after onCreate.
     */
    public void onStart() {
        super.onStart();
        this.showPreviewFragment();
    }
}
