/*
 * Opens RankingsCategory2 with a category index and a kind index, as its caller would. Each test
 * waits on the main looper until the rows from DataServer have been laid out, then checks the
 * texts and colours of those rows. The date test goes through the header's right button, the
 * DatePickerDialog and the screen that the dialog starts, and reads that second screen's rows the
 * same way. setUp calls Screens.reset before every test, so the server is up before any screen
 * opens.
 */
package garralio.cnyes;

import static garralio.cnyes.Screens.await;
import static garralio.cnyes.Screens.extras;
import static garralio.cnyes.Screens.follow;
import static garralio.cnyes.Screens.open;
import static garralio.cnyes.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Rankings of a market and kind, by date, and the two-section category. */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {
    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    /**
     * Returns only once exactly this many visible rows are shown, header rows included. A screen
     * that shows more or fewer rows fails after Screens.await's ten seconds rather than passing.
     */
    private static Activity rankings(int category, int kind, int rows) throws Exception {
        Activity screen = open(RankingsCategory2.class, extras("RankingsCategorySelectedIndex", category, "RankingsCategory1SelectedIndex", kind));
        await(() -> rows(screen, R.id.RankingsCategory2_LinearLayout1).size() == rows);
        return screen;
    }

    @Test
    public void gainersOfAMarketComeSortedByRate() throws Exception {
        // Seven rows are the column header plus six gainers.
        Activity screen = rankings(1, 1, 7);
        List<List<String>> rows = rows(screen, R.id.RankingsCategory2_LinearLayout1);
        assertEquals(Arrays.asList("代碼", "成交", "漲跌", "幅度"), rows.get(0));
        assertEquals(Arrays.asList("BABA", "86.5", "1.5", "1.76%"), rows.get(1));
        assertEquals(Arrays.asList("TSM", "JPM", "GE", "WMT", "UMC"),
                Arrays.asList(rows.get(2).get(0), rows.get(3).get(0), rows.get(4).get(0), rows.get(5).get(0), rows.get(6).get(0)));
        // getChildAt counts hidden children while rows() skips them, so index 1 matches
        // rows.get(1) only while no hidden child comes before it. The rate cell of the top gainer
        // is expected in red.
        assertEquals(Color.RED, ((TextView) ((ViewGroup) screen.findViewById(R.id.RankingsCategory2_LinearLayout1)).getChildAt(1)
                .findViewById(R.id.RankingsCategory2_OneUint_TextView4)).getCurrentTextColor());
    }

    @Test
    public void pickedDateReloadsThatDaysVolumes() throws Exception {
        // Eleven rows are the header plus ten stocks, the most that DataServer.rankings sends
        // (limit PAGE).
        Activity today = rankings(4, 3, 11);
        assertEquals(Arrays.asList("代碼", "成交", "漲跌", "成交量"), rows(today, R.id.RankingsCategory2_LinearLayout1).get(0));
        assertEquals(Arrays.asList("NVDA", "137.2", "2.9", "198300000"), rows(today, R.id.RankingsCategory2_LinearLayout1).get(1));

        // Passing true picks the header's right-hand button, which is expected to open the date
        // picker.
        Screens.headerButton(today, R.id.RankingsCategory2_Root, true).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so the 11 given here reads back as month 12 in the
        // extra checked below.
        picker.updateDate(2026, 11, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the started intent in place, so follow can still take it with
        // getNextStartedActivity.
        await(() -> shadowOf(today).peekNextStartedActivity() != null);
        Activity picked = follow(today);
        assertEquals("2026-12-14", picked.getIntent().getStringExtra("RankingsSelectedDate"));
        // Three rows are the header and the two stocks that are expected for the picked day.
        await(() -> rows(picked, R.id.RankingsCategory2_LinearLayout1).size() == 3);
        List<List<String>> rows = rows(picked, R.id.RankingsCategory2_LinearLayout1);
        assertEquals(Arrays.asList("AAPL", "246.91", "2.79", "30220639"), rows.get(1));
        assertEquals("TSM", rows.get(2).get(0));
        // The picked date is expected as the text of the new screen's right header button.
        assertEquals("2026-12-14", Screens.headerButton(picked, R.id.RankingsCategory2_Root, true).getText().toString());
    }

    @Test
    public void dayWithoutDataShowsTheNoDataRow() throws Exception {
        // The date goes in as an extra, so the picker is skipped; only the single no-data row is
        // expected.
        Activity screen = open(RankingsCategory2.class, extras("RankingsCategorySelectedIndex", 4,
                "RankingsCategory1SelectedIndex", 1, "RankingsSelectedDate", "2026-12-13"));
        await(() -> rows(screen, R.id.RankingsCategory2_LinearLayout1).size() == 1);
        assertEquals("查無資料", rows(screen, R.id.RankingsCategory2_LinearLayout1).get(0).get(0));
    }

    @Test
    public void fifthCategoryShowsRisingThenFalling() throws Exception {
        // Five rows are two section headers, two rising entries and one falling entry.
        Activity screen = rankings(5, 1, 5);
        // Rising entries are expected in order of falling rate, and the falling entries come after
        // their own header. This matches how DataServer.rankings orders each section when the kind
        // is a list code.
        assertEquals(Arrays.asList(Arrays.asList("上漲", "幅度"), Arrays.asList("道瓊工業指數", "0.46"), Arrays.asList("標普500指數", "0.18"),
                Arrays.asList("下跌", "幅度"), Arrays.asList("那斯達克指數", "-0.97")), rows(screen, R.id.RankingsCategory2_LinearLayout1));
        // Child 4 is the falling entry, and its rate is expected in green.
        assertEquals(Color.GREEN, ((TextView) ((ViewGroup) screen.findViewById(R.id.RankingsCategory2_LinearLayout1)).getChildAt(4)
                .findViewById(R.id.RankingsCategory2_OneUint_2_TextView2)).getCurrentTextColor());
    }
}
