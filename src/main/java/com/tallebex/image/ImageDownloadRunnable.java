/*
 * Runs on a worker thread. It fetches the URL, decodes the image, and stores it in
 * TallebexApplication's cache under TallebexImageView.cacheKey. It delivers msg to its handler on
 * every path.
 */
package com.tallebex.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;

import com.tallebex.TallebexApplication;
import com.tallebex.network.TallebexImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads one image off the main thread, caches it and sends the result to the view's handler:
 * "image" with the bitmap, or "InError" when the download failed. A body that does not decode
 * carries neither, so the handler may try once more.
 */
public class ImageDownloadRunnable implements Runnable {

    final String url;
    final Message msg;

    public ImageDownloadRunnable(String url, Message msg) {
        this.url = url;
        this.msg = msg;
    }

    @Override
    public void run() {
        Bundle data = msg.getData();
        // try-with-resources closes the stream even when decoding throws.
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                TallebexApplication.getImageCache().put(TallebexImageView.cacheKey(url), bitmap);
                data.putParcelable("image", bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            data.putBoolean("InError", true);
        }
        // Sent on every path, so the waiting view always hears back; a Message may only be sent
        // once.
        msg.sendToTarget();
    }
}
