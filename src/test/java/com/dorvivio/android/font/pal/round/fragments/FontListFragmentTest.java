/*
 * Robolectric tests of the font list: loading fonts into a list that mixes font rows with an ad
 * row, opening a preview, spacing interstitials by the time kept in MyApp, and FontsParser reading
 * font descriptions.
 */
package com.dorvivio.android.font.pal.round.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvivio.android.font.pal.round.Loop;
import com.dorvivio.android.font.pal.round.MainActivity;
import com.dorvivio.android.font.pal.round.MyApp;
import com.dorvivio.android.font.pal.round.PreviewActivity;
import com.dorvivio.android.font.pal.round.R;
import com.dorvivio.android.font.pal.round.list.FontItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FontListFragmentTest {

    /**
     * The sample sentences that a row or a preview may show; the checks trim the shown text before
     * matching it against these.
     */
    private final List<String> sentences = Arrays.asList(
            RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.sentences));

    /**
     * Starts a preview directly with the fontName and ttf extras, without going through the list.
     */
    private PreviewActivity preview(String fontName, String ttf) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("fontName", fontName).putExtra("ttf", ttf);
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    @Test
    public void listShowsFontsWithAdRowAndOpensPreview() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lvFonts);
        // Seven items in all, counting the ad row.
        Loop.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("https://market.android.com/details?id=com.dorvivio.android.font.pal.round",
                activity.findViewById(R.id.plus_one_button).getTag());

        assertEquals("DejaVu Sans", ((FontItem) list.getAdapter().getItem(0)).getTitle());
        // Position 1 holds a View, not a FontItem, so font rows resume at position 2.
        assertTrue(list.getAdapter().getItem(1) instanceof View);
        View row = list.getAdapter().getView(2, null, list);
        TextView title = (TextView) row.findViewById(R.id.tvtitle);
        TextView sentence = (TextView) row.findViewById(R.id.tvdesc);
        assertEquals("DejaVu Sans Bold", title.getText().toString());
        // Any sentence of the array is accepted.
        assertTrue(sentences.contains(sentence.getText().toString().trim()));
        // The row must use the font's own typeface, and both texts must use the same one.
        assertNotEquals(Typeface.DEFAULT, title.getTypeface());
        assertEquals(title.getTypeface(), sentence.getTypeface());

        // The position and id 2 match the row built above.
        list.performItemClick(row, 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        assertEquals("DejaVu Sans Bold", preview.getSupportActionBar().getTitle());
        // Each of the six sample views must show a sentence in the font.
        for (int id : new int[]{R.id.textView010, R.id.textView01, R.id.textView1, R.id.textView2,
                R.id.textView3, R.id.textView4}) {
            TextView sample = (TextView) preview.findViewById(id);
            assertTrue(sentences.contains(sample.getText().toString().trim()));
            assertNotEquals(Typeface.DEFAULT, sample.getTypeface());
        }
    }

    @Test
    public void interstitialLoadsOnlyWhenLastOneIsOver15SecondsOld() throws Exception {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // The wait ends once the preview has stored a non-zero ad time.
        preview("DejaVu Serif", "DejaVuSerif.ttf");
        Loop.until(() -> app.getLastAdTime() != 0);
        long shown = app.getLastAdTime();

        preview("DejaVu Serif", "DejaVuSerif.ttf");
        // A second preview within 15 seconds must not load another ad, so the time stays
        // unchanged.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, app.getLastAdTime());

        // Moving the last time back 15001 ms, just past the limit, makes the next preview load
        // again and store a later time.
        app.setLastAdTime(System.currentTimeMillis() - 15001);
        preview("DejaVu Serif", "DejaVuSerif.ttf");
        Loop.until(() -> app.getLastAdTime() > shown);
    }

    private List<FontItem> parse(String... descriptions) {
        // FontsParser is an inner class, so creating it needs a fragment instance.
        FontListFragment.FontsParser parser = new FontListFragment().new FontsParser();
        for (String description : descriptions) {
            // A single parser takes each description in turn and collects fonts across calls.
            parser.parse(new ByteArrayInputStream(description.getBytes()));
        }
        return parser.getFonts();
    }

    @Test
    public void parserReadsNameAndLastFileAndSkipsBrokenDescriptions() {
        // The second description is cut off, so it must be skipped without losing the others.
        List<FontItem> fonts = parse(
                "<font displayname=\"Round\"><file><filename>A.ttf</filename><filename>B.ttf</filename></file></font>",
                "<font><file>broken",
                "<font size=\"1\"><file><filename>C.ttf</filename></file></font>");
        assertEquals(2, fonts.size());
        assertEquals("Round", fonts.get(0).getTitle());
        // With two filename elements, the last one read wins.
        assertEquals("B.ttf", fonts.get(0).getFontPath());
        // fileName is the font path with .png appended.
        assertEquals("B.ttf.png", fonts.get(0).fileName);
        // A font without displayname gets an empty title, not null.
        assertEquals("", fonts.get(1).getTitle());
        assertEquals("C.ttf", fonts.get(1).getFontPath());
    }
}
