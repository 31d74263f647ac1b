package Chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import Classes.GlobalIndexData;

import dataserver.DataServer;

import garralio.cnyes.Quote_Chart;
import garralio.cnyes.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8, the chart: the history it draws, its moving averages and its touch lookup. */
@RunWith(RobolectricTestRunner.class)
public class ChartTest {
    private Chart_History chart;

    @Before
    public void openAppleChart() throws Exception {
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
        float x = chart.width - chart.txtRightHeight - 4.5f * day;
        chart.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));

        Field crosshair = MyChart_drawshowline.class.getDeclaredField("myX");
        crosshair.setAccessible(true);
        assertEquals(x, crosshair.getFloat(chart.drawshowline_Layout), 0);
        assertArrayEquals(new String[] {"2026/12/08　收 255.02　漲跌 -0.11　( -0.04% ) ",
                "量 49,461,376.0　MA5 254.99　MA20 254.96　MA60 265.10", "", "nocolor"}, chart.drawuptext_Layout.returnV);
    }

    @Test
    public void averagesCoverTheDayAndTheDaysBeforeIt() {
        List<DataXML_twstock_real_history> days = chart.historyList;
        float five = 0;
        for (int i = 0; i < 5; i++) {
            five += Float.parseFloat(days.get(i).getMyAtt("a5"));
        }
        assertEquals(five / 5, Float.parseFloat(days.get(0).getMyAtt("ma5")), 0.001);
        assertTrue(days.get(65).getMyAtt("ma5").length() > 0);
        assertEquals("", days.get(66).getMyAtt("ma5"));
        assertTrue(days.get(50).getMyAtt("ma10").length() > 0);
        assertEquals("", days.get(51).getMyAtt("ma10"));
        assertTrue(days.get(10).getMyAtt("ma20").length() > 0);
        assertEquals("", days.get(11).getMyAtt("ma20"));
    }

    @Test
    public void touchPicksTheDayCountedFromTheRightEdge() {
        List<DataXML_twstock_real_history> days = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            DataXML_twstock_real_history day = new DataXML_twstock_real_history("history");
            day.setMyAtt("a1", "d" + i);
            day.setMyAtt("a5", Integer.toString(200 - i));
            days.add(day);
        }
        MyChart_drawvalueline_history line = new MyChart_drawvalueline_history(RuntimeEnvironment.getApplication(), 300, 200,
                days, new String[] {"a2", "a3", "a4", "a5"}, new String[] {"a6"}, 0, 50);

        assertEquals("d4　收 196.00　漲跌 1.00　( +0.51% ) ", line.set_myX(290)[0]);
        assertTrue(line.set_myX(-1)[0].startsWith("d0　"));
        assertEquals("d99　收 101.00　漲跌 0.00　( 0.00% ) ", line.set_myX(-50)[0]);
    }
}
