package jp.maru.mrd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for an Asta icon ad cell: a grey box that says "ad".
 */
public class IconCell extends TextView {

    public IconCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.GRAY);
    }

    public void setTitleColor(int color) {
        setTextColor(color);
    }

    public void addToIconLoader(IconLoader<?> loader) {
        loader.add(this);
    }
}
