package jp.live_aid.aid;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Aid interstitial SDK: loads and shows no ad, logs each call with its media code.
 */
public class AdController {

    public enum DialogType {
        ON_DEMAND
    }

    private final String mMediaCode;

    public AdController(String mediaCode, Activity activity) {
        mMediaCode = mediaCode;
    }

    public void startPreloading() {
        Log.i("AdController", "startPreloading " + mMediaCode);
    }

    public void stopPreloading() {
        Log.i("AdController", "stopPreloading " + mMediaCode);
    }

    public void showDialog(DialogType type) {
        Log.i("AdController", "showDialog " + type + " " + mMediaCode);
    }
}
