package com.dorvivio.android.font.pal.round;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.CheckedTextView;

import com.dorvivio.android.font.pal.round.fragments.FontListFragment;
import com.dorvivio.android.font.pal.round.fragments.OtherAppsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private DrawerLayout drawer;

    @Before
    public void startMain() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
    }

    private Object content() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.main_activity_content_frame);
    }

    /** Opens the drawer with the toolbar's home button and chooses the item at index. */
    private Intent choose(int index) {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(drawer.g(Gravity.START));
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.nav_view);
        CheckedTextView item = (CheckedTextView) navigation.getChildAt(index);
        item.performClick();
        assertTrue(item.isChecked());
        assertEquals(activity.getResources().getColor(R.color.primary), item.getCurrentTextColor());
        assertEquals(Color.BLACK, ((CheckedTextView) navigation.getChildAt((index + 1) % 5)).getCurrentTextColor());
        assertFalse(drawer.g(Gravity.START));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsWithToolbarClosedDrawerAndFontList() {
        assertNotNull(activity.getActionBar());
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        assertFalse(drawer.g(Gravity.START));
        assertTrue(content() instanceof FontListFragment);
    }

    @Test
    public void drawerItemsShowTheirScreens() throws Exception {
        assertTrue(choose(3) == null && content() instanceof OtherAppsFragment);
        Loop.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(choose(0) == null && content() instanceof FontListFragment);

        Intent settings = choose(1);
        assertEquals("android.settings.DISPLAY_SETTINGS", settings.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, settings.getFlags());

        Intent rate = choose(2);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.dorvivio.android.font.pal.round",
                rate.getDataString());

        Intent feedback = choose(4);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:feedback@fonts.example", feedback.getDataString());
    }

    @Test
    public void backClosesDrawerThenNeedsTwoPressesWithin2000Ms() throws Exception {
        drawer.e(Gravity.START);
        activity.onBackPressed();
        assertFalse(drawer.g(Gravity.START));
        assertEquals(0, ShadowToast.shownToastCount());

        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
