/*
 * Shows a horizontal row of eight ad icon cells, all fed by one IconLoader for the given media
 * code. The constructor sets the layout first and then creates the loader and cells, since
 * initIconAds relies on numberIcon from initView. The top and result screens pin the row to the
 * parent's top and every other screen pins it to the bottom. Callers drive loading through
 * startLoading and stopLoading.
 */
package jp.vellabex.bunnage.basecode.view;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;
import jp.vellabex.bunnage.basecode.common.Common;
import jp.vellabex.bunnage.basecode.common.Config;

public class IconAds extends LinearLayout {
	private final String _LOG_TAG = getClass().getSimpleName();

	private IconLoader<Integer> _iconLoader;
	private int numberIcon;
	private Context mContext;
	private String mWhichScreen;
	private String mMediaCode;

	public IconAds(Context context, String OwnScreen) {
		this(context, OwnScreen, "YOUR_MEDIA_CODE");
	}

	public IconAds(Context context, String OwnScreen, String mediaCode) {
		super(context);
		mContext = context;
		mWhichScreen = OwnScreen;
		mMediaCode = mediaCode;
		initView();
		initIconAds();	
		
	}

	void initView() {
		
		numberIcon = 8;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Config.SCREEN_WIDTH,
				Config.ADV_ICON_HEIGHT);
		
		// The screen name is compared case-insensitively, and mWhichScreen must be non-null or
		// equalsIgnoreCase throws.
		if (mWhichScreen.equalsIgnoreCase(Config.TOP_SCREEN)||mWhichScreen.equalsIgnoreCase(Config.RESULT_SCREEN)) {
			lp.leftMargin = 0;
			lp.topMargin = 0;
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			
		} else {
			lp.leftMargin = 0;
			lp.topMargin = Config.SCREEN_HEIGHT - Config.ADV_ICON_HEIGHT;
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		this.setLayoutParams(lp);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	}

	private void initIconAds() {
		if (_iconLoader == null) {
			try {
				// A width of 1 with weight 1 makes the cells share the row width equally; the same
				// params object is reused for every cell.
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						1, LayoutParams.WRAP_CONTENT, 1);
				_iconLoader = new IconLoader<Integer>(mMediaCode, mContext);
				Log.d(_LOG_TAG, "icon loader");
				for (int i = 0; i < numberIcon; i++) {
					IconCell icon = new IconCell(getContext(), null);
					addView(icon, param);
					Log.d(_LOG_TAG, "icon loader " + i);
					icon.setTitleColor(Color.WHITE);
					icon.addToIconLoader(_iconLoader);
					icon.setOnTouchListener(new OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// Only the release is tracked, and returning false leaves the event to
							// the cell's own handling.
							if(event.getAction() == MotionEvent.ACTION_UP){
								Common.trackEvent(mContext, Config.TOP_SCREEN, Config.GA_ADS_ASTA);
							}
							return false;
						}
					});
					_iconLoader.setRefreshInterval(15);
				}
			} catch (Exception e) {
				// Any failure while creating the loader or the cells is only logged, so the row
				// may be partly filled and _iconLoader may stay null.
				Log.d(_LOG_TAG, "Exception in creation");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Works only after construction has created _iconLoader in initIconAds.
	 */
	public void startLoading() {
		_iconLoader.startLoading();
	}

	public void stopLoading() {
		_iconLoader.stopLoading();
	}

}
