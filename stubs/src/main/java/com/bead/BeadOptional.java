package com.bead;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Bead interstitial SDK: shows no ad, logs the request with its sid.
 */
public class BeadOptional {

    private final String mSid;

    public BeadOptional(Activity activity, String sid) {
        mSid = sid;
    }

    public void showAd(Activity activity) {
        Log.i("BeadOptional", "showAd " + mSid);
    }
}
