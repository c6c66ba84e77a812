package com.google.analytics;

import android.util.Log;

/**
 * Stand-in for Google Analytics: sends nothing, logs each event as "screen event".
 */
public class Tracker {

    public static void sendEvent(String screen, String event) {
        Log.i("Tracker", screen + " " + event);
    }
}
