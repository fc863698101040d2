/*
 * Keeps one process-wide bitmap cache, filled by download threads and read by image views; the
 * synchronized wrapper guards each single put and get.
 */
package com.tallebex;

import android.app.Application;
import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the downloaded product images for the whole app, keyed as TallebexImageView looks them up.
 */
public class TallebexApplication extends Application {

    private static final Map<String, Bitmap> imageCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

    public static Map<String, Bitmap> getImageCache() {
        return imageCache;
    }
}
