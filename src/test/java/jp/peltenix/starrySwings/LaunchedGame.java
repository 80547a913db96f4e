/*
 * Base for tests that need the game running. Before each test, Robolectric builds StarrySwings and
 * takes it through setup, and the log is then cleared so each test sees only the messages it
 * causes.
 */
package jp.peltenix.starrySwings;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** StarrySwings as launched, with the log of its start cleared. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedGame {
    protected ActivityController<StarrySwings> controller;
    protected StarrySwings activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(StarrySwings.class).setup();
        activity = controller.get();
        ShadowLog.clear();
    }

    /** Joins what one tag logged, one message a line. */
    public static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /**
     * Advances the main looper's clock by millis and runs the tasks that fall due; 0 runs only
     * tasks that are already due.
     */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
