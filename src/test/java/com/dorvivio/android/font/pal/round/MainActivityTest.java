/*
 * Robolectric tests of the main screen: its starting state, what each drawer item opens, and the
 * back-key sequence. Each test gets a fresh activity from startMain, and because the drawer's
 * slide is animated, the helpers drive it frame by frame.
 */
package com.dorvivio.android.font.pal.round;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Looper;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.dorvivio.android.font.pal.round.fragments.FontListFragment;
import com.dorvivio.android.font.pal.round.fragments.OtherAppsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private DrawerLayout drawer;

    @Before
    public void startMain() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets work posted during setup run, such as the first fragment transaction.
        shadowOf(Looper.getMainLooper()).idle();
        drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
    }

    private Object content() {
        // Idling first commits any pending fragment transaction, so the frame holds the fragment
        // just chosen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_content_frame);
    }

    /** Lets the drawer slide to its end: DrawerLayout moves it on each frame that it computes. */
    private void settle() {
        // 60 frames of 16 ms, close to one second, which the tests rely on as enough for the
        // drawer to finish opening or closing.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** Opens the drawer with the toolbar's home button and chooses the item with id. */
    private Intent choose(int id) {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.nav_view);
        // Choosing an item must check it and close the drawer; the asserts below verify both after
        // settling.
        navigation.getMenu().performIdentifierAction(id, 0);
        settle();
        assertTrue(navigation.getMenu().findItem(id).isChecked());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Null when the item only swapped the fragment; otherwise the intent that the item
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsWithToolbarClosedDrawerAndFontList() {
        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertTrue(content() instanceof FontListFragment);
        ColorStateList colors = ((NavigationView) activity.findViewById(R.id.nav_view)).getItemTextColor();
        // The item text colors map the checked state to the primary color and every other state to
        // black.
        assertEquals(activity.getResources().getColor(R.color.primary),
                colors.getColorForState(new int[]{android.R.attr.state_checked}, 0));
        assertEquals(Color.BLACK, colors.getColorForState(new int[0], 0));
    }

    @Test
    public void drawerItemsShowTheirScreens() throws Exception {
        assertTrue(choose(R.id.nav_other_apps) == null && content() instanceof OtherAppsFragment);
        // The other-apps screen fetches with a progress dialog; waiting for the dialog to close
        // keeps that work from running into the next choice.
        Loop.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(choose(R.id.nav_fonts_list) == null && content() instanceof FontListFragment);

        Intent settings = choose(R.id.nav_set_font);
        assertEquals("android.settings.DISPLAY_SETTINGS", settings.getAction());
        // The flags must be exactly NEW_TASK and nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, settings.getFlags());

        Intent rate = choose(R.id.nav_rate_me);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.dorvivio.android.font.pal.round",
                rate.getDataString());

        Intent feedback = choose(R.id.nav_help_feedback);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:feedback@fonts.example", feedback.getDataString());
    }

    @Test
    public void backClosesDrawerThenNeedsTwoPressesWithin2000Ms() throws Exception {
        drawer.openDrawer(Gravity.START);
        settle();
        // With the drawer open, back only closes it and shows no toast.
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(0, ShadowToast.shownToastCount());

        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        // 2100 ms of real time passes the 2000 ms window, so the next press counts as a first
        // press again and shows a second toast.
        Thread.sleep(2100);
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // This press follows the last one within the window, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
