/*
 * Hosts a rotating banner ad view inside a fixed-size container that is centred horizontally and
 * pinned by the caller's position rule. Construction stores the settings, sizes the container,
 * then creates the ad view with the given app key, adds it and starts rotation. The shorter
 * constructor supplies a fixed default key. Clicks on the banner are tracked under the owning
 * screen's name, and startLoading resumes the ad view.
 */
package jp.vellabex.bunnage.basecode.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;
import jp.vellabex.bunnage.basecode.common.Common;
import jp.vellabex.bunnage.basecode.common.Config;
import jp.vellabex.bunnage.basecode.common.CustomLog;

public class NormalAds extends RelativeLayout{

	private boolean isShowAdfuri;
	private final String _LOG_TAG = getClass().getSimpleName();
	private Context mContext;
	private AdfurikunLayout mAdfurikunView;
	private int mPosition;
	private String mApiKey;
	private String mWhichScreen;
	/**
	 * position is a RelativeLayout rule verb passed straight to addRule, so it must be stored
	 * before initView runs.
	 */
	public NormalAds(Context context, String OwnScreen,String ApiKey,int position) {
		super(context);
		
		mContext = context;
		mWhichScreen = OwnScreen;
		isShowAdfuri=true;
		mApiKey=ApiKey;
		mPosition=position;
		initView();
		initAdfuri();
	}
	
	public NormalAds(Context context, String OwnScreen,int position) {
		this(context, OwnScreen,"YOUR_ADFURIKUN_APP_KEY",position);
	}

	public void initView(){
		LayoutParams lp;
		lp= new LayoutParams(Config.ADV_NORMAL_WIDTH,Config.ADV_NORMAL_HEIGHT);
		lp.leftMargin=0;
		lp.bottomMargin=0;
		lp.addRule(mPosition);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);	
		setLayoutParams(lp);
	}	
	
	private void initAdfuri() {
		try {
			mAdfurikunView = new AdfurikunLayout(mContext);
			mAdfurikunView.setAdfurikunAppKey(mApiKey);
			// The ad view wraps its content width but takes the full banner height from Config.
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,Config.ADV_NORMAL_HEIGHT);
			params.leftMargin = 0;
			params.topMargin = 0;
			addView(mAdfurikunView, params);
			mAdfurikunView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println("mAdfurikunView onClick ");
					Common.trackEvent(
							mContext,
							mWhichScreen,
							Config.GA_ADS_APPBANK);
				}
			});

			mAdfurikunView.startRotateAd();

		} catch (StackOverflowError e) {
			// Only StackOverflowError is caught here, so any other exception propagates out of the
			// constructor.
			CustomLog.showLog("initAdfuri", e.getMessage());
		}
	}
	
	public void startLoading() {
		try {
			// isShowAdfuri is set true in the constructor and is not changed anywhere else in this
			// class.
			if (isShowAdfuri) {
				mAdfurikunView.onResume();
			}
		} catch (StackOverflowError e) {
			CustomLog.showLog("resume Adfuri", e.getMessage());
		} catch (Exception e) {
		}
	}
	
	public void stopLoading() {
	}
}
