/*
 * Checks the string rules behind the saved my-stock lists: MySplit, and how SetMyStock,
 * RemoveMyStock and GetMyStockValue treat entries joined by the full-width plus separator,
 * matching whole entries only. Each list is stored under its MyStockEnum key, and GetMyStockKeys
 * exposes only keys that were written. The enums' ById and ByName lookups are checked to return
 * null when nothing matches.
 */
package garralio.cnyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import Global.Enums;
import Global.Enums.MyStockEnum;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rules of the saved lists, and the enums' lookups. */
@RunWith(RobolectricTestRunner.class)
public class GlobalsTest {
    /**
     * A bare activity, built but not started, needed only as the context for the saved lists.
     */
    private final Activity app = Robolectric.buildActivity(Activity.class).get();

    @Test
    public void splitKeepsEmptyPieces() {
        // Two separators in a row yield an empty piece between them, and a leading or trailing
        // separator yields an empty piece at that end.
        assertEquals(Arrays.asList("A", "B", "", "C"), Globals.MySplit("A＋B＋＋C", "＋"));
        assertEquals(Arrays.asList("", "A"), Globals.MySplit("＋A", "＋"));
        assertEquals(Arrays.asList("A", ""), Globals.MySplit("A＋", "＋"));
        // Both null and the empty string give an empty list, not a list holding one empty piece.
        assertEquals(Collections.emptyList(), Globals.MySplit(null, "＋"));
        assertEquals(Collections.emptyList(), Globals.MySplit("", "＋"));
        assertEquals(Arrays.asList("ABC"), Globals.MySplit("ABC", "＋"));
    }

    @Test
    public void savingAppendsOnceOrReplaces() {
        assertNull(Globals.GetMyStockValue(app, MyStockEnum.MyStock1));
        // With append true an entry already in the list is skipped, so saving A again leaves A＋B.
        assertTrue(Globals.SetMyStock(app, MyStockEnum.MyStock1, "A", true));
        Globals.SetMyStock(app, MyStockEnum.MyStock1, "B", true);
        assertEquals("A＋B", Globals.GetMyStockValue(app, MyStockEnum.MyStock1));
        Globals.SetMyStock(app, MyStockEnum.MyStock1, "A", true);
        Globals.SetMyStock(app, MyStockEnum.MyStock1, "C", true);
        assertEquals("A＋B＋C", Globals.GetMyStockValue(app, MyStockEnum.MyStock1));
        Globals.SetMyStock(app, MyStockEnum.MyStock3, "AB", true);
        // Matching is by whole entry: B is appended although AB contains it.
        Globals.SetMyStock(app, MyStockEnum.MyStock3, "B", true);
        assertEquals("AB＋B", Globals.GetMyStockValue(app, MyStockEnum.MyStock3));
        // With append false the whole list is replaced by the given value.
        Globals.SetMyStock(app, MyStockEnum.MyStock1, "D", false);
        assertEquals("D", Globals.GetMyStockValue(app, MyStockEnum.MyStock1));
        assertEquals(new HashSet<>(Arrays.asList("MyStock1", "MyStock3")), Globals.GetMyStockKeys(app).keySet());
    }

    @Test
    public void removingTakesTheEntryOutOfASavedList() {
        // Removing from a list that was never saved returns false.
        assertFalse(Globals.RemoveMyStock(app, MyStockEnum.MyStock2, "B"));
        Globals.SetMyStock(app, MyStockEnum.MyStock2, "A＋B＋C", false);
        assertTrue(Globals.RemoveMyStock(app, MyStockEnum.MyStock2, "B"));
        assertEquals("A＋C", Globals.GetMyStockValue(app, MyStockEnum.MyStock2));
        Globals.RemoveMyStock(app, MyStockEnum.MyStock2, "A");
        // Removing the first entry leaves its separator behind.
        assertEquals("＋C", Globals.GetMyStockValue(app, MyStockEnum.MyStock2));
        Globals.SetMyStock(app, MyStockEnum.MyStock2, "AB＋B＋C", false);
        Globals.RemoveMyStock(app, MyStockEnum.MyStock2, "B");
        // Only the whole entry B goes; AB stays.
        assertEquals("AB＋C", Globals.GetMyStockValue(app, MyStockEnum.MyStock2));
    }

    @Test
    public void enumsFindTheirConstantsByIdAndName() {
        assertEquals(Enums.PageEnum.MyStock, Enums.PageEnum.ById(16));
        assertNull(Enums.PageEnum.ById(3));
        // ByName matches regardless of case.
        assertEquals(Enums.HeaderType.LeftButton_MiddleText, Enums.HeaderType.ByName("leftbutton_middletext"));
        assertNull(Enums.HeaderButtonType.ByName(null));
        assertEquals(Enums.Steatement2OneUnitTypeEnum.Equal_Same, Enums.Steatement2OneUnitTypeEnum.ById(4));
        assertEquals(Enums.RankingsCategory2OneUnitTypeEnum.Type4, Enums.RankingsCategory2OneUnitTypeEnum.ById(8));
        assertNull(Enums.MyStockEnum.ById(0));
        assertNull(Enums.MyStockEnum.ByName("None"));
    }
}
