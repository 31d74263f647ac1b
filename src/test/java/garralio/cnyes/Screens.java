/*
 * Helpers that open screens under Robolectric, follow the intents they start, run the main looper
 * while background work posts to it, and read back the visible texts of a layout. A test calls
 * reset first, then open or follow, then awaits a condition written over rows or texts, because
 * rows appear only after the looper has run. started and follow consume the started intent, so a
 * wait that only checks whether an intent was started must peek at it rather than take it.
 */
package garralio.cnyes;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import dataserver.DataServer;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app's screens under Robolectric, with the data server stand-in of stubs/ up. */
final class Screens {
    private Screens() {
    }

    /** Brings the stand-in up and forgets the screens that earlier tests left in Globals.Parents. */
    static void reset() throws IOException {
        DataServer.start();
        Globals.Parents.clear();
    }

    /** Extras as a screen's caller puts them: key, value, key, value... */
    static Bundle extras(Object... keyValues) {
        Bundle bundle = new Bundle();
        // Arguments are read two at a time. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key, and a non-String key throws ClassCastException. For example ("a", 1, "b",
        // "x") gives putInt("a", 1) and putString("b", "x").
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = (String) keyValues[i];
            Object value = keyValues[i + 1];
            if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else {
                bundle.putSerializable(key, (Serializable) value);
            }
        }
        return bundle;
    }

    static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        // The intent names the screen class against the application context, as an explicit intent
        // does. With null extras the screen gets none.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found and clicked at once.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent that the activity started last, or fails when it started none. */
    static Intent started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // intent or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail(from.getClass().getSimpleName() + " started no screen");
        }
        return next;
    }

    /** Opens the screen that the activity started last, with the intent it sent. */
    @SuppressWarnings("unchecked")
    static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = started(from);
        // The class comes from the intent's component, so follow works only for explicit intents.
        // The same intent is passed on, so the new screen sees the extras it was sent.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Runs the main looper, where the worker threads post their rows, until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The ten-second deadline is checked after done, so a condition that holds at the last
        // idle still passes. fail throws AssertionError, which ends the loop.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle() runs what the worker threads have posted so far, and the sleep below gives
            // them time to post more before the next pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** The texts of the shown TextViews (buttons too) under view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is invisible or gone drops its whole subtree, even children that are
        // themselves visible.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Buttons and EditTexts are TextViews, so their texts are collected too. A view that is
        // neither a TextView nor a group adds nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** A button of the HeaderView that the screen put first in its root layout. */
    static Button headerButton(Activity screen, int rootId, boolean right) {
        // The root's first child, then that child's first child, is taken as the header. The
        // header's children 0 and 2 each wrap one button.
        ViewGroup header = (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(rootId)).getChildAt(0)).getChildAt(0);
        return (Button) ((ViewGroup) header.getChildAt(right ? 2 : 0)).getChildAt(0);
    }

    /** The texts of each child of the layout, one list per row. */
    static List<List<String>> rows(Activity screen, int layoutId) {
        ViewGroup layout = screen.findViewById(layoutId);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Only visible children become rows. A visible child with no visible text gives an
            // empty list rather than being skipped.
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                rows.add(texts(layout.getChildAt(i)));
            }
        }
        return rows;
    }
}
