/*
 * Plays short sound effects and one looping background track through MediaPlayer, scaling each
 * player's volume by the music stream's current level over its maximum. It keeps one effect player
 * and one background player at a time, and starting a new effect releases the old one. The
 * background resource id is remembered, so onResume can rebuild the player that onPause released.
 * The enable flag comes from the constructor, from setSoundEnable, or from Config.isSoundEnable in
 * updateVolume, and while it is false effects are skipped and the background is stopped.
 */
package jp.vellabex.bunnage.basecode.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class SoundManager {
    public Context mContext;
    private MediaPlayer mpEffect;
    private MediaPlayer mpBackground;
    /**
     * Resource id of the background track, where -1 means none; cleanup restores it to -1.
     */
    private int currentBackground = -1;
    private AudioManager mAudioManager;
    /**
     * Both are read once in the constructor, and only updateVolume refreshes curVolume afterwards.
     */
    private float maxVolume, curVolume;
    private boolean isSoundEnable = true;

    public SoundManager(Context context, boolean isEnable) {
        mContext = context;
        mAudioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        maxVolume = mAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        curVolume = mAudioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        setSoundEnable(isEnable);
    }

    public boolean isSoundEnable() {
        return isSoundEnable;
    }


    /**
     * This only adjusts a live background player and neither starts nor stops playback. The player
     * volume becomes stream level / max, so 7 of 15 gives about 0.47, or 0 when sound is disabled.
     */
    public void setSoundEnable(boolean isSoundEnable) {
        this.isSoundEnable = isSoundEnable;
        if (mpBackground != null) {
            float newVolume = mAudioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            newVolume = this.isSoundEnable ? newVolume : 0;
            mpBackground.setVolume(newVolume / maxVolume, newVolume
                    / maxVolume);
        }
    }

    public void playEffect(int resourceId) {
        if (isSoundEnable) {
            try {
                if (mpEffect != null) {
                    if (mpEffect.isPlaying()) {
                        mpEffect.stop();
                    }
                    mpEffect.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each effect gets a fresh player, so a new call cuts off any effect still playing.
            mpEffect = null;
            mpEffect = MediaPlayer.create(mContext, resourceId);
            final int currentVolume = mAudioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            mpEffect.setVolume(currentVolume / maxVolume,
                    currentVolume / maxVolume);
            mpEffect.start();

            // Once playback ends, the player is released and the field cleared, so a later
            // stopEffect has nothing to release.
            mpEffect
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mpEffect.stop();
                            mpEffect.release();
                            mpEffect = null;
                        }
                    });
        }
    }

    public void playBackground(int resourceId) {
        // Passing -1 replays the stored track, which onResume relies on. An existing player is
        // reused, so a new id takes effect only after that player has been released.
        if (resourceId != -1) {
            currentBackground = resourceId;
        }
        int currentVolume = mAudioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        if (!isSoundEnable) {
            stopBackground();
            return;
        }
        if (mpBackground == null) {
            mpBackground = MediaPlayer.create(mContext, currentBackground);
            mpBackground.setLooping(true);
        }
        // Dividing the int by the float maxVolume is done in float, so the stream level maps onto
        // 0.0 to 1.0.
        mpBackground.setVolume(currentVolume / maxVolume, currentVolume
                / maxVolume);
        mpBackground.start();
    }

    public void updateVolume() {
        isSoundEnable = Config.isSoundEnable;
        int currentVolume = mAudioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        curVolume = currentVolume;
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                (int) curVolume, 0);
        // A paused or stopped background player is left untouched here.
        if (mpBackground != null && mpBackground.isPlaying()) {
            if (isSoundEnable) {
                mpBackground.setVolume(currentVolume / maxVolume,
                        currentVolume / maxVolume);
            } else {
                mpBackground.setVolume(0, 0);
            }
        }
        Config.soundVolume = curVolume;
    }

    /**
     * Releases the background player but keeps currentBackground, so onResume can recreate and
     * restart the track.
     */
    public void onPause() {
        if (mpBackground != null) {
            if (mpBackground.isPlaying()) {
                mpBackground.stop();
            }
            mpBackground.release();
        }
        mpBackground = null;
    }

    public void onResume() {
        if ((currentBackground != -1) && (mContext != null)) {
            playBackground(currentBackground);
        }
    }

    public void stopEffect() {
        if (mpEffect != null) {
            if (mpEffect.isPlaying()) {
                mpEffect.stop();
            }
            mpEffect.release();
        }
        mpEffect = null;
    }

    public void stopBackground() {
        if (mpBackground != null) {
            if (mpBackground.isPlaying()) {
                mpBackground.stop();
            }
            mpBackground.release();
        }
        mpBackground = null;
    }

    /**
     * Unlike onPause, this also forgets the track, so a later onResume plays nothing.
     */
    public void cleanup() {
        stopEffect();
        stopBackground();
        currentBackground = -1;
    }

    public float getVolumeMusic() {
        return curVolume;
    }

    public float getMaxVolumeMusic() {
        return maxVolume;
    }

    public int getCurrentBackground() {
        return currentBackground;
    }

    public void setCurrentBackground(int currentBackground) {
        this.currentBackground = currentBackground;
    }


}
