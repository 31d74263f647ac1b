/*
 * Walks the quote screens against the test data server: the lists for a category and sub-item, the
 * ETF path through groups and types, the detail a row opens, the tools dialog and its choices,
 * stock news, and adding a quote to a saved list. Quote_2 chooses its source from the
 * QuoteSelectedIndex and Quote_1_SelectedIndex extras, plus etfcode for ETF lists. Screens fill in
 * from replies that arrive later, so tests wait on row counts before reading them.
 */
package garralio.cnyes;

import static garralio.cnyes.Screens.await;
import static garralio.cnyes.Screens.extras;
import static garralio.cnyes.Screens.follow;
import static garralio.cnyes.Screens.open;
import static garralio.cnyes.Screens.rows;
import static garralio.cnyes.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import Classes.Class_ToolsDialog_Item;
import Classes.GlobalIndexData;
import Classes.ToolsDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Quote lists, ETF lists, quote detail, tools, stock news, add to my stocks. */
@RunWith(RobolectricTestRunner.class)
public class QuoteTest {
    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    /**
     * etfcode is added only when given, so non-ETF lists open without that extra at all.
     */
    private static Activity list(int category, int item, String etfcode) throws Exception {
        return open(Quote_2.class, etfcode == null ? extras("QuoteSelectedIndex", category, "Quote_1_SelectedIndex", item)
                : extras("QuoteSelectedIndex", category, "Quote_1_SelectedIndex", item, "etfcode", etfcode));
    }

    /**
     * Counts every child of the list layout, including the header row where the list has one.
     */
    private static int rowCount(Activity screen) {
        return ((ViewGroup) screen.findViewById(R.id.Quote_2_LinearLayout1)).getChildCount();
    }

    @Test
    public void stockListShowsTheStocksOfTheChosenCodeColouredByDiff() throws Exception {
        Activity list = list(2, 2, null);
        // Category 2, sub-item 2 gives a header and seven stock rows, eight children in all.
        await(() -> rowCount(list) == 8);
        List<List<String>> rows = rows(list, R.id.Quote_2_LinearLayout1);
        assertEquals(Arrays.asList("時間", "代碼", "成交", "漲跌", "幅度"), rows.get(0));
        assertEquals(Arrays.asList("16:00", "AAPL", "249.6", "2.7", "1.09%"), rows.get(1));
        assertEquals(Arrays.asList("16:00", "MSFT", "441.3", "-6.0", "-1.34%"), rows.get(2));
        ViewGroup layout = list.findViewById(R.id.Quote_2_LinearLayout1);
        // A positive change colours the price red and a negative one colours the rate green.
        assertEquals(Color.RED, ((TextView) layout.getChildAt(1).findViewById(R.id.quote_2_OneUnit_Price)).getCurrentTextColor());
        assertEquals(Color.GREEN, ((TextView) layout.getChildAt(2).findViewById(R.id.quote_2_OneUnit_Drate)).getCurrentTextColor());
    }

    @Test
    public void indexListComesFromThePipeReplyOfItsSubItem() throws Exception {
        // Index lists have no header row: row 0 already holds the first index, with its name
        // first.
        Activity first = list(1, 1, null);
        await(() -> rowCount(first) == 3);
        assertEquals(Arrays.asList("道瓊工業指數", "16:30", "44395.8", "205.2", "0.46%"), rows(first, R.id.Quote_2_LinearLayout1).get(0));

        Activity second = list(1, 2, null);
        await(() -> rowCount(second) == 3);
        assertEquals("歐元/美元", rows(second, R.id.Quote_2_LinearLayout1).get(1).get(0));
        // The second row's change is coloured green, as a drop is in the stock list.
        assertEquals(Color.GREEN, ((TextView) ((ViewGroup) second.findViewById(R.id.Quote_2_LinearLayout1)).getChildAt(1)
                .findViewById(R.id.quote_2_OneUnit_Diff)).getCurrentTextColor());
    }

    @Test
    public void emptyListShowsTheNoDataToast() throws Exception {
        // etfcode NONE has no items on the test server; the list keeps only its first child and a
        // toast asks for another category.
        Activity list = list(4, 1, "NONE");
        await(() -> "此分類無資料,請選擇其他分類,謝謝.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rowCount(list));
    }

    @Test
    public void etfTypeOpensThatTypesList() throws Exception {
        ListView menu = open(Quote.class, null).findViewById(R.id.Quote_ListView);
        // Position 3 of the quote menu opens the ETF groups, and the first group opens its types,
        // which load later.
        menu.performItemClick(null, 3, 3);
        Activity groups = follow((Activity) menu.getContext());
        ((ListView) groups.findViewById(R.id.Quote_ListView)).performItemClick(null, 0, 0);
        Activity types = follow(groups);
        ListView typeList = types.findViewById(R.id.Quote_ListView);
        await(() -> typeList.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("大型股ETF", "科技股ETF", "小型股ETF"), Arrays.asList(label(typeList, 0), label(typeList, 1), label(typeList, 2)));

        // Each type starts the ETF list with its own etfcode; the third type passes SMALL.
        typeList.performItemClick(null, 2, 2);
        assertEquals("SMALL", started(types).getStringExtra("etfcode"));
        typeList.performItemClick(null, 0, 0);
        Activity etfs = follow(types);
        assertEquals("LARGE", etfs.getIntent().getStringExtra("etfcode"));
        // The first type's list shows a header and three ETFs.
        await(() -> rowCount(etfs) == 4);
        List<List<String>> rows = rows(etfs, R.id.Quote_2_LinearLayout1);
        assertEquals(Arrays.asList("SPY", "DIA", "VTI"), Arrays.asList(rows.get(1).get(1), rows.get(2).get(1), rows.get(3).get(1)));
        // ETF rows have no click listener, unlike stock rows, so they open no detail.
        assertFalse(((ViewGroup) etfs.findViewById(R.id.Quote_2_LinearLayout1)).getChildAt(1).hasOnClickListeners());
    }

    private static String label(ListView list, int position) {
        // Each adapter item is a map keyed by the template's text view name, so this reads one
        // row's label.
        return ((Map<?, ?>) list.getAdapter().getItem(position)).get("ListView_Template1_TextView1").toString();
    }

    /** Taps the row of the list and opens the quote detail it starts. */
    private static Activity detail(Activity list, int row) throws Exception {
        await(() -> rowCount(list) > row);
        ((ViewGroup) list.findViewById(R.id.Quote_2_LinearLayout1)).getChildAt(row).performClick();
        return follow(list);
    }

    @Test
    public void rowOpensTheDetailOfItsQuote() throws Exception {
        // Row 1 of the first index list opens the detail; the name sits apart from the eight table
        // cells.
        Activity quote = detail(list(1, 1, null), 1);
        assertEquals(Quote_3.class, quote.getClass());
        List<String> cells = new ArrayList<>();
        cells.add(((TextView) quote.findViewById(R.id.Quote_3_Name)).getText().toString());
        int[] ids = {R.id.Quote_3_TableCell1, R.id.Quote_3_TableCell2, R.id.Quote_3_TableCell3, R.id.Quote_3_TableCell4,
                R.id.Quote_3_TableCell5, R.id.Quote_3_TableCell6, R.id.Quote_3_TableCell7, R.id.Quote_3_TableCell8};
        for (int id : ids) {
            cells.add(((TextView) quote.findViewById(id)).getText().toString());
        }
        assertEquals(Arrays.asList("那斯達克指數", "16:30", "19850.1", "19710.3", "19880.4", "-192.2", "19620.7", "-0.97", "19902.5"), cells);
        // Cells 3 and 7 are coloured green for this quote, whose change is negative.
        assertEquals(Color.GREEN, ((TextView) quote.findViewById(R.id.Quote_3_TableCell3)).getCurrentTextColor());
        assertEquals(Color.GREEN, ((TextView) quote.findViewById(R.id.Quote_3_TableCell7)).getCurrentTextColor());
    }

    private static List<String> tools(Activity quote) {
        // The header button picked with true opens the tools dialog; its choices are read as the
        // radio group's texts.
        Screens.headerButton(quote, R.id.Quote_3_Root, true).performClick();
        return Screens.texts(ShadowDialog.getLatestDialog().findViewById(R.id.ToolsDialog_RadioGroup));
    }

    @Test
    public void toolsOfferChartAndNewsForIndicesAndAllSixForStocks() throws Exception {
        // An index offers only the chart and news; a stock adds dividends, prospects, strategy and
        // add to my stocks.
        assertEquals(Arrays.asList("技術線圖", "個股新聞"), tools(detail(list(1, 1, null), 1)));

        Activity quote = detail(list(2, 1, null), 1);
        assertEquals(Arrays.asList("技術線圖", "股利資訊", "前景展望", "持股策略", "個股新聞", "加入自選股"), tools(quote));
        RadioGroup choices = ShadowDialog.getLatestDialog().findViewById(R.id.ToolsDialog_RadioGroup);
        // Choice 1, dividends, passes the quote on as Data and finishes the detail screen.
        choices.getChildAt(1).performClick();
        Activity dividends = follow(quote);
        assertEquals(SingleStock_Detail.class, dividends.getClass());
        assertEquals("AAPL", ((GlobalIndexData) dividends.getIntent().getSerializableExtra("Data")).Code);
        assertTrue(quote.isFinishing());

        Activity withoutExtras = open(StockSearch.class, null);
        // A dialog set up by hand on a screen opened without extras still passes its
        // LeftButtonText to the screen a choice starts.
        ToolsDialog dialog = new ToolsDialog(withoutExtras);
        dialog.ListItem = new ArrayList<>(Arrays.asList(new Class_ToolsDialog_Item("個股新聞", NewsList.class)));
        dialog.LeftButtonText = "報價";
        dialog.show();
        ((RadioGroup) dialog.findViewById(R.id.ToolsDialog_RadioGroup)).getChildAt(0).performClick();
        assertEquals("報價", started(withoutExtras).getStringExtra("LeftButtonText"));
    }

    @Test
    public void stockNewsLoadsTheNewsOfTheQuote() throws Exception {
        GlobalIndexData apple = new GlobalIndexData();
        apple.Name = "蘋果";
        apple.Code = "AAPL";
        Activity news = open(NewsList.class, extras("Data", apple, "LeftButtonText", "報價"));
        WebView page = (WebView) ((LinearLayout) news.findViewById(R.id.NewList_Root)).getChildAt(1);
        // The news address is built from the quote's name and code joined by an underscore.
        assertEquals("http://news.example/m/news.aspx?key=蘋果_AAPL", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void addToMyStocksSavesTheQuoteOnceIntoTheTappedList() throws Exception {
        GlobalIndexData apple = new GlobalIndexData();
        apple.Name = "蘋果";
        apple.Code = "AAPL";
        Activity quote = null;
        // The same add runs twice to show that a repeat does not duplicate the entry.
        for (int i = 0; i < 2; i++) {
            Activity lists = open(MyStocksList.class, extras("Data", apple, "QuoteSelectedIndex", 2));
            ((ListView) lists.findViewById(R.id.Quote_ListView)).performItemClick(null, 1, 1);
            assertEquals("已加入自選股", ShadowToast.getTextOfLatestToast());
            quote = follow(lists);
            assertEquals("蘋果", ((TextView) quote.findViewById(R.id.Quote_3_Name)).getText().toString());
            assertTrue(lists.isFinishing());
        }
        // Splitting the saved list shows the entry exactly once.
        List<String> saved = Globals.MySplit(Globals.GetMyStockValue(quote, Global.Enums.MyStockEnum.MyStock2), "＋");
        assertEquals(1, saved.stream().filter("AAPL＠蘋果"::equals).count());
        // The list that was not tapped stays unsaved.
        assertEquals(null, Globals.GetMyStockValue(quote, Global.Enums.MyStockEnum.MyStock1));
    }
}
