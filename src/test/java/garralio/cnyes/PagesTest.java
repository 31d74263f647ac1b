package garralio.cnyes;

import static garralio.cnyes.Screens.follow;
import static garralio.cnyes.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** News categories, the account application page and the copyright. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    private static String page(Activity screen, int rootId) {
        // Returns the address the WebView last loaded, as Robolectric records it, rather than any
        // page content.
        return shadowOf((WebView) ((LinearLayout) screen.findViewById(rootId)).getChildAt(1)).getLastLoadedUrl();
    }

    @Test
    public void newsCategoryLoadsTheNewsOfItsKey() throws Exception {
        Activity categories = open(NewsCategory.class, null);
        ListView list = categories.findViewById(R.id.Quote_ListView);
        // Each category label is followed by an empty text, so the list holds the four categories
        // in order with a blank after each.
        assertEquals(Arrays.asList("美股新聞", "", "國際財經", "", "科技產業", "", "外匯市場", ""), Screens.texts(list));

        // Position 2 is the third category; the news screen loads that category's key and titles
        // its header with the category.
        list.performItemClick(null, 2, 2);
        Activity news = follow(categories);
        assertEquals("http://news.example/m/news.aspx?key=tech", page(news, R.id.NewList_Root));
        assertEquals(Arrays.asList("新聞", "科技產業新聞", ""), Screens.texts(((LinearLayout) news.findViewById(R.id.NewList_Root)).getChildAt(0)));
    }

    @Test
    public void accountApplicationLoadsItsPage() {
        Activity apply = open(Scottrade_AccountApplication.class, null);
        assertEquals("開戶申請", Screens.texts(((LinearLayout) apply.findViewById(R.id.Scottrade_AccountApplication_Root)).getChildAt(0)).get(1));
        assertEquals("http://broker.example/m/account/apply", page(apply, R.id.Scottrade_AccountApplication_Root));
    }

    @Test
    public void copyrightShowsItsSevenLines() {
        Activity copyright = open(Copyright.class, null);
        // The array's first entry is not shown; the seven text views show entries 1 to 7.
        String[] lines = copyright.getResources().getStringArray(R.array.Copyright);
        int[] ids = {R.id.Copywrite_TextView1, R.id.Copywrite_TextView2, R.id.Copywrite_TextView3, R.id.Copywrite_TextView4,
                R.id.Copywrite_TextView5, R.id.Copywrite_TextView6, R.id.Copywrite_TextView7};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(lines[i + 1], ((TextView) copyright.findViewById(ids[i])).getText().toString());
        }
    }
}
