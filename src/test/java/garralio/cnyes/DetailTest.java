/*
 * Opens the three single-stock detail screens for a quote code handed over as the Data extra, the
 * way the tools dialog passes it, and reads the rows and texts they build from the test data
 * server. One code has an item for every screen and another has none, so each screen's empty case
 * is checked as well: dashes for dividends, and a toast that closes the strategy screen.
 */
package garralio.cnyes;

import static garralio.cnyes.Screens.extras;
import static garralio.cnyes.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import Classes.GlobalIndexData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Dividends, prospects and strategy of the quote that Tools passes on. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    /**
     * Overloads the statically imported Screens.open with a quote holding only the given code,
     * plus the left button label a detail screen is normally opened with.
     */
    private static Activity open(Class<? extends Activity> screen, String code) {
        GlobalIndexData quote = new GlobalIndexData();
        quote.Code = code;
        return Screens.open(screen, extras("Data", quote, "LeftButtonText", "報價"));
    }

    /** The rows under the header, each a list of its texts, separators left out. */
    private static List<List<String>> rows(Activity screen) {
        List<List<String>> rows = new ArrayList<>(Screens.rows(screen, R.id.NewList_Root));
        // Row 0 is the header.
        rows.remove(0);
        // Arrays.asList("")::equals matches only a row whose single text is empty, which is how a
        // separator line reads.
        rows.removeIf(Arrays.asList("")::equals);
        return rows;
    }

    @Test
    public void dividendsShowTheFirstItemOrDashes() {
        assertEquals(Arrays.asList(Arrays.asList("股息宣布日", "2026/10/30"), Arrays.asList("股息金額", "0.26"),
                Arrays.asList("變動率%", "4.00"), Arrays.asList("除息交易日", "2026/11/10"),
                Arrays.asList("股息支付日", "2026/11/13"), Arrays.asList("除息基準日", "2026/11/10")),
                rows(open(SingleStock_Detail.class, "AAPL")));
        // A code with no dividend item still gets all six labels, each with "--" as its value.
        List<List<String>> none = rows(open(SingleStock_Detail.class, "MSFT"));
        assertEquals(6, none.size());
        assertEquals(Arrays.asList("股息支付日", "--"), none.get(4));
    }

    @Test
    public void prospectsShowARowPerItem() {
        assertEquals(Arrays.asList(Arrays.asList("營收預估", "年增6%"), Arrays.asList("每股盈餘預估", "7.45"),
                Arrays.asList("本益比", "33.5")), rows(open(SingleStock_Detail2.class, "AAPL")));
    }

    private static TextView text(Activity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void strategyShowsTheLightAndColoursEachSignal() {
        Activity apple = open(SingleStock_Detail3.class, "AAPL");
        // getCreatedFromResId names the drawable resource the light's background came from, which
        // shows which light image was chosen.
        assertEquals(R.drawable.light01, shadowOf(((ImageView) apple.findViewById(R.id.t_p_07_img)).getBackground()).getCreatedFromResId());
        assertEquals("多頭格局，可逢低布局", text(apple, R.id.t_p_07_1).getText().toString());
        assertEquals(Arrays.asList("短線偏多", "站上5日均線", "中線偏多", "月線向上", "長線偏空", "季線下彎"),
                Arrays.asList(text(apple, R.id.t_p_07_2).getText().toString(), text(apple, R.id.t_p_07_3).getText().toString(),
                        text(apple, R.id.t_p_07_4).getText().toString(), text(apple, R.id.t_p_07_5).getText().toString(),
                        text(apple, R.id.t_p_07_6).getText().toString(), text(apple, R.id.t_p_07_7).getText().toString()));
        // Only the three description texts are checked for colour; here two read red and the last
        // green.
        assertEquals(Color.RED, text(apple, R.id.t_p_07_3).getCurrentTextColor());
        assertEquals(Color.RED, text(apple, R.id.t_p_07_5).getCurrentTextColor());
        assertEquals(Color.GREEN, text(apple, R.id.t_p_07_7).getCurrentTextColor());
        assertEquals("盤後更新時間：2026/12/15 16:30", text(apple, R.id.t_p_07_updatetime).getText().toString());

        Activity tsmc = open(SingleStock_Detail3.class, "TSM");
        // The second code gets a different light and a white description in the fifth text.
        assertEquals(R.drawable.light03, shadowOf(((ImageView) tsmc.findViewById(R.id.t_p_07_img)).getBackground()).getCreatedFromResId());
        assertEquals(Color.WHITE, text(tsmc, R.id.t_p_07_5).getCurrentTextColor());
    }

    @Test
    public void strategyWithoutItemToastsAndCloses() {
        Activity none = open(SingleStock_Detail3.class, "MSFT");
        // With no strategy item the screen shows a toast and finishes itself instead of staying
        // open empty.
        assertEquals("對不起 , 目前無此個股的持股策略 . ", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }
}
