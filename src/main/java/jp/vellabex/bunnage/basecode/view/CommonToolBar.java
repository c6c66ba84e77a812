/*
 * Builds a vertical strip of five toolbar buttons inside a RelativeLayout and sends their releases
 * to screen actions. The six-argument constructor sizes the bar, fills the up/down bitmap arrays
 * from Config, and then lays out the buttons. Each button's view id (0 sound, 1 twister, 2 info, 3
 * manual, 4 review) is the value onCustomTouch switches on. Volume and lifecycle calls are passed
 * on to the sound button.
 */
package jp.vellabex.bunnage.basecode.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import jp.vellabex.bunnage.basecode.InfoActivity;
import jp.vellabex.bunnage.basecode.ManualActivity;
import jp.vellabex.bunnage.basecode.common.Common;
import jp.vellabex.bunnage.basecode.common.Config;
import jp.vellabex.bunnage.basecode.common.CustomLog;

public class CommonToolBar extends RelativeLayout implements
        ButtonView2Status.CustomButtonTouch {

    Context mContext;
    private String mOwnScreen;

    private SoundButtonView btnSound;

    Bitmap[] mlstIconUp;
    Bitmap[] mlstIconDown;

    int mWidth;
    int mHeight;

    /**
     * Leaves the sizes, the icon arrays and btnSound unset, so updateVolume, onPause and onResume
     * may only be called on a bar made with the six-argument constructor.
     */
    public CommonToolBar(Context context) {
        super(context);
        mContext = context;
    }

    public CommonToolBar(Context context, int width, int height,
                         int topMargin, int leftMargin, String whichScreen) {
        super(context);
        mContext = context;
        mOwnScreen = whichScreen;
        // MATCH_PARENT is a negative flag, not a size, so Config.SCREEN_WIDTH is used in its place
        // for the spacing math; the layout params still receive the raw value.
        if (width == LayoutParams.MATCH_PARENT) {
            mWidth = Config.SCREEN_WIDTH;
        } else {
            mWidth = width;
        }
        mHeight = height;
        LayoutParams param = new LayoutParams(width, height);
        param.setMargins(leftMargin, topMargin, 0, 0);
        this.setLayoutParams(param);

        initIcon();

        initView();

    }

    /**
     * Index i in both arrays must match the view id i given in initView, and
     * Config.COMMON_TOOL_BAR_BTN_COUNT must be at least 5.
     */
    void initIcon() {

        mlstIconUp = new Bitmap[Config.COMMON_TOOL_BAR_BTN_COUNT];
        mlstIconDown = new Bitmap[Config.COMMON_TOOL_BAR_BTN_COUNT];
        mlstIconUp[0] = Config.BTN_COMMON_BAR_SOUND_ON;
        mlstIconDown[0] = Config.BTN_COMMON_BAR_SOUND_OFF;
        mlstIconUp[1] = Config.BTN_COMMON_BAR_TWISTER_UP;
        mlstIconDown[1] = Config.BTN_COMMON_BAR_TWISTER_DOWN;
        mlstIconUp[2] = Config.BTN_COMMON_BAR_INFO_UP;
        mlstIconDown[2] = Config.BTN_COMMON_BAR_INFO_DOWN;
        mlstIconUp[3] = Config.BTN_COMMON_BAR_MANUAL_UP;
        mlstIconDown[3] = Config.BTN_COMMON_BAR_MANUAL_DOWN;
        mlstIconUp[4] = Config.BTN_COMMON_BAR_RATTING_UP;
        mlstIconDown[4] = Config.BTN_COMMON_BAR_RATTING_DOWN;

    }

    void initView() {
        // Buttons are centred horizontally, and vertically five button heights leave six equal
        // gaps. For example, width 100 with button width 60 gives 20, and height 600 with button
        // height 80 gives (600-400)/6 = 33.
        int spacingHor = (mWidth - Config.COMMON_TOOL_BAR_BTN_WIDTH) / 2;
        int spacingVer = (mHeight - Config.COMMON_TOOL_BAR_BTN_HEIGHT * 5) / 6;
        CustomLog.showLog("CommonToolBar", "spacingHor: " + spacingHor);
        CustomLog.showLog("CommonToolBar", "spacingVer: " + spacingVer);
        btnSound = new SoundButtonView(mContext, spacingHor, spacingVer,
                Config.COMMON_TOOL_BAR_BTN_HEIGHT, Config.COMMON_TOOL_BAR_BTN_WIDTH, mlstIconUp[0], mlstIconDown[0]);
        btnSound.setId(0);
        btnSound.setTouchCallBack(this);
        addView(btnSound);

        // For the info, manual and review buttons, top is (i+1) gaps plus i times
        // Config.COMMON_TOOL_BAR_BTN_WIDTH, so with a gap of 33 and a width of 60, i=2 gives
        // 99+120 = 219.
        for (int i = 2; i <= 4; i++) {
            ButtonView2Status btn = new ButtonView2Status(
                    mContext, spacingHor, (i + 1) * spacingVer + Config.COMMON_TOOL_BAR_BTN_WIDTH
                    * i, Config.COMMON_TOOL_BAR_BTN_HEIGHT,
                    Config.COMMON_TOOL_BAR_BTN_WIDTH, mlstIconUp[i], mlstIconDown[i]);
            btn.setId(i);
            btn.setTouchCallBack(this);
            addView(btn);
        }

        // The twister button takes slot 1 by the same formula, two gaps plus one width, but is
        // given no touch callback here, so its taps never reach onCustomTouch.
        TwisterButtonView btnTwister = new TwisterButtonView(mContext, spacingHor,
                spacingVer * 2 + Config.COMMON_TOOL_BAR_BTN_WIDTH * 1,
                Config.COMMON_TOOL_BAR_BTN_HEIGHT,
                Config.COMMON_TOOL_BAR_BTN_WIDTH, mlstIconUp[1], mlstIconDown[1], mOwnScreen);
        btnTwister.setId(1);
        addView(btnTwister);
    }

    @Override
    public void onCustomTouch(View v, MotionEvent event) {
        CustomLog.showLog("CommonToolBar", "test touch");
        int id = v.getId();
        // Only ids 2 to 4 act; the sound button's id 0 matches no case and does nothing. All three
        // events are tracked under Config.TOP_SCREEN, whatever mOwnScreen holds.
        switch (id) {
            case 2:
                Common.trackEvent(mContext, Config.TOP_SCREEN, Config.GA_TOP_INFO_BTN);
                Common.changeActivity(mContext, InfoActivity.class);
                break;
            case 3:
                Common.trackEvent(mContext, Config.TOP_SCREEN, Config.GA_TOP_MANUAL_BTN);
                Common.changeActivity(mContext, ManualActivity.class);
                break;
            case 4:
                Common.trackEvent(mContext, Config.TOP_SCREEN, Config.GA_TOP_REVIEW_BTN);
                // The cast requires the bar to have been built with an Activity context; any other
                // context throws ClassCastException.
                Common.linkToReview((Activity) mContext, "jp.vellabex.bunnage");
                break;
        }
    }

    public void updateVolume() {
        btnSound.updateVolume();
    }

    public void onPause() {
        btnSound.onPause();
    }

    public void onResume() {
        btnSound.onResume();
    }

}
