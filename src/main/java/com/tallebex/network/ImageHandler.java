/*
 * Applies one download's outcome to its TallebexImageView on the handler's thread. A bitmap is
 * shown at full opacity, an error dims the view, and a missing bitmap triggers one retry. The
 * handler acts only while it is still the view's tag, so results from a superseded load are
 * dropped.
 */
package com.tallebex.network;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

public class ImageHandler extends Handler {
    final TallebexImageView imageView;

    protected ImageHandler(TallebexImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (imageView.getTag() != this)
            return;
        // The outcome is read from the message's data Bundle under the keys InError and image; a
        // missing flag counts as no error.
        boolean inError = msg.getData().getBoolean("InError", false);
        if (inError) {
            imageView.setScaleType(imageView.errorScaleType);
            imageView.setAlpha(.3f);
            imageView.notifyListener(false);
        } else {
            Bitmap bitmap = msg.getData().getParcelable("image");
            if (bitmap != null) {
                imageView.setImageBitmap(null);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setScaleType(imageView.loadedScaleType);
                imageView.setAlpha(1f);
                imageView.setImageBitmap(bitmap);
                imageView.notifyListener(true);
            } else if (!imageView.loaded) {
                imageView.setScaleType(imageView.loadedScaleType);
                imageView.loadImage(imageView.imageUrl, true);
                imageView.loaded = true;
            } else {
                imageView.notifyListener(false);
            }
        }
    }
}
