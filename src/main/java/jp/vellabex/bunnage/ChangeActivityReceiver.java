/*
 * Turns the "message" code of a screen-change broadcast into an activity intent and starts it as a
 * new task. The result screen also gets the score, and the game is brought forward rather than
 * started again. Codes not listed here are ignored.
 */
package jp.vellabex.bunnage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.vellabex.bunnage.basecode.ResultActivity;
import jp.vellabex.bunnage.basecode.SplashActivity;
import jp.vellabex.bunnage.basecode.TopActivity;

/**
 * Opens the screen that a "ChangeActivityEvent" broadcast asks for by its ActivityType code.
 */
public class ChangeActivityReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent screen;
		// An absent "message" extra reads as -1, which goes to the default branch unless one of
		// the listed codes is -1.
		switch (intent.getIntExtra("message", -1)) {
			case ActivityType.SplashScreenActivity:
				screen = new Intent(context, SplashActivity.class);
				break;
			case ActivityType.TopActivity:
				screen = new Intent(context, TopActivity.class);
				break;
			case ActivityType.ResultActivity:
				screen = new Intent(context, ResultActivity.class);
				// The score arrives as a float and is truncated toward zero, so 12.9 becomes 12;
				// an absent score gives 0.
				screen.putExtra(ResultActivity.RESULT, (int) intent.getFloatExtra("score", 0));
				break;
			case ActivityType.GameActivity:
				// the running game, not a second copy of it
				screen = new Intent(context, UnityActivity.class);
				screen.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				break;
			default:
				return;
		}
		// A receiver's context is not an activity, and starting an activity from such a context
		// requires NEW_TASK.
		screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(screen);
	}
}
