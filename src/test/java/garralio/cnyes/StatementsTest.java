/*
 * Reaches Steatement2 in one of two ways: through the Steatement list and a sub-item list, or by
 * opening it directly with index extras. Each test then checks the rows once DataServer's reply
 * has been laid out. The paging test waits on the More button, which is expected to be visible
 * while pages remain and gone after the last page. It also checks that the next page is appended
 * below the rows already shown.
 */
package garralio.cnyes;

import static garralio.cnyes.Screens.await;
import static garralio.cnyes.Screens.extras;
import static garralio.cnyes.Screens.follow;
import static garralio.cnyes.Screens.open;
import static garralio.cnyes.Screens.rows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Statements by kind and sub-item, a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class StatementsTest {
    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @Test
    public void kindPagesWithMoreAndADateRowPerNewDate() throws Exception {
        ListView kinds = open(Steatement.class, null).findViewById(R.id.Quote_ListView);
        // Position 0 is clicked with no child view and id 0.
        kinds.performItemClick(null, 0, 0);
        // The ListView's context is the activity that inflated it, which is the screen that open
        // returned.
        Activity items = follow((Activity) kinds.getContext());
        ((ListView) items.findViewById(R.id.Quote_ListView)).performItemClick(null, 0, 0);
        Activity statement = follow(items);
        View more = statement.findViewById(R.id.Steatement2_More);
        await(() -> more.getVisibility() == View.VISIBLE);
        List<List<String>> rows = rows(statement, R.id.Steatement2_LinearLayout1);
        assertEquals(Arrays.asList("代碼", "調高幅度%", "前次預估", "最新預估"), rows.get(0));
        // A date row carries the date followed by three empty cells.
        assertEquals(Arrays.asList("2026/12/15", "", "", ""), rows.get(1));
        assertEquals(Arrays.asList("AAPL", "5.2", "7.10", "7.47"), rows.get(2));
        assertEquals("2026/12/14", rows.get(5).get(0));
        // Seventeen rows are the header, the ten statements of the first page (DataServer's PAGE)
        // and six date rows, one before each new date.
        assertEquals(17, rows.size());

        more.performClick();
        await(() -> more.getVisibility() == View.GONE);
        rows = rows(statement, R.id.Steatement2_LinearLayout1);
        // After More, the second page is appended. The last old row stays at index 16, and the
        // next date gets its own row before its statements.
        assertEquals(Arrays.asList("JD", "2.9", "3.10", "3.19"), rows.get(16));
        assertEquals("2026/12/09", rows.get(17).get(0));
        assertEquals(Arrays.asList("IBM", "1.2", "10.20", "10.32"), rows.get(18));
    }

    @Test
    public void buySoldComesWholeWithoutMore() throws Exception {
        // This kind is expected whole: the test waits for three rows and not for a More button.
        Activity statement = open(Steatement2.class, extras("SteatementSelectedIndex", 5, "Steatement1SelectedIndex", 1));
        await(() -> rows(statement, R.id.Steatement2_LinearLayout1).size() == 3);
        // The first row is a visible child with no visible text, so rows() gives it as an empty
        // list.
        assertEquals(Arrays.asList(Arrays.asList(), Arrays.asList("台積電ADR", "12,500"), Arrays.asList("蘋果", "8,300")),
                rows(statement, R.id.Steatement2_LinearLayout1));
    }

    @Test
    public void emptyReplyShowsTheNoDataRow() throws Exception {
        // A date with no statements is expected to give the single no-data row.
        Activity statement = open(Steatement2.class, extras("SteatementSelectedIndex", 2, "Steatement1SelectedIndex", 1,
                "SteatementSelectedDate", "2026-1-1"));
        await(() -> rows(statement, R.id.Steatement2_LinearLayout1).size() == 1);
        assertEquals("查無資料", rows(statement, R.id.Steatement2_LinearLayout1).get(0).get(0));
    }
}
