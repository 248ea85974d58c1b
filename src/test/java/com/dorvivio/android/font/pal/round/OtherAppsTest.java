/*
 * Robolectric tests of the other-apps grid, shown both as a drawer fragment in MainActivity and as
 * the OtherApps activity: lists served by the stub server appear with their thumbnails, a tap
 * opens the app's store page, and no network or a failed fetch leaves the warning or the no-data
 * views.
 */
package com.dorvivio.android.font.pal.round;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivio.android.font.pal.round.list.AppAdapter;
import com.dorvivio.android.font.pal.round.list.AppCollection;
import com.dorvivio.android.font.pal.round.list.AppItem;
import com.dorvivio.android.font.pal.round.utils.VolleySingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {

    /**
     * Robolectric empties the main looper after each test, so an image loader kept from an earlier
     * test could wait for a delivery that was dropped; each test gets the app's loader anew.
     */
    @Before
    public void newImageLoader() throws Exception {
        Field instance = VolleySingleton.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A null instance makes the next getInstance build a new queue and loader from the current
        // test's application.
        instance.set(null, null);
    }

    /** MainActivity with the other-apps fragment chosen in its drawer. */
    private MainActivity showOtherApps() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_other_apps, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static boolean thumbnail(GridView grid, int position) {
        return ((ImageView) grid.getChildAt(position).findViewById(R.id.grid_item_moviepost_imageview))
                .getDrawable() instanceof BitmapDrawable;
    }

    /** Waits for the grid's two apps and their thumbnails, then checks their names. */
    private GridView grid(Activity activity, String first, String second) throws Exception {
        final GridView grid = (GridView) activity.findViewById(R.id.gridView);
        // Both rows and both thumbnails must be present, so the wait covers the list fetch and
        // both image loads.
        Loop.until(() -> grid.getChildCount() == 2 && thumbnail(grid, 0) && thumbnail(grid, 1));
        assertEquals(first, ((TextView) grid.getChildAt(0).findViewById(R.id.grid_item_moviepost_textview)).getText());
        assertEquals(second, ((TextView) grid.getChildAt(1).findViewById(R.id.grid_item_moviepost_textview)).getText());
        // The progress dialog must be closed once the list has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return grid;
    }

    @Test
    public void fragmentShowsAppsAndOpensPlayUrl() throws Exception {
        StubServer server = StubServer.start();
        try {
            MainActivity activity = showOtherApps();
            GridView grid = grid(activity, "Sample Notes", "Sample Clock");
            assertEquals(View.VISIBLE, activity.findViewById(R.id.other_apps_title).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.main_layout_no_data).getVisibility());

            // Clicks position 1, the second app, whose package forms the store link.
            grid.performItemClick(grid.getChildAt(1), 1, 1);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("http://play.google.com/store/apps/details?id=example.sample.clock", intent.getDataString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void activityShowsApps() throws Exception {
        StubServer server = StubServer.start();
        try {
            // The activity gets a different pair of apps from the stub server than the fragment
            // does.
            grid(Robolectric.buildActivity(OtherApps.class).setup().get(), "Sample Weather", "Sample Camera");
        } finally {
            server.stop();
        }
    }

    @Test
    public void noNetworkShowsWarningAndFetchesNothing() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectivityChecker reports false, so the screen must show the
        // warning and start no fetch.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = showOtherApps();
        // Only the font list's progress dialog was shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_warning_image).getVisibility());
        assertEquals("No internet connection!", ((TextView) activity.findViewById(R.id.main_warning_textview)).getText());
        assertEquals(View.GONE, activity.findViewById(R.id.other_apps_title).getVisibility());
    }

    @Test
    public void failedFetchKeepsNoDataLayout() throws Exception {
        final MainActivity activity = showOtherApps();
        // No stub server runs in this test, so the fetch fails; the wait ends when the progress
        // dialog closes.
        Loop.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_layout_no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.other_apps_title).getVisibility());
        assertEquals(0, ((GridView) activity.findViewById(R.id.gridView)).getChildCount());
    }

    @Test
    public void eachAdapterInflatesRowsInItsOwnActivity() {
        AppItem app = new AppItem();
        app.setTitle("Sample Notes");
        AppCollection apps = new AppCollection();
        apps.add(app);
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        AppAdapter adapter = new AppAdapter(first, apps);
        // The second adapter, over the same collection but with another activity, is built and
        // dropped; the first adapter must still inflate rows with its own activity as their
        // context.
        new AppAdapter(Robolectric.buildActivity(Activity.class).create().get(), apps);
        // getView with a null convertView inflates a new row, and that row's context shows which
        // activity inflated it.
        assertSame(first, adapter.getView(0, null, new GridView(first)).getContext());
    }
}
