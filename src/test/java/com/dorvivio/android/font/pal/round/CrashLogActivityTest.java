/*
 * Robolectric tests of the crash path: an exception on a plain thread must reach the handler that
 * MyApp installs, and the crash log screen must build a text report from the Throwable in its e
 * extra, mail it, and close from the toolbar.
 */
package com.dorvivio.android.font.pal.round;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashLogActivityTest {

    /**
     * Starts the crash log screen with the Throwable as it would arrive after a crash, runs it
     * through setup, and then idles the main looper so that posted work is done before the test
     * reads views.
     */
    private CrashLogActivity show(Throwable e) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashLogActivity.class).putExtra("e", e);
        CrashLogActivity activity = Robolectric.buildActivity(CrashLogActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void crashOnAThreadOpensCrashLog() throws Exception {
        final RuntimeException crash = new RuntimeException("boom");
        Thread thread = new Thread(new Runnable() {
            public void run() {
                throw crash;
            }
        });
        // join returns only after the thread has died, and by then the default handler has run on
        // it and the started activity has been recorded.
        thread.start();
        thread.join();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CrashLogActivity.class.getName(), intent.getComponent().getClassName());
        // The extra must carry the same object, not an equal copy.
        assertSame(crash, intent.getSerializableExtra("e"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void reportHoldsDeviceExceptionAndEachCause() {
        Exception cause = new IllegalArgumentException("root cause");
        // An exception with a null message and a cause: the report must still print null as the
        // info and must list the cause.
        String report = ((TextView) show(new IllegalStateException(null, cause))
                .findViewById(R.id.crash_log_tv_info)).getText().toString();
        // Each label ends in a full-width colon, and each section is the label, a newline, the
        // value and a blank line.
        assertTrue(report.startsWith("Device manufacturer：\n" + Build.MANUFACTURER + "\n\n"));
        assertTrue(report.contains("Android version：\n" + Build.VERSION.RELEASE + "\n\n"));
        // The local time must begin with a four-digit year, month and day joined by dashes and
        // then a T; the rest of its line is free.
        assertTrue(report.matches("(?s).*Local time：\n\\d{4}-\\d\\d-\\d\\dT[^\n]*\n\n.*"));
        assertTrue(report.contains("Exception type：\njava.lang.IllegalStateException\n\n"
                + "Exception info：\nnull\n\nException stack：\njava.lang.IllegalStateException"));
        assertTrue(report.contains("Caused by: java.lang.IllegalArgumentException: root cause"));
        // The cause's own stack trace also appears as a block of its own: its header starts a line
        // and is followed by an indented at frame.
        assertTrue(report.contains("\njava.lang.IllegalArgumentException: root cause\n\tat "));
    }

    @Test
    public void sendMailsTheReport() {
        CrashLogActivity activity = show(new RuntimeException("boom"));
        shadowOf(activity).clickMenuItem(R.id.action_send);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:crashlog@fonts.example", mail.getDataString());
        assertEquals("Round Fonts-v1.2 (build-3) Crash Log", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(((TextView) activity.findViewById(R.id.crash_log_tv_info)).getText().toString(),
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void navigationButtonClosesTheScreen() {
        CrashLogActivity activity = show(new RuntimeException("boom"));
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                // The navigation button is an ImageButton child of the toolbar, and clicking every
                // such child reaches it wherever it sits.
                child.performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
