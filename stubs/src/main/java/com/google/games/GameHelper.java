package com.google.games;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Play games sign-in helper and its leaderboards. Nobody is signed in
 * until a test calls setSignedIn(true); a helper that starts while signed in tells its listener.
 * Submitted scores are kept by leaderboard id in LEADERBOARDS.
 */
public class GameHelper {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    public static final Map<String, Long> LEADERBOARDS = new HashMap<String, Long>();
    private static boolean signedIn;

    private GameHelperListener mListener;

    public static void setSignedIn(boolean isSignedIn) {
        signedIn = isSignedIn;
    }

    public GameHelper(Activity activity) {
    }

    public void setup(GameHelperListener listener) {
        mListener = listener;
    }

    public void onStart(Activity activity) {
        if (signedIn) {
            mListener.onSignInSucceeded();
        } else {
            mListener.onSignInFailed();
        }
    }

    public void onStop() {
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void submitScore(String leaderboardId, long score) {
        if (signedIn) {
            LEADERBOARDS.put(leaderboardId, score);
        }
    }
}
