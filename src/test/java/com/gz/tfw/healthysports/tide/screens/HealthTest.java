/*
 * Robolectric tests for three health screens: the monitor tab of MainActivity,
 * HealthWeightActivity and EssayInfosActivity. Both chart tests share assertChart, which checks
 * the first bar data set entry by entry against the expected y values and the fixed DAYS labels.
 * It also draws the chart onto a recording Canvas to prove each label and value text really
 * appears inside the view. The essay helper builds an EssayInfosActivity for a given "params" key.
 * It checks both the essay that a weight guide row opens and the screen's handling of a key it
 * doesn't know.
 */
package com.gz.tfw.healthysports.tide.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.gz.tfw.healthysports.tide.AppHost;
import com.gz.tfw.healthysports.tide.MainActivity;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.ui.activity.EssayInfosActivity;
import com.gz.tfw.healthysports.tide.ui.activity.health.HealthWeightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HealthTest {
    /**
     * Expected x-axis labels for bar indices 0 to 5. The dates have gaps, so each label must come
     * from the axis formatter per index and not from adding days. assertChart reads DAYS[i] for
     * every expected bar, so more than six values would throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] DAYS = {"07-05", "07-06", "07-07", "07-09", "07-11", "07-12"};

    /** Checks the chart's bars (x = index, y as given), and that it draws its MM-dd labels and values in view. */
    private static void assertChart(BarChart chart, int... ys) {
        // Only the first data set is checked, and its entry count must equal the number of
        // expected values.
        IBarDataSet set = chart.getData().getDataSetByIndex(0);
        assertEquals(ys.length, set.getEntryCount());
        List<String> drawn = new ArrayList<>();
        // Gives the chart fixed 600x300 bounds before drawing, so the drawn text positions below
        // are measured against a known area.
        chart.layout(0, 0, 600, 300);
        // This Canvas overrides only the drawText(String, float, float, Paint) overload. It
        // records every string the chart draws through that call and checks its position. All
        // other drawing goes to the plain Canvas.
        chart.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // y is the text baseline, so y >= text size keeps the top of the glyphs inside the
                // view. For example, with a 30px text size a baseline of 20 would be clipped, and
                // the test fails with that text as its message.
                assertTrue(text, y >= paint.getTextSize());
                drawn.add(text);
            }
        });
        for (int i = 0; i < ys.length; i++) {
            // Bars must sit at x equal to their index with zero tolerance, because the label
            // formatter is asked for labels by that same index.
            assertEquals(i, set.getEntryForIndex(i).getX(), 0);
            assertEquals(ys[i], set.getEntryForIndex(i).getY(), 0);
            assertEquals(DAYS[i], chart.getXAxis().getValueFormatter().getAxisLabel(i, chart.getXAxis()));
            assertTrue(drawn.contains(DAYS[i]));
            // Values are compared as String.valueOf(int), for example "7" or "140", so the chart
            // must draw them with no decimals or units.
            assertTrue(drawn.contains(String.valueOf(ys[i])));
        }
    }

    private static EssayInfosActivity essay(String key) {
        // The key goes in as the "params" extra, and setup() runs the activity through create,
        // start and resume before it is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EssayInfosActivity.class).putExtra("params", key);
        return Robolectric.buildActivity(EssayInfosActivity.class, intent).setup().get();
    }

    @Test
    public void monitorTabShowsSleepChartAndRecords() {
        // The service is registered before MainActivity is built. Its return value isn't needed
        // here.
        AppHost.registerService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_monitor).performClick();
        // Six sleep values, one per DAYS label.
        assertChart(main.findViewById(R.id.bc_chats_bar), 7, 6, 8, 7, 6, 8);
        RecyclerView records = main.findViewById(R.id.rlv_sleep_record);
        // Four record rows. Row 3, the last one, is the one whose data text is checked.
        assertEquals(4, records.getAdapter().getItemCount());
        TextView data = AppHost.row(records, 3).findViewById(R.id.tv_sleep_data);
        assertEquals("5次", data.getText().toString());
    }

    @Test
    public void weightChartAndGuidesOpenTheirEssays() {
        HealthWeightActivity weight = Robolectric.buildActivity(HealthWeightActivity.class).setup().get();
        assertChart(weight.findViewById(R.id.bc_chats_bar), 140, 141, 141, 140, 139, 139);
        RecyclerView guides = weight.findViewById(R.id.rlv_sleep_guide);
        // Each of the three guide rows must start EssayInfosActivity with the key "WEIGHT_0" plus
        // its index. For example, row 2 must send "WEIGHT_02".
        for (int i = 0; i < 3; i++) {
            AppHost.row(guides, i).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the intent from its own click.
            Intent started = shadowOf(weight).getNextStartedActivity();
            assertEquals(EssayInfosActivity.class.getName(), started.getComponent().getClassName());
            String key = "WEIGHT_0" + i;
            assertEquals(key, started.getStringExtra("params"));

            // Robolectric records the started intent but doesn't launch it, so the essay screen is
            // built from the same key by hand.
            EssayInfosActivity essay = essay(key);
            TextView guide = AppHost.row(guides, i).findViewById(R.id.tv_guide_name);
            // The essay's title bar must repeat the guide row's name, and its content must hold
            // some non-blank text.
            assertEquals(guide.getText().toString(), ((TextView) essay.findViewById(R.id.tv_title_bar)).getText().toString());
            assertFalse(((TextView) essay.findViewById(R.id.tv_content)).getText().toString().trim().isEmpty());
        }
    }

    @Test
    public void unknownEssayKeyClosesWithTip() {
        // The key "WEIGHT_09" is outside the three guide keys. The screen must finish during setup
        // and leave the toast checked below.
        Activity essay = essay("WEIGHT_09");
        assertTrue(essay.isFinishing());
        assertEquals("没有这篇文章！", ShadowToast.getTextOfLatestToast());
    }
}
