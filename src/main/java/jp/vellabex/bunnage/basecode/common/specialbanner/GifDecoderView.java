package jp.vellabex.bunnage.basecode.common.specialbanner;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Decodes the animated GIF in a stream and plays it; isGifImage() is false when the stream held
 * none (or the device is older than Android 9, which has no decoder for it).
 */
public class GifDecoderView extends ImageView {

    private AnimatedImageDrawable mGif;

    /**
     * listener: the banner's, which reports a failed decode itself (isGifImage)
     */
    public GifDecoderView(Context context, InputStream stream,
                          SpecialBannerAds.OnBannerDismissListener listener) {
        super(context);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            Drawable image = ImageDecoder.decodeDrawable(
                    ImageDecoder.createSource(ByteBuffer.wrap(bytes.toByteArray())));
            if (image instanceof AnimatedImageDrawable) {
                mGif = (AnimatedImageDrawable) image;
                setImageDrawable(mGif);
                mGif.start();
            }
        } catch (Exception e) {
            // no image in the stream: isGifImage() stays false
        }
    }

    public boolean isGifImage() {
        return mGif != null;
    }

    public void stopRendering() {
        if (mGif != null) {
            mGif.stop();
        }
    }
}
