/*
 * Tests the CommonToolBar on the top screen and the info and manual screens. Each of the five bar
 * buttons acts only when the finger is lifted on it, and each tap's intent, tracking event or
 * sound switch is checked in turn. The sound switch is saved in preferences and read back by the
 * splash screen. tracked is shared with the ad and result tests, which read their tracking events
 * through it.
 */
package jp.vellabex.bunnage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.vellabex.bunnage.basecode.InfoActivity;
import jp.vellabex.bunnage.basecode.ManualActivity;
import jp.vellabex.bunnage.basecode.SplashActivity;
import jp.vellabex.bunnage.basecode.TopActivity;
import jp.vellabex.bunnage.basecode.common.Config;
import jp.vellabex.bunnage.basecode.view.CommonToolBar;

@RunWith(RobolectricTestRunner.class)
public class ToolBarTest {

    /** the "screen event" lines that reached the analytics stand-in */
    static List<String> tracked() {
        // Messages are kept whole, such as "top top_twitter", unlike the first-word lists in
        // AdsTest.
        List<String> events = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void eachButtonActsWhenReleasedOnItAndNotWhenTheFingerLeavesFirst() {
        Config.ratioX = 0;
        Activity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        CommonToolBar bar = Screens.find(top.getWindow().getDecorView(), CommonToolBar.class).get(0);
        // Ids 0 to 4 are the bar's buttons; each press slides off the button before lifting, so no
        // intent is started, sound stays on and nothing is tracked.
        for (int id = 0; id <= 4; id++) {
            Screens.press(bar.findViewById(id), true);
        }
        assertNull(Screens.nextIntent());
        assertTrue(Config.isSoundEnable);
        assertTrue(tracked().isEmpty());

        Screens.tap(bar.findViewById(0));
        // Button 0 turns sound off and tracks nothing.
        assertFalse(Config.isSoundEnable);
        Screens.tap(bar.findViewById(1));
        assertEquals("https://twitter.com/intent/tweet?text=" + Uri.encode(top.getString(R.string.twitter_top)),
                Screens.nextIntent().getDataString());
        Screens.tap(bar.findViewById(2));
        assertEquals(InfoActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        // Opening the info screen also finishes the top screen.
        assertTrue(top.isFinishing());
        Screens.tap(bar.findViewById(3));
        assertEquals(ManualActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        Screens.tap(bar.findViewById(4));
        assertEquals("market://details?id=jp.vellabex.bunnage", Screens.nextIntent().getDataString());
        // Four events for five taps, because the sound switch is not tracked.
        assertEquals(Arrays.asList("top top_twitter", "top top_info", "top top_manual", "top top_review"), tracked());

        // the switch is saved and read back at the next start
        assertFalse(top.getSharedPreferences(Config.PREFERENCES, Context.MODE_PRIVATE).getBoolean("sound", true));
        // Turning the flag back on in memory shows that the splash screen restores the saved
        // value.
        Config.isSoundEnable = true;
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertFalse(Config.isSoundEnable);
    }

    @Test
    public void infoAndManualShowTheirTextsAndBackReturnsToTheTop() {
        // Each screen must show its expected text among all its TextViews, and back must open the
        // top screen and finish the one shown.
        for (Class<? extends Activity> screen : Arrays.asList(InfoActivity.class, ManualActivity.class)) {
            Activity shown = Robolectric.buildActivity(screen).setup().get();
            List<String> texts = new ArrayList<String>();
            for (TextView text : Screens.find(shown.getWindow().getDecorView(), TextView.class)) {
                texts.add(text.getText().toString());
            }
            int expected = screen == InfoActivity.class ? R.string.info : R.string.manual_string_line7;
            assertTrue(texts.contains(shown.getString(expected)));
            shown.onBackPressed();
            assertEquals(TopActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
            assertTrue(shown.isFinishing());
        }
    }
}
