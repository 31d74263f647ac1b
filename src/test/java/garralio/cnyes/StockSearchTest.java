/*
 * Types a query into StockSearch, clicks search, and waits until the rows are laid out and the
 * button is enabled again. The test treats the re-enabled button as the sign that the request has
 * ended. The paging part waits on More the same way the statements test does. The last part clicks
 * a result and follows the quote screen that the click starts.
 */
package garralio.cnyes;

import static garralio.cnyes.Screens.await;
import static garralio.cnyes.Screens.follow;
import static garralio.cnyes.Screens.open;
import static garralio.cnyes.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import Classes.GlobalIndexData;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stock search by code or name, ten a page. */
@RunWith(RobolectricTestRunner.class)
public class StockSearchTest {
    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @Test
    public void searchListsMatchesAPageAtATimeAndOpensTheQuote() throws Exception {
        Activity search = open(StockSearch.class, null);
        View button = search.findViewById(R.id.StockSearch_Search);
        View more = search.findViewById(R.id.StockSearch_More);
        button.performClick();
        // With an empty field the button is expected to stay enabled.
        assertTrue(button.isEnabled());
        // The sleep and one idle let any work started by the click post its rows before the row
        // count of zero is checked.
        Thread.sleep(200);
        await(() -> true);
        assertEquals(0, rows(search, R.id.StockSearch_LinearLayout1).size());

        ((EditText) search.findViewById(R.id.StockSearch_SearchCodeName)).setText("etf");
        // DataServer uppercases the query, so "etf" becomes "ETF" and matches codes and names that
        // contain "ETF".
        button.performClick();
        // More is expected to be visible because the matches run past one page of ten.
        await(() -> more.getVisibility() == View.VISIBLE && button.isEnabled());
        List<List<String>> rows = rows(search, R.id.StockSearch_LinearLayout1);
        assertEquals(11, rows.size());
        assertEquals(Arrays.asList("SPY", "SPDR標普500 ETF"), rows.get(0));
        assertEquals(Arrays.asList("HYG", "高收益債ETF"), rows.get(9));

        more.performClick();
        await(() -> more.getVisibility() == View.GONE && button.isEnabled());
        // The second page is appended, so its first match lands after the first page's rows.
        assertEquals(Arrays.asList("GLD", "黃金ETF"), rows(search, R.id.StockSearch_LinearLayout1).get(10));

        ((EditText) search.findViewById(R.id.StockSearch_SearchCodeName)).setText("蘋果");
        button.performClick();
        await(button::isEnabled);
        // A query in Chinese is left unchanged by toUpperCase and is expected to match exactly one
        // stock by name.
        assertEquals(Arrays.asList(Arrays.asList("AAPL", "蘋果")), rows(search, R.id.StockSearch_LinearLayout1));

        ((ViewGroup) search.findViewById(R.id.StockSearch_LinearLayout1)).getChildAt(0).performClick();
        Activity quote = follow(search);
        assertEquals("AAPL", ((GlobalIndexData) quote.getIntent().getSerializableExtra("Data")).Code);
        assertEquals("個股查詢", quote.getIntent().getStringExtra("LeftButtonText"));
    }
}
