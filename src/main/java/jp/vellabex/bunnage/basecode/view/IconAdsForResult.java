/*
 * Lays out six icon ad cells in a fixed grid inside a relative layout sized from the Config screen
 * ratios, and feeds all six from one shared IconLoader. The constructor sizes this view first and
 * then builds the cells, because the cell loop reads numberIcon, which is set during sizing.
 * Releasing a touch on any cell records a tracking event for the result screen. The owner drives
 * ad fetching through startLoading and stopLoading.
 */
package jp.vellabex.bunnage.basecode.view;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;
import jp.vellabex.bunnage.basecode.common.Common;
import jp.vellabex.bunnage.basecode.common.Config;

public class IconAdsForResult extends RelativeLayout {
	
	private final String _LOG_TAG = getClass().getSimpleName();
	private String mWhichScreen;
	private Context mContext;
	private IconLoader<Integer> _iconLoader;
	private int numberIcon;
	public IconAdsForResult(Context context) {
		super(context);
		mContext= context;
		initViewForResult();
		initIconAdsForResult();
	}

	void initViewForResult(){
		numberIcon=6;
		// Height scales with ratioX, not ratioY, as the square icons do: with ratioX 2 the box is
		// 900 px tall and each icon is 300 px.
		LayoutParams lp= new LayoutParams(Config.SCREEN_WIDTH,(int)(450*Config.ratioX));
		lp.leftMargin= (int)(75*Config.ratioX);
		lp.rightMargin= (int)(60*Config.ratioX);
		lp.topMargin= (int)(320*Config.ratioY);
		setLayoutParams(lp);
	}
	
	private void initIconAdsForResult() {
		// If any step throws, the catch only logs, so _iconLoader can stay null or only some cells
		// may have been added.
		if (_iconLoader == null) {
			try {
			_iconLoader = new IconLoader<Integer>("YOUR_ASTA_MEDIA_CODE", mContext);
			Log.d(_LOG_TAG, "icon loader");
			for (int i=0; i < numberIcon; i++) {
				
				// Setting ads: two icons per row, left and right, in three rows
				LayoutParams param;
				param=new LayoutParams((int)(150*Config.ratioX), (int)(150*Config.ratioX));
				// The index picks the slot: 0 and 1 go to the top, 2 and 3 are centred vertically,
				// and 4 and 5 go to the bottom, with even indexes on the left and odd ones on the
				// right.
				if(i<2){
					if(i==0)
						param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					else
						param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					
					param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				}
				else if(i<4){
					if(i==2)
						param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					else
						param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);						

					param.addRule(RelativeLayout.CENTER_VERTICAL);
				}
				else{
					if(i==4){
						param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);}
					else
						param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					
					param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				}

				IconCell cell = new IconCell(getContext(), null);
				addView(cell, param);
				Log.d(_LOG_TAG, "icon loader " + i);
				cell.setTitleColor(Color.WHITE);
				cell.addToIconLoader(_iconLoader);
				cell.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						 switch (event.getAction()) {
					        case MotionEvent.ACTION_UP:
					        	Common.trackEvent(mContext, Config.RESULT_SCREEN, Config.GA_ADS_ASTA);
					     }
					     // Returning false leaves the event unconsumed, so the cell still handles
					     // the touch itself after it is tracked.
					     return false; 
					}
				});
				_iconLoader.setRefreshInterval(15);
			}
			} catch (Exception e) {
				Log.d(_LOG_TAG, "Exception in creation");
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * This assumes construction created the loader, which stays null if creation failed.
	 */
	public void startLoading() {
		_iconLoader.startLoading();
	}
	
	public void stopLoading() {
		_iconLoader.stopLoading();
	}
}
