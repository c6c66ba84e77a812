package jp.maru.mrd;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Asta icon ad loader: loads no ad; logs when loading starts and stops, with the
 * media code and the number of cells it feeds.
 */
public class IconLoader<T> {

    private final String mMediaCode;
    private final List<IconCell> mCells = new ArrayList<IconCell>();
    private int mRefreshInterval;

    public IconLoader(String mediaCode, Context context) {
        mMediaCode = mediaCode;
    }

    void add(IconCell cell) {
        mCells.add(cell);
    }

    public void setRefreshInterval(int seconds) {
        mRefreshInterval = seconds;
    }

    public void startLoading() {
        Log.i("IconLoader", "startLoading " + mMediaCode + " cells=" + mCells.size() + " every " + mRefreshInterval + "s");
    }

    public void stopLoading() {
        Log.i("IconLoader", "stopLoading " + mMediaCode);
    }
}
