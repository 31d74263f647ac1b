package garralio.cnyes;

import static garralio.cnyes.Screens.await;
import static garralio.cnyes.Screens.open;
import static garralio.cnyes.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 to 3: splash, main menu, options menu and back. */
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

        await(splash::isFinishing);

        assertTrue(System.currentTimeMillis() - shown >= 2900);
        assertEquals(root.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void menuLabelsOpenTheirScreensAndTheLastGoesHome() {
        root menu = open(root.class, null);
        GridView grid = (GridView) ((LinearLayout) menu.findViewById(R.id.root_LinearLayout2)).getChildAt(0);
        assertEquals(3, grid.getNumColumns());
        assertEquals(Arrays.asList("報價", "新聞", "自選股", "開戶申請", "排行", "報表", "個股查詢", "版權宣告", "離開"),
                Arrays.asList(Screens.texts(grid.getAdapter().getView(0, null, grid)).get(0),
                        label(grid, 1), label(grid, 2), label(grid, 3), label(grid, 4), label(grid, 5),
                        label(grid, 6), label(grid, 7), label(grid, 8)));

        List<Class<?>> screens = Arrays.asList(Quote.class, NewsCategory.class, MyStock.class,
                Scottrade_AccountApplication.class, RankingsCategory.class, Steatement.class, StockSearch.class,
                Copyright.class);
        for (int i = 0; i < screens.size(); i++) {
            grid.performItemClick(null, i, i);
            assertEquals(screens.get(i).getName(), started(menu).getComponent().getClassName());
        }
        assertFalse(menu.isFinishing());

        grid.performItemClick(null, 8, 8);
        assertTrue(menu.isFinishing());
        Intent home = started(menu);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    private static String label(GridView grid, int position) {
        return Screens.texts(grid.getAdapter().getView(position, null, grid)).get(0);
    }
}
