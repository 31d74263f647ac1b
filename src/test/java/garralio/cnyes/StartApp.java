/*
 * Starts the server, opens maingo, waits until maingo finishes, then opens the screen it started
 * and prints that screen's visible texts.
 */
package garralio.cnyes;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not a test: runs the launcher activity maingo under Robolectric,
 * with the data server stand-in up, until it opens the root menu, and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Screens.reset();
        maingo splash = Screens.open(maingo.class, null);
        System.out.println("maingo shows the logo; the menu opens after 3 s");
        // Screens.await fails after ten seconds, so the splash has to finish well within that
        // time.
        Screens.await(splash::isFinishing);
        Activity menu = Screens.follow(splash);
        System.out.println(menu.getClass().getSimpleName() + " shows " + Screens.texts(menu.getWindow().getDecorView()));
    }
}
