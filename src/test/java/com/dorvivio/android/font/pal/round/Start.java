/*
 * Drives MainActivity until its font list has visible rows, draws the decor view into an ARGB
 * bitmap, and saves it; the stub server is stopped in finally even if a step throws.
 */
package com.dorvivio.android.font.pal.round;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * Starts the app under Robolectric, its host here, with the stub server up: opens MainActivity,
 * lets the font list load, writes the screen to target/screen.png and prints the font names on it.
 * Run it with mvn test -Dtest=Start (not a test: the test command leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            final ListView fonts = (ListView) activity.findViewById(R.id.lvFonts);
            // Waits until the adapter is set and the list has laid out at least one row, so there
            // is something to draw and print.
            Loop.until(() -> fonts.getAdapter() != null && fonts.getChildCount() > 0);
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote target/screen.png. Fonts on the screen:");
            for (int i = 0; i < fonts.getChildCount(); i++) {
                TextView title = (TextView) fonts.getChildAt(i).findViewById(R.id.tvtitle);
                // Rows without a title view, such as an ad row, are skipped.
                if (title != null) {
                    System.out.println("  " + title.getText());
                }
            }
        } finally {
            server.stop();
        }
    }
}
