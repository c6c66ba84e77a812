/*
 * Tests SpecialBannerAds against a local NewGamesServer that serves files from stubs/newgames: a
 * still banner, an animated GIF banner, a banner stopped while loading, a missing feed and a
 * stream that is not a GIF. Config.NEW_GAMES_URL is static, so each test points it at the server
 * feed it wants. The listener appends each callback to heard, and banner() builds the view, then
 * sleeps and idles the main looper until a callback arrives or 100 rounds of 50 ms pass. Native
 * graphics mode lets the images be decoded and animated for real.
 */
package jp.vellabex.bunnage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimatedImageDrawable;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import games.example.NewGamesServer;
import jp.vellabex.bunnage.basecode.common.Config;
import jp.vellabex.bunnage.basecode.common.specialbanner.GifDecoderView;
import jp.vellabex.bunnage.basecode.common.specialbanner.SpecialBannerAds;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpecialBannerTest {
    /**
     * A new server is started before each test and stopped after it.
     */
    private NewGamesServer server;
    private final List<String> heard = new ArrayList<String>();
    /**
     * Records each callback in arrival order, so tests compare whole sequences such as success
     * then dismiss.
     */
    private final SpecialBannerAds.OnBannerDismissListener listener = new SpecialBannerAds.OnBannerDismissListener() {
        public void onDismiss() {
            heard.add("dismiss");
        }

        public void onError(int errCode) {
            heard.add("error");
        }

        public void onSuccess() {
            heard.add("success");
        }
    };

    @Before
    public void serve() throws Exception {
        server = new NewGamesServer(new File("stubs/newgames"));
    }

    @After
    public void stop() {
        server.stop();
    }

    private SpecialBannerAds banner(String feed) throws InterruptedException {
        Config.NEW_GAMES_URL = server.getAddress() + "/newgames/" + feed;
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialBannerAds ads = new SpecialBannerAds(screen, listener);
        // the download runs off the UI thread: only the cross is there, and nothing is heard, until it ends
        assertTrue(heard.isEmpty());
        assertEquals(1, ads.getChildCount());
        // The loop ends as soon as a callback is heard; each round idles the main looper so work
        // posted to it by the download can run.
        for (int wait = 0; heard.isEmpty() && wait < 100; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ads;
    }

    @Test
    public void showsTheStillBannerWithItsCrossAndOpensItsUrl() throws InterruptedException {
        SpecialBannerAds ads = banner("newgames.xml");
        assertEquals(Arrays.asList("success"), heard);
        // On success the image sits at child 0 and the cross at child 1.
        assertEquals(2, ads.getChildCount());
        assertEquals(320, ads.getWidthOfBanner());
        ads.getChildAt(0).performClick();
        // The page address comes from the feed and resolves against the server's address.
        assertEquals(server.getAddress() + "/newgames/game.html", Screens.nextIntent().getDataString());
        ads.getChildAt(1).performClick();
        // Clicking the cross adds exactly one "dismiss".
        assertEquals(Arrays.asList("success", "dismiss"), heard);
    }

    @Test
    public void playsTheAnimatedBannerUntilStopped() throws InterruptedException {
        SpecialBannerAds ads = banner("newgames_gif.xml");
        assertEquals(Arrays.asList("success"), heard);
        GifDecoderView gif = (GifDecoderView) ads.getChildAt(0);
        assertTrue(gif.isGifImage());
        AnimatedImageDrawable image = (AnimatedImageDrawable) gif.getDrawable();
        assertTrue(image.isRunning());
        // stopLoading stops the animation and removes every child, the cross included.
        ads.stopLoading();
        assertFalse(image.isRunning());
        assertEquals(0, ads.getChildCount());
    }

    @Test
    public void aBannerStoppedWhileItLoadsIsNeitherShownNorHeard() throws InterruptedException {
        Config.NEW_GAMES_URL = server.getAddress() + "/newgames/newgames.xml";
        SpecialBannerAds ads = new SpecialBannerAds(Robolectric.buildActivity(Activity.class).setup().get(), listener);
        // Stopped right after construction; the 40 rounds of 50 ms give the download 2 s to
        // finish.
        ads.stopLoading();
        for (int wait = 0; wait < 40; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(heard.isEmpty());
        // Not even the cross is left.
        assertEquals(0, ads.getChildCount());
    }

    @Test
    public void aMissingFeedOrAStreamWithNoGifIsAnError() throws InterruptedException {
        // A missing feed gives a single error callback.
        banner("missing.xml");
        assertEquals(Arrays.asList("error"), heard);
        // Bytes that are not a GIF make isGifImage false; the activity here is only built, not set
        // up.
        assertFalse(new GifDecoderView(Robolectric.buildActivity(Activity.class).get(),
                new ByteArrayInputStream("not a gif".getBytes()), listener).isGifImage());
    }
}
