package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Adfurikun banner: a grey strip that says "banner ad"; logs its calls with the
 * app key.
 */
public class AdfurikunLayout extends TextView {

    private String mAppKey;

    public AdfurikunLayout(Context context) {
        super(context);
        setText("banner ad");
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.GRAY);
    }

    public void setAdfurikunAppKey(String appKey) {
        mAppKey = appKey;
    }

    public void startRotateAd() {
        Log.i("AdfurikunLayout", "startRotateAd " + mAppKey);
    }

    public void onResume() {
        Log.i("AdfurikunLayout", "onResume " + mAppKey);
    }
}
