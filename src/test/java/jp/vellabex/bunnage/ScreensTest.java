/*
 * Tests how UnityActivity opens the Java screens: its start calls lead to the splash, top and
 * result screens. The splash waits 5 seconds before starting the top screen and finishing, and a
 * back press does not cut that short. The top screen's start button brings the running game to the
 * front, and a broadcast with an unknown code opens nothing. Each screen is reached by
 * Screens.next or Screens.nextIntent after a call on the game activity.
 */
package jp.vellabex.bunnage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import jp.vellabex.bunnage.basecode.ResultActivity;
import jp.vellabex.bunnage.basecode.SplashActivity;
import jp.vellabex.bunnage.basecode.TopActivity;
import jp.vellabex.bunnage.basecode.common.Config;
import jp.vellabex.bunnage.basecode.view.ButtonView2Status;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void theGameOpensSplashTopAndResultScreens() {
        UnityActivity game = Robolectric.buildActivity(UnityActivity.class).setup().get();
        game.startBaseAndroid();
        Activity splash = Screens.next();
        assertTrue(splash instanceof SplashActivity);

        // The back press is ignored: at 4900 ms the splash has neither finished nor started
        // anything, and 100 ms later it does both.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(splash.isFinishing());
        assertNull(Screens.nextIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(Screens.next() instanceof TopActivity);
        assertTrue(splash.isFinishing());

        // A second call on the same game activity skips the splash and opens the top screen at
        // once.
        game.startBaseAndroid();
        assertTrue(Screens.next() instanceof TopActivity);
        game.startTopActivity();
        assertTrue(Screens.next() instanceof TopActivity);

        game.startActivityResult(1234.5f);
        Activity result = Screens.next();
        assertTrue(result instanceof ResultActivity);
        // 1234.5 is shown as "1234 m", so the fraction is dropped.
        assertEquals("1234 m", ((TextView) result.findViewById(R.id.tv_text_point)).getText().toString());
    }

    @Test
    public void startBringsTheRunningGameBack() {
        Robolectric.buildActivity(UnityActivity.class).setup().get().startTopActivity();
        Activity top = Screens.next();
        ButtonView2Status start = Screens.find(top.getWindow().getDecorView(), ButtonView2Status.class).get(0);
        // its right edge is already off the button and off its image
        assertFalse(start.isOnSize(Config.BTN_TOP_START_X + Config.BTN_TOP_START_WIDTH, Config.BTN_TOP_START_Y + 1));
        // The tap lands at the button's center, inside the area checked above.
        Screens.tap(start);
        Intent game = Screens.nextIntent();
        assertEquals(UnityActivity.class.getName(), game.getComponent().getClassName());
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings the existing game activity forward instead of
        // creating a new one.
        assertTrue((game.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertTrue(top.isFinishing());
    }

    @Test
    public void anUnknownCodeOpensNothing() {
        UnityActivity game = Robolectric.buildActivity(UnityActivity.class).setup().get();
        // 9 is a code the game does not map to any screen, so nothing is started.
        game.sendBroadcast(new Intent("ChangeActivityEvent").putExtra("message", 9));
        assertNull(Screens.nextIntent());
    }
}
