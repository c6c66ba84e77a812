package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Unity engine's player activity, which the game runs in: a plain screen that
 * says so. Its onResume and onDestroy are the framework Activity's own.
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView scene = new TextView(this);
        scene.setText("game scene (Unity stand-in)");
        scene.setTextColor(Color.WHITE);
        scene.setBackgroundColor(Color.DKGRAY);
        scene.setGravity(Gravity.CENTER);
        setContentView(scene);
    }
}
