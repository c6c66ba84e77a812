/*
 * Unity-hosted activity that asks other components to switch screens by broadcasting a
 * "ChangeActivityEvent" intent whose "message" extra holds an ActivityType code. The first
 * startBaseAndroid call requests the splash screen and each later call requests the top screen,
 * which a per-instance flag tracks. A result request also carries the score.
 */
package jp.vellabex.bunnage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

public class UnityActivity extends UnityPlayerActivity {

	/**
	 * Starts false, so it resets whenever a new instance of this activity is created.
	 */
	private boolean isLoadedSplash;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Log.d("NguyenTT", "UnityActivity onCreate");
	}

	@Override
	protected void onResume() {
		Log.d("NguyenTT", "UnityActivity onResume");
		super.onResume();

	}

	/**
	 * Broadcasts a request to show the result screen with the given score.
	 * 
	 * @param score
	 */
	public void startActivityResult(float score) {
		Log.d("+++SonNT======", score + " ");

		Intent mIntent = new Intent("ChangeActivityEvent");
		mIntent.putExtra("message", ActivityType.ResultActivity);
		mIntent.putExtra("score", score);
		// sendBroadcast is asynchronous, so this returns before any receiver switches screens.
		sendBroadcast(mIntent);

	}

	public void startBaseAndroid() {
		Log.d("+++SonNT======", "startBaseAndroid ");
		// The splash screen is shown only on the first call
		if (!isLoadedSplash) {
			isLoadedSplash = true;
			Intent mIntent = new Intent("ChangeActivityEvent");
			mIntent.putExtra("message",
					ActivityType.SplashScreenActivity);
			sendBroadcast(mIntent);
		} else {
			startTopActivity();
		}
	}

	public void startTopActivity() {
		Log.d("+++SonNT======", "startTopActivity ");
		Intent mIntent = new Intent("ChangeActivityEvent");
		mIntent.putExtra("message", ActivityType.TopActivity);
		sendBroadcast(mIntent);
	}

	@Override
	protected void onDestroy() {
		Log.d("NguyenTT", "UnityActivity onDestroy");
		super.onDestroy();
	}
}
