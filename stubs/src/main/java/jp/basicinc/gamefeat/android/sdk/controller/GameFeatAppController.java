package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the GameFeat ad wall SDK: shows no ad, logs the request.
 */
public class GameFeatAppController {

    public static void show(Activity activity) {
        Log.i("GameFeatAppController", "show " + activity.getClass().getSimpleName());
    }
}
