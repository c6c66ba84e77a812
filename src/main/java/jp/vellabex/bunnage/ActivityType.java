/*
 * Integer codes naming which screen to show, sent as broadcast extras.
 */
package jp.vellabex.bunnage;

public class ActivityType {
    public static final int TopActivity = 0;
    public static final int ResultActivity = 1;
    public static final int GameActivity = 2;
    public static final int SplashScreenActivity = 3;
}
