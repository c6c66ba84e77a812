/*
 * Shows a downloadable promotional banner with a close button on top of it. Constructing it with a
 * listener starts a worker thread that reads banner data from Common.getXMLContentOfSpecialBanner,
 * downloads the image and builds either a GifDecoderView or a bitmap ImageView. The views and the
 * listener callbacks are then posted to the main thread through mHandler. The listener hears
 * onSuccess, onError with 0 for a failed connection or 1 for any failure while building the
 * banner, and onDismiss when the close button is tapped. Tapping the banner opens the data's url
 * entry, and stopLoading ends rendering and drops callbacks not yet delivered.
 */
package jp.vellabex.bunnage.basecode.common.specialbanner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import jp.vellabex.bunnage.R;
import jp.vellabex.bunnage.basecode.common.Common;
import jp.vellabex.bunnage.basecode.common.Config;

public class SpecialBannerAds extends RelativeLayout {

    private Context mContext;
    private ImageView crossImageView;
    /**
     * Entries parsed from the banner feed, of which the keys banner, gif and url are read here.
     * The worker thread writes this before any banner view is posted.
     */
    private HashMap<String, String> data;
    /**
     * 1 for an animated banner, 0 for a still image, and -1 when the feed has no gif entry.
     */
    private int mIsGif;
    private OnBannerDismissListener mListener;
    private GifDecoderView banner;
    private ImageView mImage;
    /**
     * Set by stopLoading, and no code here resets it.
     */
    private boolean mStopped;
    // the banner is fetched on a worker thread; views and the listener are reached on this one,
    // and not at all once stopLoading has run
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            // Filtering at dispatch also drops messages that were posted before stopLoading but
            // are still queued.
            if (!mStopped) {
                super.dispatchMessage(msg);
            }
        }
    };

    public interface OnBannerDismissListener {
        public void onDismiss();

        public void onError(int errCode);

        public void onSuccess();
    }

    /**
     * The layout-inflation constructors call neither setListener nor init, so no banner loads and
     * mContext stays null.
     */
    public SpecialBannerAds(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialBannerAds(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SpecialBannerAds(Context context, OnBannerDismissListener listener) {
        super(context);
        mContext = context;
        setListener(listener);
        // On API levels above 9, this replaces the StrictMode thread policy of the constructing
        // thread with one that permits all operations.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param.setMargins(0, 0, 0, 0);
        setLayoutParams(param);
        init();
    }

    public void setListener(OnBannerDismissListener listener) {
        mListener = listener;
    }

    /**
     * The cross is added here on the calling thread. The banner is later inserted at index 0,
     * below the cross, so the cross stays drawn on top.
     */
    public void init() {
        createCrossImage();
        new Thread(new Runnable() {

            @Override
            public void run() {
                setUpBanner(0);
            }
        }).start();
        LayoutParams crossParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        this.addView(crossImageView, crossParams);
    }

    /**
     * Returns null when the URL is malformed or the connection fails, after posting onError(0),
     * and the caller carries on with that null.
     */
    private InputStream getInputStream(String web) {
        URL url;
        InputStream input = null;
        try {
            url = new URL(web);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            input = urlConnection.getInputStream();
        } catch (Exception e) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onError(0);
                    }
                }
            });
        }
        return input;
    }

    private void createCrossImage() {
        crossImageView = new ImageView(getContext());
        crossImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDismiss();
                }

            }
        });
        Drawable crossDrawable = getContext().getResources()
                .getDrawable(R.drawable.banner_close);
        crossImageView.setImageDrawable(crossDrawable);
        crossImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the worker thread. Views are built here but attached only through mHandler, and
     * onSuccess is posted after the attach. In the main looper's order, the banner is therefore in
     * place before the listener hears of it.
     */
    private void setUpBanner(int count) {
        InputStream is = null;
        try {
            data = Common.getXMLContentOfSpecialBanner(Config.NEW_GAMES_URL);
            is = getInputStream(data.get("banner"));
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // A missing gif entry gives -1, and any value other than 0 or 1 ends in the error
            // path. A non-numeric value throws NumberFormatException, which the catch below also
            // turns into onError(1).
            if (data.containsKey("gif")) {
                mIsGif = Integer.parseInt(data.get("gif"));
            } else {
                mIsGif = -1;
            }
            if (mIsGif == 1) {
                banner = new GifDecoderView(mContext, is, mListener);
                if (banner.isGifImage()) {
                    banner.setLayoutParams(param);
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            addView(banner, 0);
                            banner.setOnClickListener(onBannerClick);
                        }
                    });
                } else {
                    throw new Exception("cant loading image");
                }
            } else {
                if (mIsGif != 0) {
                    throw new Exception("cant loading image");
                } else {
                    mImage = new ImageView(mContext);
                    mImage.setLayoutParams(param);
                    // With a null stream from a failed download, decoding yields null, so
                    // onError(1) follows the earlier onError(0).
                    Bitmap img = BitmapFactory.decodeStream(is);
                    if (img != null) {
                        mImage.setImageBitmap(img);
                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                addView(mImage, 0);
                                mImage.setOnClickListener(onBannerClick);
                            }
                        });
                    } else {
                        throw new Exception("cant loading image");
                    }
                }
            }
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onSuccess();
                    }
                }
            });

        } catch (Exception e) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onError(1);

                    }
                }
            });
        } finally {
            // The stream is closed whichever branch ran, after the decoder or bitmap has read it.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Once mStopped is set, mHandler drops any callbacks still queued. Views already attached, the
     * cross included, are removed.
     */
    public void stopLoading() {
        mStopped = true;
        if (banner != null) {
            banner.stopRendering();
        }
        removeAllViews();
    }

    public void resumeLoading() {

    }

    public void destroy() {

    }

    /**
     * Opens the feed's url entry with ACTION_VIEW, leaving the choice of app to the system.
     */
    View.OnClickListener onBannerClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String url = data.get("url");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            mContext.startActivity(intent);

        }
    };

    /**
     * Valid only after onSuccess, because it reads the view that matches mIsGif, and that view is
     * null until the worker has built it.
     */
    public int getWidthOfBanner() {
        return mIsGif == 1 ? banner.getDrawable().getIntrinsicWidth() : mImage.getDrawable().getIntrinsicWidth();
    }

}
