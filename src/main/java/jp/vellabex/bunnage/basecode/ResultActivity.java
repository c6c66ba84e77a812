/*
 * Shows the end-of-round score screen. onCreate reads the score and level from the launching
 * Intent, builds the score frame and buttons over the inherited parent layout, records a possible
 * high score, then decides whether to show an interstitial ad. Each tappable button carries an id
 * from 800 to 804 and reports to onCustomTouch, which routes the tap to replay, the top screen, an
 * ad wall, a web page or a LINE share. The Aid controller created in onCreate is started in
 * onResume and stopped in onPause, and the delayed ad task is removed on pause so it cannot fire
 * once the screen is paused.
 */
package jp.vellabex.bunnage.basecode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import java.util.Random;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.live_aid.aid.AdController;
import jp.vellabex.bunnage.R;
import jp.vellabex.bunnage.basecode.common.Common;
import jp.vellabex.bunnage.basecode.common.Config;
import jp.vellabex.bunnage.basecode.view.ButtonView2Status;
import jp.vellabex.bunnage.basecode.view.TwisterButtonView;

public class ResultActivity extends GameCenterActivity implements ButtonView2Status.CustomButtonTouch{
	/**
	 * Intent extra keys read by getCount; a missing key leaves the matching field at 0.
	 */
	public static String RESULT		= "result";
    public static String LEVEL		= "level";
    
    private LayoutInflater 			inflater=null;
    private View 					mScoreFrame;
    
    private TextView 				tvPointText,tvLevel,tvStrUnit;
    
    private ButtonView2Status			btnVFA;
    private ButtonView2Status 			btnGameFeat;
    private ButtonView2Status 			btnTop;
    private ButtonView2Status 			btnReplay;
    
    private int 					mPoint;
    private int						mLevel;
    private AdController			mAidAdController;
    private Handler 				mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created first because showAdv may post the delayed ad task to it and onPause removes
		// that task from it.
		mHandler = new Handler();
		// Must run before initComponents, which passes mPoint to the Twitter button.
		getCount();	
		initComponents ();			
		// Needs the TextViews that initComponents creates.
		calculatePoint();
		initBead();
		viewClick();
		initAid ();
		// Runs after initBead and initAid because each ad path uses the object one of them sets
		// up.
		showAdv ();
	}

	@Override
	protected void initScreenName() {
		SCREEN_NAME = Config.RESULT_SCREEN;
	}

	private void initBead () {
		if (Config.mBeadOptional == null) {
			Common.initBead(this);
		}
	}
	
	private void initAid () {
		if (mAidAdController == null) {
			mAidAdController = new AdController ("YOUR_AID_MEDIA_CODE", this);
		}
	}
	
	private void showAdv () {
		// Count the times the result screen was shown
		Common.saveResultInterval();
		
		// The counter was just incremented, so the third and each later visit since the last reset
		// qualifies for an ad.
		if (Common.getResultInterval() >= 3) {	
			// get random number
			int random = new Random().nextInt(100);
			Log.i ("result_interval showAdv", String.valueOf(random));
			// 0-79 show aid otherwise bead
			if ((random/10) <= 7) {	
				Log.i ("result_interval showAdv", "Aid adv show");
				// The counter is reset only when the delayed task runs; if onPause removes it
				// within 3000 ms, the count stays at 3 or more and the next visit rolls again.
				mHandler.postDelayed(delayShowAds, 3000);
			} else {
				Log.i ("result_interval showAdv", "Bead adv show");
				Config.mBeadOptional.showAd(this);
				Common.resetResultInterval ();
			}
		}
	}
	
    /**
     * on resume activity
     */ 
    @Override
    protected void onResume() {
		super.onResume();			
		// Preloading starts only when a connection exists; cd comes from the base class.
		if (cd.isConnectingToInternet()) {
			mAidAdController.startPreloading();	
		}
    }
    
    /**
     * Override method in Activity Event
     * onPause()
     */
    @Override
    public void onPause() {
    	// Aid
		mAidAdController.stopPreloading();
		
		// Remove task
		if (mHandler != null) {
			// Keeps the pending ad dialog from opening after the screen has gone to the
			// background.
			mHandler.removeCallbacks(delayShowAds);
		}
		
    	super.onPause();
    }

	/**init component
	 * */
	private void initComponents () {
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mScoreFrame	= inflater.inflate(R.layout.result_screen,null);
		
		// Width fills the parent and the height of 1000 is not scaled, while the top margin is;
		// for example ratioY 1.5 gives a margin of 345.
		LayoutParams lp = new LayoutParams (LayoutParams.FILL_PARENT, 1000);
		lp.leftMargin = 0;
		lp.topMargin  =  (int)(230.0f * Config.ratioY);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mScoreFrame.setLayoutParams(lp);
        
		Typeface typeface = Config.fontRanking;
        
        tvPointText		= (TextView)mScoreFrame.findViewById(R.id.tv_text_point);
		tvPointText.setTypeface(typeface);
		tvLevel			= (TextView)mScoreFrame.findViewById(R.id.tv_lv);
		tvLevel.setTypeface(typeface);
		tvLevel.setTextColor(Color.BLACK);
		tvStrUnit		= (TextView)mScoreFrame.findViewById(R.id.tv_string_point);
		tvStrUnit.setTypeface(typeface);
        
		// tvPointText
		LayoutParams lpPoint = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpPoint.topMargin		= (int)(120.0f * Config.ratioY);
        lpPoint.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvPointText.setLayoutParams(lpPoint);
        tvPointText.setTextSize(30.0f * Config.ratioX);
        tvPointText.setTextColor(Color.RED);
        tvPointText.setTypeface(typeface, Typeface.NORMAL);

        // tvStrUnit
        LayoutParams lpStrUnit = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpStrUnit.topMargin		= (int)(20.0f * Config.ratioY);
        lpStrUnit.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lpStrUnit.rightMargin	= (int)(200.0f * Config.ratioX);
        tvStrUnit.setLayoutParams(lpStrUnit);
        tvStrUnit.setTextSize(35.0f * Config.ratioX);
        tvStrUnit.setTextColor(Color.BLACK);
        tvStrUnit.setTypeface(typeface, Typeface.BOLD);
        // Configured but hidden, so the unit label takes no space.
        tvStrUnit.setVisibility(View.GONE);        
        
        // tvLevel
		LayoutParams lpLevel = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpLevel.topMargin		= (int)(10.0f * Config.ratioY);
		lpLevel.addRule(RelativeLayout.CENTER_HORIZONTAL);
		tvLevel.setLayoutParams(lpLevel);
		// Placeholder that showScoreAndLevel overwrites only when the two level arrays have equal
		// length.
		tvLevel.setText("4");
		tvLevel.setTextSize(23.0f * Config.ratioX);
		tvLevel.setTypeface(typeface, Typeface.BOLD);
		
		// btnReplay
		btnReplay = new ButtonView2Status(this, Config.BTN_RESULT_REPLAY_X, Config.BTN_RESULT_REPLAY_Y , Config.BTN_RESULT_REPLAY_HEIGHT, Config.BTN_RESULT_REPLAY_WIDTH, Config.BTN_RESULT_REPLAY_UP, Config.BTN_RESULT_REPLAY_DOWN);
		// btnTop
		btnTop = new ButtonView2Status(this, Config.BTN_RESULT_TOP_X, Config.BTN_RESULT_TOP_Y , Config.BTN_RESULT_TOP_HEIGHT, Config.BTN_RESULT_TOP_WIDTH, Config.BTN_RESULT_TOP_UP, Config.BTN_RESULT_TOP_DOWN);
		
		btnGameFeat = new ButtonView2Status(this, Config.BTN_RESULT_GAMEFEAT_X, Config.BTN_RESULT_GAMEFEAT_Y , Config.BTN_RESULT_GAMEFEAT_HEIGHT, Config.BTN_RESULT_GAMEFEAT_WIDTH, Config.BTN_RESULT_GAMEFEAT_UP, Config.BTN_RESULT_GAMEFEAT_DOWN);
		btnVFA = new ButtonView2Status(this, Config.BTN_RESULT_VFA_X, Config.BTN_RESULT_VFA_Y , Config.BTN_RESULT_VFA_HEIGHT, Config.BTN_RESULT_VFA_WIDTH, Config.BTN_RESULT_VFA_UP, Config.BTN_RESULT_VFA_DOWN);
		
		// btnTwitter
		TwisterButtonView btnTwitter = new TwisterButtonView(this, Config.BTN_RESULT_TWITTER_X, Config.BTN_RESULT_TWITTER_Y , Config.BTN_RESULT_TWITTER_HEIGHT, Config.BTN_RESULT_TWITTER_WIDTH, Config.BTN_RESULT_TWITTER_UP, Config.BTN_RESULT_TWITTER_DOWN, SCREEN_NAME);
		
		// btnLine
		ButtonView2Status  btnLine = new ButtonView2Status(this, Config.BTN_RESULT_LINE_X, Config.BTN_RESULT_LINE_Y , Config.BTN_RESULT_LINE_HEIGHT, Config.BTN_RESULT_LINE_WIDTH, Config.BTN_RESULT_LINE_UP, Config.BTN_RESULT_LINE_DOWN);

		
		// The Twitter button keeps its own copy of the score and is not registered with
		// onCustomTouch.
		btnTwitter.setScore(mPoint);
		// These ids are the case labels in onCustomTouch; changing one means changing both.
		btnReplay.setId(800);
		btnTop.setId(801);
		
		btnGameFeat.setId(802);
		btnVFA.setId(803);
		
		btnLine.setId(804);
		
		btnLine.setTouchCallBack(this);
		btnReplay.setTouchCallBack(this);
		btnTop.setTouchCallBack(this);
		
		btnGameFeat.setTouchCallBack(this);
		btnVFA.setTouchCallBack(this);
		
		//Load Content Layout
		loadContentLayout();
		
		parent.addView(btnReplay);
		parent.addView(btnTop);
		
		parent.addView(btnGameFeat);
		parent.addView(btnVFA);
		
		parent.addView(btnTwitter);
		parent.addView(btnLine);
		
		//create animation button
		showAniButton();
	}
	

	/***
	 * setTouch
	 * enable or disable touch on the buttons
	 * */
	private void setTouch (boolean touch) {
		// btnLine and the Twitter button are not included here.
		btnReplay.setTouched(touch);
		btnTop.setTouched(touch);
		btnVFA.setTouched(touch);
		btnGameFeat.setTouched(touch);
	}
	
	private void viewClick () {
		
	}

	/**showAniButton
	 * Show animation button back to top
	 * */
	private void showAniButton () {
		final AnimationDrawable ani = Common.createAnimationDrawableSet(this, 1, 4, "top_anim_", 100);
		ImageView imgAni = new ImageView(this);
		imgAni.setBackgroundDrawable(ani);
		
		// set layout
		LayoutParams lp = new LayoutParams((int)(389.0f * Config.ratioX),(int)(52.0f * Config.ratioY));
		// Size and margins are scaled by the Config ratios, like the other views on this screen.
		lp.setMargins((int)(739.0f * Config.ratioX), (int)(315.0f * Config.ratioY), 0, 0);
		imgAni.setLayoutParams(lp);
		
		// add
		parent.addView(imgAni);
		
		// animation
		imgAni.post(new Runnable() {
			@Override
			public void run() {
				// Started from a posted Runnable so it runs once the view is attached, since
				// starting an AnimationDrawable during onCreate may leave it on its first frame.
				ani.start();
			}
		});
	}
	
	/**
	 * loadContentLayout
	 * set layout for the content in parent of ScoreFrame
	 * */
	protected void loadContentLayout() {
		// Adding a view places it above the ads container, so bringAdsToFront is called right
		// after.
		parent.addView(mScoreFrame);
		// Make absolute layout (ads container) always comes on top.
		bringAdsToFront();
	}

	private void getCount() {
        Bundle bundle = getIntent().getExtras();
        // No extras means score and level stay 0.
        if (bundle != null) {
            if (bundle.containsKey(RESULT)) {
                mPoint = bundle.getInt(RESULT);
            }
            if (bundle.containsKey(LEVEL)) {
            	mLevel = bundle.getInt(LEVEL);
            }
        }
    }
	
	private void calculatePoint() {
		// showScoreAndLevel sets this same text again.
		tvPointText.setText(mPoint + " m");
		showScoreAndLevel(mPoint);
	}
	
	private void showScoreAndLevel(int score) {
		postToScoreCenter(score);
		String levelStamp = "";
		tvPointText.setText(score + " m");
		// Show score
		// Calculate and show reward
		int noOfLevel = Config.LEVEL_SCORE.length;
		// If the arrays differ in length no level is chosen and the placeholder text stays.
		if (noOfLevel == Config.LEVEL_STRING.length) {
			// Picks the first threshold at or above the score; for example, with thresholds 100,
			// 300 and 600, a score of 250 gets the second string and 700 matches none.
			for (int i=0; i<Config.LEVEL_SCORE.length; i++) {
				if (score <= Config.LEVEL_SCORE[i]) {
					levelStamp = Config.LEVEL_STRING[i];
					break;
				}
			}
			// No threshold matched, so the last level string is used.
			if (levelStamp.length() == 0) {
				levelStamp = Config.LEVEL_STRING[noOfLevel - 1];
			}
			tvLevel.setText(levelStamp);
		}
	}
    
    private void postToScoreCenter(int score) {
		int[] scoreCurrent = (int[])Common.getObjFromInternalFile(this,"highScore.dat");
		// No file yet: five empty places, so the first score enters them.
		if (scoreCurrent == null) scoreCurrent = new int[5];
		// Only a score that isHighScore accepts is sent to Google and written back to the file.
		boolean isTopFive = Common.isHighScore(scoreCurrent, score);
		if(isTopFive){
			mPoint = score;
			Common.sendScoreToGoogle(this, mHelper, score);
			//Save to internal file
			Common.writeFileToInternal(this,"highScore.dat", scoreCurrent);
		}
    }
	
	@Override
	public void onCustomTouch(View v, MotionEvent event) {
		// Ids are the ones set in initComponents; any other id falls through to default.
		int id = v.getId();
		switch (id) {
			case 800:
				Common.trackEvent(ResultActivity.this, Config.RESULT_SCREEN, Config.GA_RESULT_REPLAY_BTN);
				// Finishing returns to the activity below this one in the back stack.
				finish();
				break;
			case 801:
				Common.trackEvent(ResultActivity.this, Config.RESULT_SCREEN, Config.GA_RESULT_TOP_BTN);
				changeActivity(TopActivity.class);
				break;
			case 802:
				Common.trackEvent(ResultActivity.this, Config.RESULT_SCREEN, Config.GA_ADS_GAME_FEAT);
				GameFeatAppController.show(this);
				break;
			case 803:
				Common.trackEvent(ResultActivity.this, Config.RESULT_SCREEN, Config.GA_RESULT_VFA_BTN);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				Intent intent = new Intent(this, WebviewActivity.class);  
				startActivity(intent);
				break;
			case 804:
				// The share text is appended to the LINE message address and opened with
				// ACTION_VIEW by whatever app handles it.
				String intentGetString = "http://line.naver.jp/R/msg/text/?";
				intentGetString = intentGetString + Common.getTwitterContentForResult(this, mPoint);
				Intent i2 = new Intent(Intent.ACTION_VIEW);
				i2.setData(Uri.parse(intentGetString));
				startActivity(i2);
				break;
			default:
				break;
		}
		
	}

	@Override
	public void onSignInFailed() {
		
	}

	@Override
	public void onSignInSucceeded() {
		// Sends mPoint once sign-in completes, whether or not it made the top five, so a score
		// still reaches the leaderboard when sign-in finishes late.
		Common.sendScoreToGoogle(this, mHelper, mPoint);
	}
	
//	Delay to show on demand aid ad
	public final Runnable delayShowAds =  
            new Runnable(){  
                @Override  
                public void run() {  
                	// Shows the on-demand dialog and only then resets the interval counter.
                	mAidAdController.showDialog(AdController.DialogType.ON_DEMAND);
                	// Reset result count
                	Common.resetResultInterval();
                }  
            };  
            
     public void startTopActivity() {    	 
    	 Log.d("+++DevTag======", "startTopActivity ");
    	 Intent i = new Intent(getApplicationContext(), TopActivity.class);
    	 // CLEAR_TOP removes the activities above an existing TopActivity instead of stacking a
    	 // new one on top of them.
    	 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         startActivity(i);
         finish();
     }

     @Override
     public void onBackPressed(){
    	 // Back goes to the top screen instead of the previous activity.
    	 changeActivity(TopActivity.class);
     }
            
}
