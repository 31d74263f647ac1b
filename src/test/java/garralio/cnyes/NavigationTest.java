/*
 * Follows the app's navigation: the splash screen's timed hand-off to the main menu, the menu
 * grid's items, the options menu each section adds, and how the back key and the header button
 * return to a parent. Returns rely on Globals.Parents, a shared list of parents that a return
 * empties while reopening the last one as a fresh screen with that parent's own extras, even when
 * the screen being left was not opened from it.
 */
package garralio.cnyes;

import static garralio.cnyes.Screens.await;
import static garralio.cnyes.Screens.extras;
import static garralio.cnyes.Screens.open;
import static garralio.cnyes.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import Classes.GlobalIndexData;

import Global.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

/** Splash, main menu, options menu and back. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @Test
    public void splashShowsTheLogoThenOpensTheMenuAfterThreeSeconds() throws Exception {
        maingo splash = open(maingo.class, null);
        assertNotNull(((ImageView) splash.findViewById(R.id.Maingo_ImageView01)).getDrawable());
        long shown = System.currentTimeMillis();

        // Waits until the splash finishes itself, which it does on its timer.
        await(splash::isFinishing);

        // At least 2900 ms must pass, a little under three seconds to leave room for timer and
        // clock granularity.
        assertTrue(System.currentTimeMillis() - shown >= 2900);
        assertEquals(root.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void menuLabelsOpenTheirScreensAndTheLastGoesHome() {
        root menu = open(root.class, null);
        GridView grid = (GridView) ((LinearLayout) menu.findViewById(R.id.root_LinearLayout2)).getChildAt(0);
        // Nine items in three columns make a three-by-three grid.
        assertEquals(3, grid.getNumColumns());
        assertEquals(Arrays.asList("報價", "新聞", "自選股", "開戶申請", "排行", "報表", "個股查詢", "版權宣告", "離開"),
                Screens.texts(grid));

        List<Class<?>> screens = Arrays.asList(Quote.class, NewsCategory.class, MyStock.class,
                Scottrade_AccountApplication.class, RankingsCategory.class, Steatement.class, StockSearch.class,
                Copyright.class);
        for (int i = 0; i < screens.size(); i++) {
            // Each of the first eight items starts its screen and leaves the menu running.
            grid.performItemClick(null, i, i);
            assertEquals(screens.get(i).getName(), started(menu).getComponent().getClassName());
        }
        assertFalse(menu.isFinishing());

        // Position 8, the last item, finishes the menu and starts the home screen, which leaves
        // the app.
        grid.performItemClick(null, 8, 8);
        assertTrue(menu.isFinishing());
        Intent home = started(menu);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    /**
     * Lets the screen fill a Robolectric menu as the framework would and returns the item titles
     * in order.
     */
    private static List<String> menu(BaseActivity screen) {
        Menu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }

    @Test
    public void optionsMenuOpensASectionOrExits() {
        // The main menu offers only exit; a section screen adds home and every section.
        assertEquals(Arrays.asList("離開"), menu(open(root.class, null)));
        Quote quotes = open(Quote.class, null);
        assertEquals(Arrays.asList("首頁", "報價", "新聞", "自選股", "開戶申請", "排行", "報表", "個股查詢", "版權宣告", "離開"), menu(quotes));

        // Item id 2 is the third title, the news section; choosing it starts that screen and
        // finishes the current one, so sections replace rather than stack.
        quotes.onOptionsItemSelected(new RoboMenuItem(2));
        assertEquals(NewsCategory.class.getName(), started(quotes).getComponent().getClassName());
        assertTrue(quotes.isFinishing());

        Copyright page = open(Copyright.class, null);
        // Item id 9, the last title, exits to the home screen.
        page.onOptionsItemSelected(new RoboMenuItem(9));
        assertTrue(page.isFinishing());
        assertTrue(started(page).hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void backAndTheHeaderButtonReopenTheLastParent() throws Exception {
        root menu = open(root.class, null);
        // Parents is shared static state; the test adds the menu by hand, as a screen opening a
        // child would.
        Globals.Parents.add(menu);
        Quote quotes = open(Quote.class, null);
        // The header button picked with false goes back: it reopens the last parent and leaves
        // Parents empty.
        Screens.headerButton(quotes, R.id.Quote_Root, false).performClick();
        assertEquals(root.class.getName(), started(quotes).getComponent().getClassName());
        assertTrue(Globals.Parents.isEmpty());

        GlobalIndexData apple = new GlobalIndexData();
        apple.Code = "AAPL";
        // The parent carries its own Data and index extras, which the return must carry back.
        Globals.Parents.add(open(Quote_3.class, extras("Data", apple, "QuoteSelectedIndex", 2)));
        SingleStock_Detail dividends = open(SingleStock_Detail.class, extras("Data", apple, "QuoteSelectedIndex", 2, "LeftButtonText", "報價"));
        dividends.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent back = started(dividends);
        assertEquals(Quote_3.class.getName(), back.getComponent().getClassName());
        // The reopened screen gets the same quote code and list index the parent had.
        assertEquals("AAPL", ((GlobalIndexData) back.getSerializableExtra("Data")).Code);
        assertEquals(2, back.getIntExtra("QuoteSelectedIndex", 0));
        assertTrue(dividends.isFinishing());
        assertTrue(Globals.Parents.isEmpty());

        Globals.Parents.add(open(Quote_3.class, extras("Data", apple)));
        // A screen opened without extras still returns to whatever parent is last in Parents.
        StockSearch fromMenu = open(StockSearch.class, null);
        fromMenu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Quote_3.class.getName(), started(fromMenu).getComponent().getClassName());
    }
}
