/*
 * Top screen: adds a Start button and the common tool bar to the base layout, then raises the ads
 * above both. Pressing Start sends the screen-change broadcast that ChangeActivityReceiver turns
 * into bringing the game forward, and then finishes this activity.
 */
package jp.vellabex.bunnage.basecode;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import jp.vellabex.bunnage.ActivityType;
import jp.vellabex.bunnage.basecode.common.Config;
import jp.vellabex.bunnage.basecode.view.ButtonView2Status;
import jp.vellabex.bunnage.basecode.view.CommonToolBar;

/**
 * Top screen: Start goes back to the running game; the common tool bar stands at the right.
 */
public class TopActivity extends BaseActivity implements ButtonView2Status.CustomButtonTouch {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Height comes before width in this constructor's argument list, so the order here matches
		// it.
		ButtonView2Status btnStart = new ButtonView2Status(this, Config.BTN_TOP_START_X, Config.BTN_TOP_START_Y,
				Config.BTN_TOP_START_HEIGHT, Config.BTN_TOP_START_WIDTH, Config.BTN_TOP_START_UP, Config.BTN_TOP_START_DOWN);
		btnStart.setTouchCallBack(this);
		parent.addView(btnStart);
		parent.addView(new CommonToolBar(this, Config.COMMON_TOOL_BAR_WIDTH, Config.COMMON_TOOL_BAR_HEIGHT,
				Config.COMMON_TOOL_BAR_Y, Config.COMMON_TOOL_BAR_X, SCREEN_NAME));
		bringAdsToFront();
	}

	@Override
	protected void initScreenName() {
		SCREEN_NAME = Config.TOP_SCREEN;
	}

	/**
	 * Start: the game comes back to the front
	 */
	@Override
	public void onCustomTouch(View v, MotionEvent event) {
		// The intent is addressed by action name only, so it takes effect only where a receiver is
		// registered for this action.
		Intent intent = new Intent("ChangeActivityEvent");
		intent.putExtra("message", ActivityType.GameActivity);
		sendBroadcast(intent);
		// Finishing keeps the top screen from staying in the back stack under the game.
		finish();
	}
}
