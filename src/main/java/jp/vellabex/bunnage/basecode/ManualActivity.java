/*
 * Stacks the manual's title and its lines as black text views in one vertical layout. That layout
 * is padded in from the top-left corner and added to the base layout, and the ads are raised above
 * it.
 */
package jp.vellabex.bunnage.basecode;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.vellabex.bunnage.R;
import jp.vellabex.bunnage.basecode.common.Config;

/**
 * Manual screen: the manual's title and its seven lines over manual_bg. Back returns to the top
 * screen.
 */
public class ManualActivity extends BaseActivity {

	/**
	 * Array order is display order, title first; another line needs only another id here.
	 */
	private static final int[] LINES = {R.string.manual_string, R.string.manual_string_line1,
			R.string.manual_string_line2, R.string.manual_string_line3, R.string.manual_string_line4,
			R.string.manual_string_line5, R.string.manual_string_line6, R.string.manual_string_line7};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout manual = new LinearLayout(this);
		manual.setOrientation(LinearLayout.VERTICAL);
		// Padding scales per axis: on a screen twice the design size both ways it is 200 on the
		// left and 120 on top.
		manual.setPadding((int) (100 * Config.ratioX), (int) (60 * Config.ratioY), 0, 0);
		for (int line : LINES) {
			TextView text = new TextView(this);
			text.setText(line);
			text.setTextColor(Color.BLACK);
			text.setTextSize(24.0f * Config.ratioX);
			manual.addView(text);
		}
		parent.addView(manual);
		// The manual was added after the ads container and would hide the ads without this raise.
		bringAdsToFront();
	}

	@Override
	protected void initScreenName() {
		SCREEN_NAME = Config.MANUAL_SCREEN;
	}

	@Override
	public void onBackPressed() {
		changeActivity(TopActivity.class);
	}
}
