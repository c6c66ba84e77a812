/*
 * Writes debug log lines under a tag; a null text is logged as "null".
 */
package jp.vellabex.bunnage.basecode.common;

import android.util.Log;

public class CustomLog {
    public static void showLog(String tag, String text) {
        Log.d(tag, String.valueOf(text));
    }
}
