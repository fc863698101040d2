/*
 * ImageView that shows a remote image. It first tries the app's image cache under cacheKey of the
 * URL; on a miss it downloads on a new thread, and the result comes back through an ImageHandler.
 * The view's tag holds the handler of the newest download, so a late result from an older one is
 * ignored. Loaded images use loadedScaleType at full opacity, and a fading load shows
 * errorScaleType at 30% meanwhile. The optional listener hears success or failure.
 */
package com.tallebex.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tallebex.TallebexApplication;
import com.tallebex.image.ImageDownloadRunnable;

public class TallebexImageView extends ImageView {
    private static final ScaleType[] scaleTypes = new ScaleType[]{
            ScaleType.MATRIX,
            ScaleType.FIT_XY,
            ScaleType.FIT_START,
            ScaleType.FIT_CENTER,
            ScaleType.FIT_END,
            ScaleType.CENTER,
            ScaleType.CENTER_CROP,
            ScaleType.CENTER_INSIDE
    };
    private ImageLoadListener listener;
    /**
     * Set by ImageHandler after its single retry of a download that returned no bitmap.
     */
    protected boolean loaded = false;
    protected String imageUrl;
    boolean fadeIn = true;
    protected ScaleType loadedScaleType;
    /**
     * Both start as the scale type in effect after construction, including one from XML
     * attributes.
     */
    protected ScaleType errorScaleType;

    public TallebexImageView(Context context) {
        super(context);
        loadedScaleType = errorScaleType = getScaleType();
    }

    public TallebexImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadedScaleType = errorScaleType = getScaleType();
    }

    public TallebexImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadedScaleType = errorScaleType = getScaleType();
    }

    /**
     * Returns null on a miss; the argument must already be a cacheKey result.
     */
    protected Bitmap loadCachedBitmap(String url) {
        return TallebexApplication.getImageCache().get(url);
    }

    public void loadImage(String absoluteUrl, boolean fadeIn) {
        // A null URL clears the image to transparent and reports failure without downloading.
        if (absoluteUrl == null) {
            this.setImageResource(android.R.color.transparent);
            notifyListener(false);
        } else {
            this.imageUrl = absoluteUrl;
            // Cache keys are the URL with ':' and '/' replaced
            Bitmap bitmap = loadCachedBitmap(cacheKey(absoluteUrl));
            if (bitmap != null && !bitmap.isRecycled()) {
                // Clearing the tag makes ImageHandler drop any earlier download still under way.
                this.setTag(null);
                this.setImageBitmap(bitmap);
                this.setScaleType(loadedScaleType);
                this.setAlpha(1f);
                notifyListener(true);
            } else {
                // Without fadeIn, the previous image stays as it is until the download answers.
                if (fadeIn) {
                    this.setScaleType(errorScaleType);
                    this.setAlpha(.3f);
                }
                Handler imageHandler = getImageHandler();
                Message msg = imageHandler.obtainMessage();
                // The tag is set before the thread starts, so the new handler sees itself as
                // current when the result arrives.
                this.setTag(imageHandler);
                // Each uncached load starts its own thread; the runnable gets the message to
                // return to the handler.
                new Thread(new ImageDownloadRunnable(absoluteUrl, msg)).start();
            }
        }
    }

    /**
     * The image cache's key for a URL: ':' becomes '-' and '/' becomes '_'.
     */
    public static String cacheKey(String absoluteUrl) {
        return absoluteUrl.replaceAll(":", "-").replaceAll("/", "_");
    }

    public void setImageLoadListener(ImageLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Reports against the last non-null URL passed to loadImage; it does nothing when no listener
     * is set.
     */
    protected void notifyListener(boolean result) {
        if (listener != null) {
            listener.onImageLoaded(result, imageUrl);
        }
    }

    /**
     * Each load gets a fresh handler; a subclass can override this to apply results differently.
     */
    protected Handler getImageHandler() {
        return new ImageHandler(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The view stays blank after it is reattached until loadImage runs again.
        this.setImageBitmap(null);
    }

    public void setImageUrl(String absoluteImageUrl) {
        // Always fades in, so the view is dimmed while a cache miss downloads.
        loadImage(absoluteImageUrl, true);
    }
}
