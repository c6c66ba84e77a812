/*
 * Drives ResultActivity under Robolectric with a score passed in its intent and checks the shown
 * score and stamp, the saved top-five list, leaderboard submission, each button, the animated
 * image and the interstitial shown every third time. reset runs before and after every test to
 * clear GameHelper's sign-in flag and recorded leaderboards and Common's result interval counter,
 * which are static and would otherwise leak into the next test. result builds and fully sets up a
 * screen, and Screens taps views and reads the intents they start.
 */
package jp.vellabex.bunnage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.games.GameHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

import jp.vellabex.bunnage.basecode.ResultActivity;
import jp.vellabex.bunnage.basecode.TopActivity;
import jp.vellabex.bunnage.basecode.WebviewActivity;
import jp.vellabex.bunnage.basecode.common.Common;
import jp.vellabex.bunnage.basecode.common.Config;
import jp.vellabex.bunnage.basecode.view.TwisterButtonView;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    private static final String LEADERBOARD = "YOUR_LEADERBOARD_ID";

    /**
     * Both annotations on one method make it run on either side of each test.
     */
    @Before
    @After
    public void reset() {
        GameHelper.setSignedIn(false);
        GameHelper.LEADERBOARDS.clear();
        Common.resetResultInterval();
    }

    /**
     * The score travels as an int extra under ResultActivity.RESULT; setup takes the screen to
     * resumed, which is enough to save the score and run submission.
     */
    private static ActivityController<ResultActivity> result(int score) {
        Intent intent = new Intent().putExtra(ResultActivity.RESULT, score);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup();
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheScoreAndTheStampOfTheFirstThresholdAtOrAboveIt() {
        int[] scores = {100, 101, 1234, 5000};
        // 100 sits on a threshold and gets "D" while 101 is already past it and gets "C"; 5000
        // gets the same "A" as 1234.
        String[] stamps = {"D", "C", "A", "A"};
        for (int i = 0; i < scores.length; i++) {
            ResultActivity screen = result(scores[i]).get();
            assertEquals(scores[i] + " m", text(screen, R.id.tv_text_point));
            assertEquals(stamps[i], text(screen, R.id.tv_lv));
        }
    }

    @Test
    public void keepsTheFiveBestScores() {
        ResultActivity first = result(300).get();
        // The file holds five ints, highest first, with 0 in each empty slot.
        assertArrayEquals(new int[]{300, 0, 0, 0, 0}, (int[]) Common.getObjFromInternalFile(first, "highScore.dat"));
        // The returned controllers are unused: setup alone saves each score, so 300, 100 and 500
        // end up as {500, 300, 100, 0, 0}.
        result(100);
        result(500);
        assertArrayEquals(new int[]{500, 300, 100, 0, 0}, (int[]) Common.getObjFromInternalFile(first, "highScore.dat"));

        int[] full = {500, 400, 300, 200, 100};
        // A score equal to the lowest of a full list is rejected; 350 is inserted in place,
        // pushing 300 and 200 down and dropping 100, which changes the array passed in.
        assertFalse(Common.isHighScore(full, 100));
        assertTrue(Common.isHighScore(full, 350));
        assertArrayEquals(new int[]{500, 400, 350, 300, 200}, full);
    }

    @Test
    public void sendsANewHighScoreWhenSignedInAndTheScoreAfterASignIn() {
        result(700);
        // 700 is a new best, but nothing is sent while signed out.
        assertTrue(GameHelper.LEADERBOARDS.isEmpty());

        GameHelper.setSignedIn(true);
        result(900);
        // LEADERBOARDS maps a leaderboard id to the last score submitted for it.
        assertEquals(Long.valueOf(900), GameHelper.LEADERBOARDS.get(LEADERBOARD));

        // 800 is no longer a high score, but a sign-in sends it
        GameHelper.setSignedIn(false);
        ActivityController<ResultActivity> lower = result(800);
        assertEquals(Long.valueOf(900), GameHelper.LEADERBOARDS.get(LEADERBOARD));
        GameHelper.setSignedIn(true);
        // Going through stop, restart and start with the sign-in now set submits the score on
        // screen, so 800 replaces 900 even though it is no high score.
        lower.pause().stop().restart().start();
        assertEquals(Long.valueOf(800), GameHelper.LEADERBOARDS.get(LEADERBOARD));
    }

    @Test
    public void eachButtonDoesItsJob() {
        ResultActivity screen = result(1234).get();
        // 800 to 804 are the ids the screen gives its buttons; the first one finishes the screen
        // and starts no other.
        Screens.tap(screen.findViewById(800));
        assertTrue(screen.isFinishing());
        assertNull(Screens.nextIntent());

        screen = result(1234).get();
        Screens.tap(screen.findViewById(801));
        assertEquals(TopActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        Screens.tap(screen.findViewById(802));
        assertEquals("show ResultActivity", ShadowLog.getLogsForTag("GameFeatAppController").get(0).msg);
        Screens.tap(screen.findViewById(803));
        // Screens.next builds the started WebviewActivity so its WebView can be inspected.
        Activity page = Screens.next();
        assertTrue(page instanceof WebviewActivity);
        WebView web = Screens.find(page.getWindow().getDecorView(), WebView.class).get(0);
        assertEquals(Config.VFA_URL, shadowOf(web).getLastLoadedUrl());
        String share = screen.getString(R.string.twitter_result, 1234);
        assertTrue(share.contains("1234 m"));
        Screens.tap(screen.findViewById(804));
        // The LINE link appends the share text as it is, while the tweet link below passes it
        // through Uri.encode.
        assertEquals("http://line.naver.jp/R/msg/text/?" + share, Screens.nextIntent().getDataString());
        Screens.tap(Screens.find(screen.getWindow().getDecorView(), TwisterButtonView.class).get(0));
        assertEquals("https://twitter.com/intent/tweet?text=" + Uri.encode(share), Screens.nextIntent().getDataString());
        screen.onBackPressed();
        assertEquals(TopActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        // Seven actions give five events: the LINE button and the back press track nothing.
        assertEquals(Arrays.asList("result result_replay", "result result_top", "result ads_gamefeat",
                "result result_vfa", "result result_twitter"), ToolBarTest.tracked());
    }

    @Test
    public void theBackToTopImageAnimatesItsFourFrames() {
        ResultActivity screen = result(10).get();
        // Takes the first image whose background is an AnimationDrawable; frame index 3 is the
        // last of the four and lasts 100 ms.
        for (ImageView image : Screens.find(screen.getWindow().getDecorView(), ImageView.class)) {
            if (image.getBackground() instanceof AnimationDrawable) {
                AnimationDrawable frames = (AnimationDrawable) image.getBackground();
                assertEquals(4, frames.getNumberOfFrames());
                assertEquals(100, frames.getDuration(3));
                assertTrue(frames.isRunning());
                return;
            }
        }
        // Reached only when no image in the tree has an animated background.
        throw new AssertionError("no animated image");
    }

    @Test
    public void everyThirdShowingOpensAnInterstitial() {
        result(1);
        result(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After two showings and 3 s of idling, neither ad network has logged anything.
        assertTrue(ShadowLog.getLogsForTag("BeadOptional").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("AdController").stream().noneMatch(l -> l.msg.startsWith("showDialog")));

        result(3);
        // BeadOptional's log is read right after setup, AdController's "showDialog" only after 3 s
        // of idling; which one opens is left open, but exactly one of the two must.
        boolean bead = !ShadowLog.getLogsForTag("BeadOptional").isEmpty();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        long aid = ShadowLog.getLogsForTag("AdController").stream().filter(l -> l.msg.startsWith("showDialog")).count();
        assertEquals(1, aid + (bead ? 1 : 0));
        // The interval counter is back at 0 after the third showing, so counting starts over.
        assertEquals(0, Common.getResultInterval());
    }
}
