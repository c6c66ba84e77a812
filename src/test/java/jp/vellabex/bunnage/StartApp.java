/*
 * Walks the app as a user would instead of asserting: it starts the game activity, passes through
 * the splash, top and result screens, and reports each. show prints a screen's visible texts and
 * saves a PNG of its view tree, numbering files with step so they sort in the order visited. The
 * score for the result screen comes from the system property "score", with 1234.5 used when it is
 * unset.
 */
package jp.vellabex.bunnage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.vellabex.bunnage.basecode.view.ButtonView2Status;

/**
 * The start (README): launches UnityActivity and plays the Unity scene's part, printing each screen
 * with its texts and saving its picture under target/screens. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Incremented before use, so the first picture is numbered 1, e.g. "1-UnityActivity.png".
     */
    private int step;

    @Test
    public void start() throws Exception {
        UnityActivity game = Robolectric.buildActivity(UnityActivity.class).setup().get();
        show(game);

        game.startBaseAndroid();
        show(Screens.next());

        // Five seconds is when the splash starts the top screen and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity top = Screens.next();
        show(top);

        // The first ButtonView2Status on the top screen is its start button.
        Screens.tap(Screens.find(top.getWindow().getDecorView(), ButtonView2Status.class).get(0));
        System.out.println("Start pressed: " + Screens.nextIntent().getComponent().getShortClassName()
                + " comes back to the front");
        show(game);

        // A value for "score" that is not a number makes parseFloat throw NumberFormatException.
        game.startActivityResult(Float.parseFloat(System.getProperty("score", "1234.5")));
        show(Screens.next());
    }

    private void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<String>();
        for (TextView text : Screens.find(root, TextView.class)) {
            // Hidden views and empty texts are left out of the printed list.
            if (text.isShown() && text.getText().length() > 0) {
                texts.add(text.getText().toString());
            }
        }
        File picture = new File("target/screens", ++step + "-" + screen.getClass().getSimpleName() + ".png");
        picture.getParentFile().mkdirs();
        // createBitmap throws for a width or height of 0, so the screen must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(step + ". " + screen.getClass().getSimpleName() + " shows " + texts + " (" + picture + ")");
    }
}
