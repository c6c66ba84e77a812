/*
 * Two-image button that records a tracking event and opens a Twitter share when a press is
 * released inside its bounds. The owning screen's number picks the content. Screen 2 uses the
 * top-screen event and text, and any other number uses the result-screen ones, built from the
 * score set through setScore. The touched flag follows the finger in and out of the bounds, and
 * every event triggers a redraw.
 */
package jp.vellabex.bunnage.basecode.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import jp.vellabex.bunnage.basecode.common.Common;
import jp.vellabex.bunnage.basecode.common.Config;
import jp.vellabex.bunnage.basecode.common.CustomLog;

public class TwisterButtonView extends ButtonView2Status {

	private String mOwnScreen;
	private int mScore;

	public TwisterButtonView(Context context, float x, float y, float height,
			float width, Bitmap image, Bitmap touchedImage, String whichScreen) {
		super(context, x, y, height, width, image, touchedImage);
		mOwnScreen=whichScreen;		
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		int pointerIndex = event.getActionIndex();
		int pointerId = event.getPointerId(pointerIndex);
		CustomLog.showLog("ButtonView2Status", "Action "
				+ event.getAction());
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
					v.getBottom());

			CustomLog.showLog("ButtonView2Status", "Action Down " + pointerId);
			CustomLog.showLog("ButtonView2Status", "Coordinates " + event.getX()
					+ " " + event.getY());

			touched = true;
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			break;
		case MotionEvent.ACTION_POINTER_UP:
			break;

		case MotionEvent.ACTION_UP:

			CustomLog.showLog("ButtonView2Status", "Action UP " + pointerId);
			CustomLog.showLog("ButtonView2Status", "Coordinates " + event.getX()
					+ " " + event.getY());

			touched = false;
			// The release point is shifted by the view's left and top into the parent coordinates
			// used by rect, which was captured at ACTION_DOWN.
			if (rect.contains(v.getLeft() + (int) event.getX(), v.getTop()
					+ (int) event.getY())) {
				if(Common.getScreenNo(mOwnScreen)==2){
					Common.trackEvent(mContext,
							mOwnScreen, Config.GA_TOP_TWITTER_BTN);
					// mContext is cast to Activity, so this view must be created with an Activity
					// context.
					Common.SNSTwitter((Activity) mContext,
							Common.getTwitterContentForTop(mContext));
				}
				else{
					Common.trackEvent(mContext,
							mOwnScreen, Config.GA_RESULT_TWITTER_BTN);
					// mScore stays 0 unless setScore ran before the release.
					Common.SNSTwitter((Activity) mContext,
							Common.getTwitterContentForResult(mContext,mScore));
				}
			}

			break;
		case MotionEvent.ACTION_MOVE:
			CustomLog.showLog("ButtonView2Status", "Coordinates " + event.getX()
					+ " " + event.getY());
			if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop()
					+ (int) event.getY())) {
				CustomLog.showLog("ButtonView2Status", "Action move_out "
						+ pointerId);
				// Sliding out only clears the pressed state and sliding back in restores it; only
				// a release inside the bounds shares.
				touched = false;
				CustomLog.showLog("ButtonView2Status", "move out");
			} else {
				CustomLog.showLog("ButtonView2Status", "Action move_in "
						+ pointerId);
				touched = true;
			}

			break;

		}

		// Redrawing after every event lets the view show the new touched value.
		invalidate();
		return true;
	}

	public void setScore(int score) {
		mScore=score;
	}
	
	
}
