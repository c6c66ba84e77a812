/*
 * Extends the two-image button so that a completed tap flips and persists the global sound
 * setting. Drawing follows the current setting rather than whether the button is pressed.
 */
package jp.vellabex.bunnage.basecode.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import jp.vellabex.bunnage.basecode.common.Common;
import jp.vellabex.bunnage.basecode.common.Config;
import jp.vellabex.bunnage.basecode.common.CustomLog;
import jp.vellabex.bunnage.basecode.common.SoundManager;

/**
 * Toggle button that draws image when sound is on and touchedImage when off; the state mirrors
 * Config.isSoundEnable and is saved under "sound".
 */
public class SoundButtonView extends ButtonView2Status {

	private boolean isSoundOn;
	private SoundManager soundManager;

	public SoundButtonView(Context context, float x, float y, float height,
			float width, Bitmap image, Bitmap touchedImage) {
		
		super(context, x, y, height, width, image, touchedImage);
		isSoundOn=Config.isSoundEnable;
		initVolume();
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		
		// super.onDraw is not called, so only the chosen bitmap is drawn, at the view's top-left
		// corner.
		if (isSoundOn) {
			canvas.drawBitmap(image, 0, 0, null);
		} 

		else {
			canvas.drawBitmap(touchedImage, 0, 0, null);
		}
		
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// The pointer id is used only in log messages.
		int pointerIndex = event.getActionIndex();
		int pointerId = event.getPointerId(pointerIndex);
		CustomLog.showLog("ButtonView2Status", "Action "
				+ event.getAction());
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// The bounds are captured in parent coordinates at press time. ACTION_UP and
			// ACTION_MOVE read this rect, so a gesture must begin with ACTION_DOWN.
			rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
					v.getBottom());
			
			CustomLog.showLog("ButtonView2Status", "Action Down " + pointerId);
			CustomLog.showLog("ButtonView2Status", "Coordinates " + event.getX()
					+ " " + event.getY());
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			break;
		case MotionEvent.ACTION_POINTER_UP:
			break;

		case MotionEvent.ACTION_UP:

			CustomLog.showLog("ButtonView2Status", "Action UP " + pointerId);
			CustomLog.showLog("ButtonView2Status", "Coordinates " + event.getX()
					+ " " + event.getY());

			// Event coordinates are relative to the view, so adding left and top converts them to
			// parent coordinates. With left 100, top 50, size 80 and a release at (30, 90), the
			// point (130, 140) lies outside (100, 50, 180, 130), so nothing toggles.
			if (rect.contains(v.getLeft() + (int) event.getX(), v.getTop()
					+ (int) event.getY())) {

				// The toggle runs before the callback, so the callback already sees the new
				// Config.isSoundEnable.
				settingVolume();
				if (mTouchCallBack != null) {
					mTouchCallBack.onCustomTouch(v, event);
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
				CustomLog.showLog("ButtonView2Status", "move out");
			} else {
				CustomLog.showLog("ButtonView2Status", "Action move_in "
						+ pointerId);
			}

			break;

		}

		// Consuming every event keeps the later move and up events of the gesture coming to this
		// listener.
		return true;
	}
	
	public void onPause(){
	}

	public void onResume(){
	}
	
	private void initVolume(){
		isSoundOn=Config.isSoundEnable;
		invalidate();
	}
	
	/**
	 * Flips the local state, copies it into the shared Config flag before saving that flag, then
	 * redraws with the other bitmap.
	 */
	private void settingVolume(){
		isSoundOn=!isSoundOn;
		Config.isSoundEnable=isSoundOn;
		Common.SetPreferByBoolean(mContext,"sound", Config.isSoundEnable);
		invalidate();
	}
	
	public void updateVolume(){
		invalidate();
	}
}
