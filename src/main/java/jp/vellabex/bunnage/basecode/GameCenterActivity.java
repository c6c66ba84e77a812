package jp.vellabex.bunnage.basecode;

import android.os.Bundle;

import com.google.games.GameHelper;

/**
 * A screen that signs in to the games service: it listens to mHelper, which starts and stops with
 * it.
 */
public abstract class GameCenterActivity extends BaseActivity implements GameHelper.GameHelperListener {

	protected GameHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mHelper = new GameHelper(this);
		mHelper.setup(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mHelper.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mHelper.onStop();
	}
}
