/*
 * Holds the pixel sizes and top-left positions of the game's screens, logo and buttons as public
 * static ints, laid out against a 1280 by 720 screen. None of the fields is final, so any code may
 * overwrite them at runtime, and every reader sees the last value assigned. The four IMG_TOP_TITLE
 * fields have no initializer and stay 0 until something sets them. Sizes come in WIDTH/HEIGHT
 * pairs and placements in X/Y pairs that share a name prefix.
 */
package jp.vellabex.bunnage.basecode.common;

public class ImageSize {
    public static int SCREEN_WIDTH = 1280;
    public static int SCREEN_HEIGHT = 720;
    public static int LOGO_WIDTH = 480;
    public static int LOGO_HEIGHT = 800;
    public static int IMG_TOP_TITLE_WIDTH;
    public static int IMG_TOP_TITLE_HEIGHT;
    public static int IMG_TOP_TITLE_X;
    public static int IMG_TOP_TITLE_Y;
    public static int RANKING_BUTTON_WIDTH = 337;
    public static int RANKING_BUTTON_HEIGHT = 88;
    public static int ADV_NORMAL_HEIGHT = 108;
    public static int ADV_NORMAL_WIDTH = 640;
    public static int ADV_ICON_ADV_HEIGHT = 160;
    public static int INFO_CONTENT_HEIGHT = 195;
    public static int INFO_CONTENT_WIDTH = 600;
    public static int BTN_TOP_COMMON_WIDTH = 328;
    public static int BTN_TOP_COMMON_HEIGHT = 110;
    public static int BTN_TOP_RANKING_WIDTH = 243;
    public static int BTN_TOP_RANKING_HEIGHT = 70;
    public static int BTN_TOP_GAMEFEAT_WIDTH = 397;
    public static int BTN_TOP_GAMEFEAT_HEIGHT = 70;
    public static int BTN_TOP_VITALIFY_WIDTH = 331;
    public static int BTN_TOP_VITALIFY_HEIGHT = 70;

    /**
     * Top-left corners of the top-screen buttons; the start, ranking, vitalify and gamefeat
     * buttons share x = 32 and differ only in y.
     */
    public static int BTN_TOP_SOUND_X = 30;
    public static int BTN_TOP_SOUND_Y = 726;
    public static int BTN_TOP_START_X = 32;
    public static int BTN_TOP_START_Y = 160;
    public static int BTN_TOP_RANKING_X = 32;
    public static int BTN_TOP_RANKING_Y = 295;
    public static int BTN_TOP_VITALIFY_X = 32;
    public static int BTN_TOP_VITALIFY_Y = 381;
    public static int BTN_TOP_GAMEFEAT_X = 32;
    public static int BTN_TOP_GAMEFEAT_Y = 509;
    /**
     * The tool bar box sits at the right edge, since 1167 + 100 = 1267 ends inside the 1280 width.
     * Its 5 buttons of 80 px take 400 px of its 520 px height.
     */
    public static int COMMON_TOOL_BAR_HEIGHT = 520;
    public static int COMMON_TOOL_BAR_WIDTH = 100;
    public static int COMMON_TOOL_BAR_X = 1167;
    public static int COMMON_TOOL_BAR_Y = 165;
    public static int COMMON_TOOL_BAR_BTN_HEIGHT = 80;
    public static int COMMON_TOOL_BAR_BTN_WIDTH = 80;
    public static int COMMON_TOOL_BAR_BTN_COUNT = 5;
    public static int BTN_RANKIN_WIDTH = 322;
    public static int BTN_RANKIN_HEIGHT = 153;
    public static int BTN_RANKIN_BACK_WIDTH = 229;
    public static int BTN_RANKIN_BACK_HEIGHT = 77;
    public static int BTN_RANKIN_LEADERBOARD_WIDTH = 406;
    public static int BTN_RANKIN_LEADERBOARD_HEIGHT = 92;

    public static int BTN_RANKIN_BACK_X = 170;
    public static int BTN_RANKIN_BACK_Y = 283;
    public static int BTN_RANKIN_LEADERBOARD_X = 86;
    public static int BTN_RANKIN_LEADERBOARD_Y = 419;

    public static int BTN_RESULT_WIDTH = 296;
    public static int BTN_RESULT_HEIGHT = 146;
    public static int BTN_RESULT_VFA_WIDTH = 340;
    public static int BTN_RESULT_VFA_HEIGHT = 84;
    public static int BTN_RESULT_REPLAY_WIDTH = 231;
    public static int BTN_RESULT_REPLAY_HEIGHT = 84;
    public static int BTN_RESULT_TOP_WIDTH = 231;
    public static int BTN_RESULT_TOP_HEIGHT = 84;
    public static int BTN_RESULT_GAMEFEAT_WIDTH = 340;
    public static int BTN_RESULT_GAMEFEAT_HEIGHT = 84;
    public static int BTN_RESULT_TWITTER_WIDTH = 80;
    public static int BTN_RESULT_TWITTER_HEIGHT = 80;
    public static int BTN_RESULT_LINE_WIDTH = 80;
    public static int BTN_RESULT_LINE_HEIGHT = 80;

    /**
     * The result-screen buttons form two columns on rows y 352 and 461. Replay sits over top at x
     * 225, whose right edge is 225 + 231 = 456, and gamefeat sits over VFA at x 739, whose right
     * edge is 739 + 340 = 1079.
     */
    public static int BTN_RESULT_REPLAY_X = 225;
    public static int BTN_RESULT_REPLAY_Y = 352;
    public static int BTN_RESULT_TOP_X = 225;
    public static int BTN_RESULT_TOP_Y = 461;
    public static int BTN_RESULT_GAMEFEAT_X = 739;
    public static int BTN_RESULT_GAMEFEAT_Y = 352;
    public static int BTN_RESULT_VFA_X = 739;
    public static int BTN_RESULT_VFA_Y = 461;
    /**
     * The two 80 px share buttons sit between the columns on one row at y 469, and 513 + 80 = 593
     * leaves a 17 px gap before 610.
     */
    public static int BTN_RESULT_TWITTER_X = 513;
    public static int BTN_RESULT_TWITTER_Y = 469;
    public static int BTN_RESULT_LINE_X = 610;
    public static int BTN_RESULT_LINE_Y = 469;

}
