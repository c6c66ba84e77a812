/*
 * Tests three small parts under Robolectric: TwitterSession's stored token, SoundManager's media
 * players and Navigate's single listener. The sound test registers media info for two resource ids
 * so ShadowMediaPlayer knows a duration for each, then records every MediaPlayer created through a
 * create listener. players.get(n) is therefore the n-th player SoundManager made, and the later
 * checks rely on that creation order.
 */
package jp.vellabex.bunnage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioManager;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import jp.vellabex.bunnage.basecode.common.Config;
import jp.vellabex.bunnage.basecode.common.SoundManager;
import jp.vellabex.bunnage.basecode.common.twitter.TwitterSession;
import twitter4j.auth.AccessToken;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    @Test
    public void twitterSessionStoresReadsBackAndResets() {
        Application app = RuntimeEnvironment.getApplication();
        // The token is stored through one instance and read through a second one built from the
        // same application, so the values must come back from storage and not from the first
        // object's fields.
        new TwitterSession(app).storeAccessToken(new AccessToken("token", "secret"), "runner");
        TwitterSession session = new TwitterSession(app);
        assertEquals("token", session.getAccessToken().getToken());
        assertEquals("secret", session.getAccessToken().getTokenSecret());
        assertEquals("runner", session.getUsername());

        session.resetAccessToken();
        assertNull(session.getAccessToken());
        // After a reset the username reads back as an empty string, not null.
        assertEquals("", session.getUsername());
    }

    @Test
    public void soundFollowsTheSwitchAndTheVolume() {
        Application app = RuntimeEnvironment.getApplication();
        int music = 7, effect = 8;
        for (int id : new int[]{music, effect}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        AudioManager audio = (AudioManager) app.getSystemService(AudioManager.class);
        // The half is computed from the stream itself because integer division rounds it down:
        // with a maximum of 15 the volume becomes 7 and half is 7/15, about 0.467, not 0.5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
        float half = (float) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        SoundManager sound = new SoundManager(app, true);
        sound.playBackground(music);
        MediaPlayer background = players.get(0);
        assertTrue(background.isPlaying());
        assertTrue(background.isLooping());
        assertEquals(half, shadowOf(background).getLeftVolume(), 0.001f);

        // Changing Config.isSoundEnable alone is not expected to mute anything; updateVolume has
        // to be called before the background's volume reads 0.
        Config.isSoundEnable = false;
        sound.updateVolume();
        assertEquals(0f, shadowOf(background).getLeftVolume(), 0.001f);
        // With sound off no effect player is created, so the count stays at 1.
        sound.playEffect(effect);
        assertEquals(1, players.size());
        sound.playBackground(-1);
        assertFalse(background.isPlaying());

        sound.setSoundEnable(true);
        sound.playEffect(effect);
        assertTrue(players.get(1).isPlaying());
        // After sound is enabled again, onResume is expected to create a third player for the
        // music id given before the -1 call, and getCurrentBackground still reports that id.
        sound.onResume();
        assertTrue(players.get(2).isPlaying());
        assertEquals(music, sound.getCurrentBackground());

        // a player that is there but not playing is released too when it is replaced or stopped
        players.get(1).pause();
        // Both players still exist but are not playing; replacing the effect and stopping the
        // background must still move each to the END state.
        players.get(2).pause();
        sound.playEffect(effect);
        sound.stopBackground();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(2)).getState());
    }

    @Test
    public void navigateHandsTheIndexToTheOneListenerSet() {
        // A call made before any listener is set is dropped, and each set replaces the previous
        // listener, so index 2 reaches only first and index 3 only second.
        Navigate navigate = new Navigate();
        List<Integer> first = new ArrayList<Integer>(), second = new ArrayList<Integer>();
        navigate.navigateActivity(1);
        navigate.setNavigationBarListener(first::add);
        navigate.navigateActivity(2);
        navigate.setNavigationBarListener(second::add);
        navigate.navigateActivity(3);
        assertEquals(List.of(2), first);
        assertEquals(List.of(3), second);
    }
}
