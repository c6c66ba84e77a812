/*
 * Builds the info screen on the base layout: one black, centered text view fills the parent, then
 * the ads are raised over it. The back key replaces this screen with the top screen.
 */
package jp.vellabex.bunnage.basecode;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.vellabex.bunnage.R;
import jp.vellabex.bunnage.basecode.common.Config;

/**
 * Info screen: the app's info text over info_bg. Back returns to the top screen.
 */
public class InfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView info = new TextView(this);
		info.setId(R.id.infoContent_tv);
		info.setText(R.string.info);
		info.setTextColor(Color.BLACK);
		// Text size follows the width ratio, so a ratioX of 1.5 gives 45.
		info.setTextSize(30.0f * Config.ratioX);
		info.setGravity(Gravity.CENTER);
		parent.addView(info, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// The text view was added after the ads container, so without this raise it would cover
		// the ads.
		bringAdsToFront();
	}

	@Override
	protected void initScreenName() {
		SCREEN_NAME = Config.INFO_SCREEN;
	}

	@Override
	public void onBackPressed() {
		changeActivity(TopActivity.class);
	}
}
