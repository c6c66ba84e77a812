/*
 * Shows the splash screen for five seconds, then moves to TopActivity, and swallows the back key
 * so the user cannot leave early. The timer is started from onCreate and cancelled in onDestroy,
 * so it cannot switch screens after the splash is gone.
 */
package jp.vellabex.bunnage.basecode;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;

import jp.vellabex.bunnage.basecode.common.Config;

/**
 * Set delay for splash screen
 * @see BaseActivity
 *
 */

public class SplashActivity extends BaseActivity {
	
	private Context mContext;

	private CountDownTimer countDownTimer;
	
	/*
	 * onCreate overriding default
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Cleared before super.onCreate so the base setup starts from a zero horizontal ratio, not
		// a value left in the static Config from earlier in the process.
		Config.ratioX = 0.0f;
		super.onCreate(savedInstanceState);		
		moveToTop();
	}
	

	/*
	 * initScreenName overriding default 
	 */
	@Override
	protected void initScreenName() {
		SCREEN_NAME = Config.SPLASH_SCREEN;		
	}

	/**
	 * Move to Top Activity
	 */
	private void moveToTop() {
		// The interval equals the total, so onTick has no work to do and onFinish fires once after
		// 5000 ms.
		countDownTimer = new CountDownTimer(5000, 5000) {

			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {
				changeActivity(TopActivity.class);   				
			}
		};
		countDownTimer.start();
	}

	/**
	 * Override default
	 * Handler onKeyDown
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// Back is consumed on both key down and key up, so it cannot close the splash before
			// the timer ends.
			case KeyEvent.KEYCODE_BACK:
				System.out.println("onKeyDown");
				return true;				
		}  
    	return super.onKeyDown(keyCode, event);
	}

	/**
	 * Override default
	 * Handler onKeyUp
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				System.out.println("onKeyUp");
				return true;				
		}  
    	return super.onKeyUp(keyCode, event);
	}
	

	@Override
	protected void onDestroy() {
		// Without this the timer would still call changeActivity after the splash is destroyed.
		countDownTimer.cancel();
		super.onDestroy();
	}

}
