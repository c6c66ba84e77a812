/*
 * Mostly stateless static helpers plus one in-memory counter, resultInterval, that callers bump,
 * read and reset. Screen changes start the target and finish the caller when it is an activity.
 * Settings go to the preferences file named in Config, and objects are kept by Java serialization
 * in app-private files. The feed reader flattens an XML document into element-name to text pairs.
 */
package jp.vellabex.bunnage.basecode.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.util.Xml;

import com.bead.BeadOptional;
import com.google.analytics.Tracker;
import com.google.games.GameHelper;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.HashMap;

import jp.vellabex.bunnage.R;

/**
 * Helpers the screens share: analytics, screen changes, sharing, settings, high scores, the
 * interstitial counter and the new-games feed.
 */
public class Common {
    /**
     * The counter is static and kept only in memory, so it is back to 0 whenever the process
     * restarts.
     */
    private static int resultInterval;

    public static void trackEvent(Context context, String screen, String event) {
        Tracker.sendEvent(screen, event);
    }

    /**
     * opens that screen and finishes the one that asked
     */
    public static void changeActivity(Context context, Class<?> screen) {
        context.startActivity(new Intent(context, screen));
        // A context that is not an activity, such as an application context, only starts the
        // screen, because there is nothing to finish.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void linkToReview(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName)));
    }

    public static void SetPreferByBoolean(Context context, String key, boolean value) {
        // commit() writes synchronously and reports the result, unlike apply().
        context.getSharedPreferences(Config.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(key, value).commit();
    }

    public static void SNSTwitter(Activity activity, String text) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(text))));
    }

    public static String getTwitterContentForTop(Context context) {
        return context.getString(R.string.twitter_top);
    }

    public static String getTwitterContentForResult(Context context, int score) {
        // The score fills the string resource's first format argument.
        return context.getString(R.string.twitter_result, score);
    }

    /**
     * 2 for the top screen; each other screen has its own number, 0 for an unknown one
     */
    public static int getScreenNo(String screen) {
        // Each number is the array index plus one: splash 1, top 2, result 3, info 4, manual 5.
        String[] screens = {Config.SPLASH_SCREEN, Config.TOP_SCREEN, Config.RESULT_SCREEN,
                Config.INFO_SCREEN, Config.MANUAL_SCREEN};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i].equals(screen)) {
                return i + 1;
            }
        }
        // A null screen also ends here, because equals(null) is false.
        return 0;
    }

    /**
     * frames prefix01 to prefixNN (from..to, two digits), each shown for duration ms, repeating
     */
    public static AnimationDrawable createAnimationDrawableSet(Context context, int from, int to,
                                                               String prefix, int duration) {
        AnimationDrawable animation = new AnimationDrawable();
        for (int i = from; i <= to; i++) {
            // %02d pads to two digits: prefix "anim" with i=3 gives "anim03", while i=100 gives
            // "anim100".
            int id = context.getResources().getIdentifier(String.format("%s%02d", prefix, i),
                    "drawable", context.getPackageName());
            animation.addFrame(context.getResources().getDrawable(id), duration);
        }
        // Repeating is set here, but the caller still has to start the animation.
        animation.setOneShot(false);
        return animation;
    }

    /**
     * the object kept in that internal file, or null when there is none
     */
    public static Object getObjFromInternalFile(Context context, String fileName) {
        // try-with-resources closes the stream even when readObject throws.
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName))) {
            return in.readObject();
        } catch (Exception e) {
            // Every failure, whether a missing file or a class that no longer matches, gives the
            // same null.
            return null;
        }
    }

    public static void writeFileToInternal(Context context, String fileName, Object object) {
        try (ObjectOutputStream out = new ObjectOutputStream(
                context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
            out.writeObject(object);
        } catch (Exception e) {
            // A failed write is only logged; the caller gets no sign of it.
            CustomLog.showLog("writeFileToInternal", e.toString());
        }
    }

    /**
     * Puts the score into scores, the best first, when it beats one of them; says whether it did.
     */
    public static boolean isHighScore(int[] scores, int score) {
        // scores must already be sorted best first; the score takes the first slot it strictly
        // beats.
        for (int i = 0; i < scores.length; i++) {
            if (score > scores[i]) {
                // Shifts that slot and all below it down by one and drops the last: 400 into
                // {500,300,100} gives {500,400,300}, and a tie goes below its equal.
                System.arraycopy(scores, i, scores, i + 1, scores.length - i - 1);
                scores[i] = score;
                return true;
            }
        }
        // An empty array also gives false.
        return false;
    }

    public static void sendScoreToGoogle(Activity activity, GameHelper helper, int score) {
        // Without a helper or a signed-in player, nothing is sent.
        if (helper != null && helper.isSignedIn()) {
            helper.submitScore(activity.getString(R.string.leaderboard_squash), score);
        }
    }

    public static void saveResultInterval() {
        resultInterval++;
    }

    public static int getResultInterval() {
        return resultInterval;
    }

    public static void resetResultInterval() {
        resultInterval = 0;
    }

    public static void initBead(Activity activity) {
        Config.mBeadOptional = new BeadOptional(activity, "YOUR_BEAD_SID");
    }

    /**
     * each element of the XML at that address, by name, with its text
     */
    public static HashMap<String, String> getXMLContentOfSpecialBanner(String url) throws Exception {
        HashMap<String, String> content = new HashMap<String, String>();
        try (InputStream in = new URL(url).openStream()) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            String name = null;
            // name holds the most recently opened element, even after it closes, so text after a
            // closing tag is filed under that element.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    name = parser.getName();
                } else if (event == XmlPullParser.TEXT && name != null && !parser.isWhitespace()) {
                    // A repeated element name overwrites its earlier text, so only the last one is
                    // kept.
                    content.put(name, parser.getText().trim());
                }
            }
        }
        // The map is empty when the document holds no text other than whitespace.
        return content;
    }
}
