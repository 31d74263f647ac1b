/*
 * Opens the history chart through the quote chart screen against the local data server and checks
 * what it reads and draws: the day count, the moving averages stored back into each day, and how a
 * touch's x position becomes a crosshair and a caption. Days are indexed newest first, so an
 * average at index i covers i and the indexes above it. Two tests build the value-line view
 * directly from synthetic days, and the last one feeds the history parser a one-item intraday
 * file.
 */
package Chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import Classes.GlobalIndexData;

import dataserver.DataServer;

import garralio.cnyes.Quote_Chart;
import garralio.cnyes.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chart: the history it draws, its moving averages and its touch lookup. */
@RunWith(RobolectricTestRunner.class)
public class ChartTest {
    /**
     * The first child of the chart screen's layout, rebuilt before every test.
     */
    private Chart_History chart;

    @Before
    public void openAppleChart() throws Exception {
        // The server is started before the screen is built so the chart can load its history
        // during setup.
        DataServer.start();
        GlobalIndexData apple = new GlobalIndexData();
        apple.Name = "蘋果";
        apple.Code = "AAPL";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Quote_Chart.class).putExtra("Data", apple);
        chart = (Chart_History) ((LinearLayout) Robolectric.buildActivity(Quote_Chart.class, intent).setup().get()
                .findViewById(R.id.Quote_Chart_LinearLayout1)).getChildAt(0);
    }

    @Test
    public void touchMovesTheCrosshairAndShowsThatDaysCaption() throws Exception {
        assertEquals(70, chart.historyList.size());
        float day = chart.drawvalueline_Layout.singleWidth;
        // Half a day inside the fifth day left of the plot's right edge, less the txtRightHeight
        // margin, so the touch lands mid-day rather than on a boundary between days.
        float x = chart.width - chart.txtRightHeight - 4.5f * day;
        chart.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));

        // myX is private, so reflection reads where the crosshair was placed; it must equal the
        // touch x exactly.
        Field crosshair = MyChart_drawshowline.class.getDeclaredField("myX");
        crosshair.setAccessible(true);
        assertEquals(x, crosshair.getFloat(chart.drawshowline_Layout), 0);
        // returnV holds four captions: the day's close and change, its volume with the three
        // averages, an empty third line and the marker string nocolor.
        assertArrayEquals(new String[] {"2026/12/09　收 250.68　漲跌 -4.34　( -1.70% ) ",
                "量 61,981,056.0　MA5 254.51　MA20 254.68　MA60 264.47", "", "nocolor"}, chart.drawuptext_Layout.returnV);
    }

    @Test
    public void averagesCoverTheDayAndTheDaysBeforeIt() {
        List<DataXML_twstock_real_history> days = chart.historyList;
        float five = 0;
        for (int i = 0; i < 5; i++) {
            five += Float.parseFloat(days.get(i).getMyAtt("a5"));
        }
        // Day 0 is the newest, so its ma5 averages a5 over indexes 0 to 4.
        assertEquals(five / 5, Float.parseFloat(days.get(0).getMyAtt("ma5")), 0.001);
        // With 70 days the last full ma5 window starts at index 65 (65 + 4 = 69); index 66 would
        // run past the oldest day and stays blank. Likewise ma20 ends at 50 (50 + 19 = 69) and
        // ma60 at 10 (10 + 59 = 69).
        assertTrue(days.get(65).getMyAtt("ma5").length() > 0);
        assertEquals("", days.get(66).getMyAtt("ma5"));
        assertTrue(days.get(50).getMyAtt("ma20").length() > 0);
        assertEquals("", days.get(51).getMyAtt("ma20"));
        assertTrue(days.get(10).getMyAtt("ma60").length() > 0);
        assertEquals("", days.get(11).getMyAtt("ma60"));
    }

    @Test
    public void touchPicksTheDayCountedFromTheRightEdge() {
        List<DataXML_twstock_real_history> days = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            // Day i is labelled d + i and closes at 200 − i, so each day closes one above the day
            // after it in the list.
            DataXML_twstock_real_history day = new DataXML_twstock_real_history("history");
            day.setMyAtt("a1", "d" + i);
            day.setMyAtt("a5", Integer.toString(200 - i));
            days.add(day);
        }
        // Width 300, height 200, price keys a2 to a5, volume key a6, then 0 and 50 as the last two
        // arguments.
        MyChart_drawvalueline_history line = new MyChart_drawvalueline_history(RuntimeEnvironment.getApplication(), 300, 200,
                days, new String[] {"a2", "a3", "a4", "a5"}, new String[] {"a6"}, 0, 50);

        // x 290 picks d3: close 197 against d4's 196 gives a change of 1.00, and 1 / 196 ≈ +0.51%.
        assertEquals("d3　收 197.00　漲跌 1.00　( +0.51% ) ", line.set_myX(290)[0]);
        assertTrue(line.set_myX(-1)[0].startsWith("d0　"));
        // d99 is the last day in the list, with no day after it to compare, so its change and
        // percentage read 0.00.
        assertEquals("d99　收 101.00　漲跌 0.00　( 0.00% ) ", line.set_myX(-50)[0]);
    }

    @Test
    public void blankValuesAreSkippedByTheAveragesAndTheVolumePanel() throws Exception {
        List<DataXML_twstock_real_history> days = chart.historyList;
        // A blank close at day 10 lies outside day 5's window (indexes 5 to 9); recalculating
        // through the private calc_MA must not throw and must leave that window's average intact.
        days.get(10).setMyAtt("a5", "");
        Method averages = Chart_History.class.getDeclaredMethod("calc_MA");
        averages.setAccessible(true);
        averages.invoke(chart);
        float five = 0;
        for (int i = 5; i < 10; i++) {
            five += Float.parseFloat(days.get(i).getMyAtt("a5"));
        }
        assertEquals(five / 5, Float.parseFloat(days.get(5).getMyAtt("ma5")), 0.001);

        // This draw passes only if it throws nothing despite the blank a2 on day 0; the bitmap is
        // wider than the 300 the view was given.
        days.get(0).setMyAtt("a2", "");
        new MyChart_drawvalueline_history(RuntimeEnvironment.getApplication(), 300, 200, days,
                new String[] {"a2", "a3", "a4", "a5"}, new String[] {"a6"}, 0, 50)
                .draw(new Canvas(Bitmap.createBitmap(350, 200, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void intradaySlotsBeforeTheFirstItemStartFromThePreviousClose() throws Exception {
        File xml = File.createTempFile("intraday", ".xml");
        xml.deleteOnExit();
        // One item with a previous close of 9.5 and a close of 10.5.
        Files.writeString(xml.toPath(), "<r><item><fdate>2026/12/15</fdate><ftime>090200</ftime><fc>10.5</fc><fq>100</fq>"
                + "<pre_fc>9.5</pre_fc></item></r>");
        List<DataXML_twstock_real_history> slots = new DataXML_ParseSource().readXML_twstock_real_history(
                xml.toURI().toURL().toString(), "real", "item", RuntimeEnvironment.getApplication());
        // The two slots before the item take the previous close, the item's slot its own close,
        // and the slot after it reads "0".
        assertEquals("9.5", slots.get(0).getMyAtt("fc"));
        assertEquals("9.5", slots.get(1).getMyAtt("fc"));
        assertEquals("10.5", slots.get(2).getMyAtt("fc"));
        assertEquals("0", slots.get(3).getMyAtt("fc"));
    }
}
