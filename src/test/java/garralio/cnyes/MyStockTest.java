/*
 * Drives the my-stock screens against the test data server: the list screen pages its saved codes
 * ten at a time and opens a quote on tap, the setup screen toggles entries for deletion and saves
 * on done, and the search screen lists matches and appends one to the list chosen by the
 * MyStockSelectedIndex extra. The screens hand that index to each other through intents, so every
 * step checks that it survives. Entries are stored in Globals as code＠name joined by ＋.
 */
package garralio.cnyes;

import static garralio.cnyes.Screens.await;
import static garralio.cnyes.Screens.extras;
import static garralio.cnyes.Screens.follow;
import static garralio.cnyes.Screens.headerButton;
import static garralio.cnyes.Screens.open;
import static garralio.cnyes.Screens.rows;
import static garralio.cnyes.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import Classes.GlobalIndexData;

import Global.Enums.MyStockEnum;

import dataserver.DataServer;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My stocks, their setup and the search that adds to them. */
@RunWith(RobolectricTestRunner.class)
public class MyStockTest {
    private Activity host;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        host = open(Copyright.class, null);
    }

    /**
     * Saves with append true, so an entry already in the list is not added twice.
     */
    private void save(MyStockEnum list, String... entries) {
        for (String entry : entries) {
            Globals.SetMyStock(host, list, entry, true);
        }
    }

    /**
     * The drawable resource the view's background was created from; it tells a highlighted or
     * disabled button from a plain one.
     */
    private static int drawable(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void myStocksShowTheSavedCodesTenAPage() throws Exception {
        save(MyStockEnum.MyStock1, "AAPL＠蘋果", "MSFT＠微軟", "NVDA＠輝達", "INTC＠英特爾", "AMZN＠亞馬遜", "GOOG＠谷歌",
                "KO＠可口可樂", "JPM＠摩根大通", "IBM＠IBM", "WMT＠沃爾瑪", "GE＠奇異", "BA＠波音");
        // Opened with no extras, so the screen shows its default list, which these entries were
        // saved into.
        Activity mine = open(MyStock.class, null);
        View more = mine.findViewById(R.id.MyStock_More);
        // The More button shows only once the first page has loaded, so it doubles as the load
        // signal.
        await(() -> more.getVisibility() == View.VISIBLE);
        List<List<String>> rows = rows(mine, R.id.MyStock_LinearLayout2);
        assertEquals(12, rows.size());
        assertEquals(Arrays.asList("時間", "代碼", "成交", "漲跌", "幅度"), rows.get(0));
        assertEquals(Arrays.asList("16:00", "AAPL", "249.6", "2.7", "1.09%"), rows.get(1));
        // Rows 1 to 10 hold the first ten saved codes in saving order; row 10 is the tenth code
        // saved.
        assertEquals("WMT", rows.get(10).get(1));

        // With the server stopped the next page fails: More is enabled again and no row is added.
        DataServer.stop();
        more.performClick();
        await(more::isEnabled);
        assertEquals(12, rows(mine, R.id.MyStock_LinearLayout2).size());
        // Once the server is back, a second click loads the remaining two codes and hides More,
        // since nothing is left.
        DataServer.start();
        more.performClick();
        await(() -> more.getVisibility() == View.GONE);
        rows = rows(mine, R.id.MyStock_LinearLayout2);
        assertEquals(13, rows.size());
        assertEquals("BA", rows.get(12).get(1));

        ((ViewGroup) mine.findViewById(R.id.MyStock_LinearLayout2)).getChildAt(2).performClick();
        // Child 2 is the second saved code; the tap opens the quote detail with that code as its
        // Data.
        Activity quote = follow(mine);
        assertEquals(Quote_3.class, quote.getClass());
        assertEquals("MSFT", ((GlobalIndexData) quote.getIntent().getSerializableExtra("Data")).Code);
    }

    @Test
    public void listButtonsSwitchListsAndAnEmptyListSaysSo() throws Exception {
        Activity mine = open(MyStock.class, extras("MyStockSelectedIndex", 3));
        // List 3 was never saved, so its only row is the prompt to add stocks through edit.
        await(() -> rows(mine, R.id.MyStock_LinearLayout2).size() == 1);
        assertEquals(Arrays.asList(Arrays.asList("尚無自選股，請按編輯新增")), rows(mine, R.id.MyStock_LinearLayout2));
        // The button of the shown list uses button_ffc000 and the others button_ffffff.
        assertEquals(R.drawable.button_ffc000, drawable(mine.findViewById(R.id.MyStock_Button3)));
        assertEquals(R.drawable.button_ffffff, drawable(mine.findViewById(R.id.MyStock_Button1)));

        mine.findViewById(R.id.MyStock_Button2).performClick();
        // Switching lists restarts the screen with the new index rather than reloading in place,
        // and finishes the current one.
        Intent other = started(mine);
        assertEquals(MyStock.class.getName(), other.getComponent().getClassName());
        assertEquals(2, other.getIntExtra("MyStockSelectedIndex", 0));
        assertTrue(mine.isFinishing());

        Activity fresh = open(MyStock.class, extras("MyStockSelectedIndex", 3));
        // The header button picked with true opens setup for the list being shown.
        headerButton(fresh, R.id.MyStock_Root, true).performClick();
        Intent setup = started(fresh);
        assertEquals(MyStock_Setup.class.getName(), setup.getComponent().getClassName());
        assertEquals(3, setup.getIntExtra("MyStockSelectedIndex", 0));
    }

    @Test
    public void setupDeletesTheToggledEntriesOnDone() throws Exception {
        // The repeated last entry is skipped by save, so setup lists three codes, each marked to
        // keep.
        save(MyStockEnum.MyStock2, "AAPL＠蘋果", "KO＠可口可樂", "TSM＠台積電ADR", "TSM＠台積電ADR");
        Activity setup = open(MyStock_Setup.class, extras("MyStockSelectedIndex", 2));
        List<List<String>> rows = rows(setup, R.id.MyStock_Setup_LinearLayout2);
        assertEquals(Arrays.asList(Arrays.asList("代碼", "名稱", "刪除"), Arrays.asList("AAPL", "蘋果", "保留"),
                Arrays.asList("KO", "可口可樂", "保留"), Arrays.asList("TSM", "台積電ADR", "保留")), rows);

        // Child 2 is the second entry; its button flips to the delete label with a red background.
        Button toggle = ((ViewGroup) setup.findViewById(R.id.MyStock_Setup_LinearLayout2)).getChildAt(2)
                .findViewById(R.id.MyStock_Setup_OneUnit_Button1);
        toggle.performClick();
        assertEquals("刪除", toggle.getText().toString());
        assertEquals(R.drawable.button1_ff0000, drawable(toggle));

        headerButton(setup, R.id.MyStock_Setup_Root, true).performClick();
        // Done writes back only the entries not toggled and returns to the list screen with the
        // same index.
        assertEquals("AAPL＠蘋果＋TSM＠台積電ADR", Globals.GetMyStockValue(host, MyStockEnum.MyStock2));
        Intent done = started(setup);
        assertEquals(MyStock.class.getName(), done.getComponent().getClassName());
        assertEquals(2, done.getIntExtra("MyStockSelectedIndex", 0));

        Activity again = open(MyStock_Setup.class, extras("MyStockSelectedIndex", 2));
        // The other header button opens the search screen for the same list.
        headerButton(again, R.id.MyStock_Setup_Root, false).performClick();
        Intent search = started(again);
        assertEquals(MyStock_Search.class.getName(), search.getComponent().getClassName());
        assertEquals(2, search.getIntExtra("MyStockSelectedIndex", 0));
    }

    @Test
    public void searchListsMatchesAndAddsToTheSelectedList() throws Exception {
        // This ETF is saved beforehand so its search result shows as already added.
        save(MyStockEnum.MyStock1, "SPY＠SPDR標普500 ETF");
        Activity search = open(MyStock_Search.class, extras("MyStockSelectedIndex", 1));
        EditText field = search.findViewById(R.id.MyStock_Search_SearchCodeName);
        // The field starts with prompt text that typing replaces: appending ETF leaves just ETF,
        // not the prompt plus ETF.
        assertEquals("請輸入代碼或名稱", field.getText().toString());
        View more = search.findViewById(R.id.MyStock_Search_More);

        field.getText().append("ETF");
        assertEquals("ETF", field.getText().toString());
        await(() -> more.getVisibility() == View.VISIBLE);
        ViewGroup results = search.findViewById(R.id.MyStock_Search_LinearLayout2);
        assertEquals(Arrays.asList("代碼", "名稱", "加入"), rows(search, R.id.MyStock_Search_LinearLayout2).get(0));
        assertEquals(Arrays.asList("SPY", "SPDR標普500 ETF", "", "加入"), rows(search, R.id.MyStock_Search_LinearLayout2).get(1));
        Button spy = results.getChildAt(1).findViewById(R.id.MyStock_Search_OneUnit_Button1);
        // A code already in the list gets a disabled, gray add button.
        assertFalse(spy.isEnabled());
        assertEquals(R.drawable.button1_graylight, drawable(spy));

        results.getChildAt(2).findViewById(R.id.MyStock_Search_OneUnit_Button1).performClick();
        // Tapping the second result's button appends it to list 1 at once, behind the entry saved
        // earlier.
        assertEquals("SPY＠SPDR標普500 ETF＋DIA＠道瓊工業ETF", Globals.GetMyStockValue(host, MyStockEnum.MyStock1));

        // More loads the rest of the matches and hides itself.
        more.performClick();
        await(() -> more.getVisibility() == View.GONE);
        assertEquals(13, results.getChildCount());
        assertEquals("GLD", rows(search, R.id.MyStock_Search_LinearLayout2).get(11).get(0));

        // Two queries in quick succession: the reply to the first must not overwrite the results
        // of the second.
        field.setText("ETF");
        field.setText("蘋果");
        await(() -> results.getChildCount() == 3);
        Thread.sleep(300); // a late reply to "ETF" would come now
        await(() -> true);
        // The list must hold only the header and the match for the later query.
        assertEquals(Arrays.asList(Arrays.asList("代碼", "名稱", "加入"), Arrays.asList("AAPL", "蘋果", "", "加入")),
                rows(search, R.id.MyStock_Search_LinearLayout2));
    }
}
