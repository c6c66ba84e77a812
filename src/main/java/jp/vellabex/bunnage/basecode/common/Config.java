/*
 * Static holder read by every screen, so setup() must run before any size or bitmap is used.
 * setup() takes the display size, derives one ratio per axis and converts each design value with
 * x() or y(). It then decodes every button bitmap at its converted size and reloads the sound
 * switch from preferences. BaseActivity calls setup() while ratioX is still 0, so a zero ratio
 * doubles as the not-yet-set-up marker.
 */
package jp.vellabex.bunnage.basecode.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.bead.BeadOptional;

/**
 * Values the screens share: sizes and positions from ImageSize scaled to the real screen, the
 * button bitmaps, the sound switch, screen and analytics event names and the service addresses.
 */
public class Config {
    /**
     * The same preferences file is used by setup() and by Common.SetPreferByBoolean.
     */
    public static final String PREFERENCES = "settings";

    // Screen names (analytics screens; Common.getScreenNo numbers them)
    public static final String SPLASH_SCREEN = "splash";
    /**
     * BaseActivity also uses these names to pick each screen's background drawable (name plus
     * "_bg") and to decide which ads to add.
     */
    public static final String TOP_SCREEN = "top";
    public static final String RESULT_SCREEN = "result";
    public static final String INFO_SCREEN = "info";
    public static final String MANUAL_SCREEN = "manual";

    // Analytics event names
    public static final String GA_TOP_TWITTER_BTN = "top_twitter";
    public static final String GA_TOP_INFO_BTN = "top_info";
    public static final String GA_TOP_MANUAL_BTN = "top_manual";
    public static final String GA_TOP_REVIEW_BTN = "top_review";
    public static final String GA_RESULT_REPLAY_BTN = "result_replay";
    public static final String GA_RESULT_TOP_BTN = "result_top";
    public static final String GA_RESULT_VFA_BTN = "result_vfa";
    public static final String GA_RESULT_TWITTER_BTN = "result_twitter";
    public static final String GA_ADS_GAME_FEAT = "ads_gamefeat";
    public static final String GA_ADS_ASTA = "ads_asta";
    public static final String GA_ADS_APPBANK = "ads_appbank";

    // Addresses; a run may point them at another server
    public static String NEW_GAMES_URL = "http://games.example/newgames/newgames.xml";
    public static String VFA_URL = "http://vfa.example/";

    // Ascending thresholds and the stamp for each
    public static final int[] LEVEL_SCORE = {100, 500, 1000, 3000};
    /**
     * Paired by index with LEVEL_SCORE, so both arrays must keep the same length.
     */
    public static final String[] LEVEL_STRING = {"D", "C", "B", "A"};

    public static Typeface fontRanking = Typeface.DEFAULT_BOLD;
    /**
     * Starts true and is overwritten in setup() from the "sound" preference.
     */
    public static boolean isSoundEnable = true;
    public static float soundVolume;
    /**
     * Stays null until Common.initBead assigns it.
     */
    public static BeadOptional mBeadOptional;

    /**
     * Real pixels per design pixel on each axis; both stay 0 until setup() runs.
     */
    public static float ratioX, ratioY;
    /**
     * Full display size in pixels, taken from the display metrics.
     */
    public static int SCREEN_WIDTH, SCREEN_HEIGHT;
    public static int ADV_ICON_HEIGHT, ADV_NORMAL_WIDTH, ADV_NORMAL_HEIGHT;

    /**
     * Converted pixels; X and Y become the left and top margins of ButtonView2Status.
     */
    public static int BTN_TOP_START_X, BTN_TOP_START_Y, BTN_TOP_START_WIDTH, BTN_TOP_START_HEIGHT;
    public static Bitmap BTN_TOP_START_UP, BTN_TOP_START_DOWN;

    /**
     * Tool bar frame; every icon inside it uses the one button size declared next.
     */
    public static int COMMON_TOOL_BAR_X, COMMON_TOOL_BAR_Y, COMMON_TOOL_BAR_WIDTH, COMMON_TOOL_BAR_HEIGHT;
    public static int COMMON_TOOL_BAR_BTN_WIDTH, COMMON_TOOL_BAR_BTN_HEIGHT;
    /**
     * Copied from ImageSize when the class loads, not by setup(), and not scaled.
     */
    public static int COMMON_TOOL_BAR_BTN_COUNT = ImageSize.COMMON_TOOL_BAR_BTN_COUNT;
    public static Bitmap BTN_COMMON_BAR_SOUND_ON, BTN_COMMON_BAR_SOUND_OFF;
    public static Bitmap BTN_COMMON_BAR_TWISTER_UP, BTN_COMMON_BAR_TWISTER_DOWN;
    public static Bitmap BTN_COMMON_BAR_INFO_UP, BTN_COMMON_BAR_INFO_DOWN;
    public static Bitmap BTN_COMMON_BAR_MANUAL_UP, BTN_COMMON_BAR_MANUAL_DOWN;
    public static Bitmap BTN_COMMON_BAR_RATTING_UP, BTN_COMMON_BAR_RATTING_DOWN;

    public static int BTN_RESULT_REPLAY_X, BTN_RESULT_REPLAY_Y, BTN_RESULT_REPLAY_WIDTH, BTN_RESULT_REPLAY_HEIGHT;
    public static int BTN_RESULT_TOP_X, BTN_RESULT_TOP_Y, BTN_RESULT_TOP_WIDTH, BTN_RESULT_TOP_HEIGHT;
    public static int BTN_RESULT_GAMEFEAT_X, BTN_RESULT_GAMEFEAT_Y, BTN_RESULT_GAMEFEAT_WIDTH, BTN_RESULT_GAMEFEAT_HEIGHT;
    public static int BTN_RESULT_VFA_X, BTN_RESULT_VFA_Y, BTN_RESULT_VFA_WIDTH, BTN_RESULT_VFA_HEIGHT;
    public static int BTN_RESULT_TWITTER_X, BTN_RESULT_TWITTER_Y, BTN_RESULT_TWITTER_WIDTH, BTN_RESULT_TWITTER_HEIGHT;
    public static int BTN_RESULT_LINE_X, BTN_RESULT_LINE_Y, BTN_RESULT_LINE_WIDTH, BTN_RESULT_LINE_HEIGHT;
    /**
     * Up is drawn at rest and down while the button is pressed.
     */
    public static Bitmap BTN_RESULT_REPLAY_UP, BTN_RESULT_REPLAY_DOWN, BTN_RESULT_TOP_UP, BTN_RESULT_TOP_DOWN;
    public static Bitmap BTN_RESULT_GAMEFEAT_UP, BTN_RESULT_GAMEFEAT_DOWN, BTN_RESULT_VFA_UP, BTN_RESULT_VFA_DOWN;
    public static Bitmap BTN_RESULT_TWITTER_UP, BTN_RESULT_TWITTER_DOWN, BTN_RESULT_LINE_UP, BTN_RESULT_LINE_DOWN;

    /**
     * Scales ImageSize's 1280x720 design to the real screen, decodes the button bitmaps at their
     * scaled sizes and reads the sound switch back.
     */
    public static void setup(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        SCREEN_WIDTH = metrics.widthPixels;
        SCREEN_HEIGHT = metrics.heightPixels;
        // Float division keeps the fraction; integer division would give 1 for any screen between
        // one and two times the design width.
        ratioX = (float) SCREEN_WIDTH / ImageSize.SCREEN_WIDTH;
        ratioY = (float) SCREEN_HEIGHT / ImageSize.SCREEN_HEIGHT;

        // Widths use ratioX and heights ratioY, so shapes stretch when the screen's aspect differs
        // from the design's.
        ADV_ICON_HEIGHT = y(ImageSize.ADV_ICON_ADV_HEIGHT);
        ADV_NORMAL_WIDTH = x(ImageSize.ADV_NORMAL_WIDTH);
        ADV_NORMAL_HEIGHT = y(ImageSize.ADV_NORMAL_HEIGHT);

        // The Start button's converted position, later used as its layout margins.
        BTN_TOP_START_X = x(ImageSize.BTN_TOP_START_X);
        BTN_TOP_START_Y = y(ImageSize.BTN_TOP_START_Y);
        // Width and height come from the shared top-button size, not from values for Start alone.
        BTN_TOP_START_WIDTH = x(ImageSize.BTN_TOP_COMMON_WIDTH);
        BTN_TOP_START_HEIGHT = y(ImageSize.BTN_TOP_COMMON_HEIGHT);
        // Bitmaps are scaled to the exact view size because ButtonView2Status draws them unscaled
        // at its origin.
        BTN_TOP_START_UP = bitmap(context, "btn_top_start", BTN_TOP_START_WIDTH, BTN_TOP_START_HEIGHT);
        BTN_TOP_START_DOWN = bitmap(context, "btn_top_start_down", BTN_TOP_START_WIDTH, BTN_TOP_START_HEIGHT);

        COMMON_TOOL_BAR_X = x(ImageSize.COMMON_TOOL_BAR_X);
        COMMON_TOOL_BAR_Y = y(ImageSize.COMMON_TOOL_BAR_Y);
        COMMON_TOOL_BAR_WIDTH = x(ImageSize.COMMON_TOOL_BAR_WIDTH);
        COMMON_TOOL_BAR_HEIGHT = y(ImageSize.COMMON_TOOL_BAR_HEIGHT);
        // Chained assignment stores the converted size in the field and keeps a short local for
        // the decodes below.
        int w = COMMON_TOOL_BAR_BTN_WIDTH = x(ImageSize.COMMON_TOOL_BAR_BTN_WIDTH);
        int h = COMMON_TOOL_BAR_BTN_HEIGHT = y(ImageSize.COMMON_TOOL_BAR_BTN_HEIGHT);
        // Every tool bar icon, up or down, shares this one width and height.
        BTN_COMMON_BAR_SOUND_ON = bitmap(context, "top_icon_sound_on", w, h);
        BTN_COMMON_BAR_SOUND_OFF = bitmap(context, "top_icon_sound_off", w, h);
        BTN_COMMON_BAR_TWISTER_UP = bitmap(context, "top_icon_twister", w, h);
        BTN_COMMON_BAR_TWISTER_DOWN = bitmap(context, "top_icon_twister_down", w, h);
        BTN_COMMON_BAR_INFO_UP = bitmap(context, "top_icon_info", w, h);
        BTN_COMMON_BAR_INFO_DOWN = bitmap(context, "top_icon_info_down", w, h);
        BTN_COMMON_BAR_MANUAL_UP = bitmap(context, "top_icon_manual", w, h);
        BTN_COMMON_BAR_MANUAL_DOWN = bitmap(context, "top_icon_manual_down", w, h);
        BTN_COMMON_BAR_RATTING_UP = bitmap(context, "top_icon_ratting", w, h);
        BTN_COMMON_BAR_RATTING_DOWN = bitmap(context, "top_icon_ratting_down", w, h);

        // Each result button repeats the pattern margins, size, then up and down bitmaps at that
        // size, reusing w and h.
        BTN_RESULT_REPLAY_X = x(ImageSize.BTN_RESULT_REPLAY_X);
        BTN_RESULT_REPLAY_Y = y(ImageSize.BTN_RESULT_REPLAY_Y);
        w = BTN_RESULT_REPLAY_WIDTH = x(ImageSize.BTN_RESULT_REPLAY_WIDTH);
        h = BTN_RESULT_REPLAY_HEIGHT = y(ImageSize.BTN_RESULT_REPLAY_HEIGHT);
        BTN_RESULT_REPLAY_UP = bitmap(context, "btn_result_replay", w, h);
        BTN_RESULT_REPLAY_DOWN = bitmap(context, "btn_result_replay_down", w, h);

        BTN_RESULT_TOP_X = x(ImageSize.BTN_RESULT_TOP_X);
        BTN_RESULT_TOP_Y = y(ImageSize.BTN_RESULT_TOP_Y);
        w = BTN_RESULT_TOP_WIDTH = x(ImageSize.BTN_RESULT_TOP_WIDTH);
        h = BTN_RESULT_TOP_HEIGHT = y(ImageSize.BTN_RESULT_TOP_HEIGHT);
        BTN_RESULT_TOP_UP = bitmap(context, "btn_result_top", w, h);
        BTN_RESULT_TOP_DOWN = bitmap(context, "btn_result_top_down", w, h);

        BTN_RESULT_GAMEFEAT_X = x(ImageSize.BTN_RESULT_GAMEFEAT_X);
        BTN_RESULT_GAMEFEAT_Y = y(ImageSize.BTN_RESULT_GAMEFEAT_Y);
        w = BTN_RESULT_GAMEFEAT_WIDTH = x(ImageSize.BTN_RESULT_GAMEFEAT_WIDTH);
        h = BTN_RESULT_GAMEFEAT_HEIGHT = y(ImageSize.BTN_RESULT_GAMEFEAT_HEIGHT);
        BTN_RESULT_GAMEFEAT_UP = bitmap(context, "btn_result_gamefeat", w, h);
        BTN_RESULT_GAMEFEAT_DOWN = bitmap(context, "btn_result_gamefeat_down", w, h);

        BTN_RESULT_VFA_X = x(ImageSize.BTN_RESULT_VFA_X);
        BTN_RESULT_VFA_Y = y(ImageSize.BTN_RESULT_VFA_Y);
        w = BTN_RESULT_VFA_WIDTH = x(ImageSize.BTN_RESULT_VFA_WIDTH);
        h = BTN_RESULT_VFA_HEIGHT = y(ImageSize.BTN_RESULT_VFA_HEIGHT);
        BTN_RESULT_VFA_UP = bitmap(context, "btn_result_vfa", w, h);
        BTN_RESULT_VFA_DOWN = bitmap(context, "btn_result_vfa_down", w, h);

        BTN_RESULT_TWITTER_X = x(ImageSize.BTN_RESULT_TWITTER_X);
        BTN_RESULT_TWITTER_Y = y(ImageSize.BTN_RESULT_TWITTER_Y);
        w = BTN_RESULT_TWITTER_WIDTH = x(ImageSize.BTN_RESULT_TWITTER_WIDTH);
        h = BTN_RESULT_TWITTER_HEIGHT = y(ImageSize.BTN_RESULT_TWITTER_HEIGHT);
        BTN_RESULT_TWITTER_UP = bitmap(context, "btn_result_twitter", w, h);
        BTN_RESULT_TWITTER_DOWN = bitmap(context, "btn_result_twitter_down", w, h);

        BTN_RESULT_LINE_X = x(ImageSize.BTN_RESULT_LINE_X);
        BTN_RESULT_LINE_Y = y(ImageSize.BTN_RESULT_LINE_Y);
        w = BTN_RESULT_LINE_WIDTH = x(ImageSize.BTN_RESULT_LINE_WIDTH);
        h = BTN_RESULT_LINE_HEIGHT = y(ImageSize.BTN_RESULT_LINE_HEIGHT);
        BTN_RESULT_LINE_UP = bitmap(context, "btn_result_line", w, h);
        BTN_RESULT_LINE_DOWN = bitmap(context, "btn_result_line_down", w, h);

        // On until the sound button saves otherwise
        isSoundEnable = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean("sound", true);
    }

    private static int x(int designX) {
        // The cast truncates: 101 design pixels at a ratio of 1.5 give 151, not 152.
        return (int) (designX * ratioX);
    }

    private static int y(int designY) {
        // Same truncation, on the vertical ratio.
        return (int) (designY * ratioY);
    }

    /**
     * the drawable of that name, scaled to the button's size
     */
    private static Bitmap bitmap(Context context, String name, int width, int height) {
        // Resolved by name at run time, so the name must match a drawable resource exactly.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        Bitmap image = BitmapFactory.decodeResource(context.getResources(), id);
        // true turns on filtering, which smooths the image as it is resized.
        return Bitmap.createScaledBitmap(image, width, height, true);
    }
}
