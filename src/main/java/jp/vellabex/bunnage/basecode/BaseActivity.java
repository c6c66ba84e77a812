package jp.vellabex.bunnage.basecode;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import jp.vellabex.bunnage.R;
import jp.vellabex.bunnage.basecode.common.Common;
import jp.vellabex.bunnage.basecode.common.Config;
import jp.vellabex.bunnage.basecode.common.ConnectionDetector;
import jp.vellabex.bunnage.basecode.view.IconAds;
import jp.vellabex.bunnage.basecode.view.IconAdsForResult;
import jp.vellabex.bunnage.basecode.view.NormalAds;

/**
 * Parent of the app's screens: lays each out in parent, over the background named after
 * SCREEN_NAME ("top" shows top_bg), with its ad views in a container kept on top.
 */
public abstract class BaseActivity extends Activity {

	protected String SCREEN_NAME;
	protected RelativeLayout parent;
	protected ConnectionDetector cd;

	private RelativeLayout adsContainer;
	private IconAds iconAds;
	private IconAdsForResult iconAdsForResult;
	private NormalAds normalAds;

	protected abstract void initScreenName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initScreenName();
		if (Config.ratioX == 0.0f) {
			Config.setup(this);
		}
		cd = new ConnectionDetector(this);

		parent = new RelativeLayout(this);
		parent.setId(R.id.parent);
		parent.setBackgroundResource(getResources().getIdentifier(SCREEN_NAME + "_bg", "drawable", getPackageName()));
		setContentView(parent);

		adsContainer = new RelativeLayout(this);
		parent.addView(adsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		initAds();
	}

	/**
	 * The splash shows no ads; the top screen adds a banner at the bottom, the result screen an
	 * icon grid.
	 */
	private void initAds() {
		if (Config.SPLASH_SCREEN.equals(SCREEN_NAME)) {
			return;
		}
		iconAds = new IconAds(this, SCREEN_NAME);
		adsContainer.addView(iconAds);
		if (Config.RESULT_SCREEN.equals(SCREEN_NAME)) {
			iconAdsForResult = new IconAdsForResult(this);
			adsContainer.addView(iconAdsForResult);
		}
		if (Config.TOP_SCREEN.equals(SCREEN_NAME)) {
			normalAds = new NormalAds(this, SCREEN_NAME, RelativeLayout.ALIGN_PARENT_BOTTOM);
			adsContainer.addView(normalAds);
		}
	}

	protected void bringAdsToFront() {
		adsContainer.bringToFront();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (iconAds != null) {
			iconAds.startLoading();
		}
		if (iconAdsForResult != null) {
			iconAdsForResult.startLoading();
		}
		if (normalAds != null) {
			normalAds.startLoading();
		}
	}

	@Override
	protected void onPause() {
		if (iconAds != null) {
			iconAds.stopLoading();
		}
		if (iconAdsForResult != null) {
			iconAdsForResult.stopLoading();
		}
		if (normalAds != null) {
			normalAds.stopLoading();
		}
		super.onPause();
	}

	/**
	 * opens that screen and finishes this one
	 */
	protected void changeActivity(Class<?> screen) {
		Common.changeActivity(this, screen);
	}
}
