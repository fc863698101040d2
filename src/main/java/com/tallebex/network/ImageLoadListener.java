/*
 * Told by TallebexImageView whether its image was shown, together with the URL it was loading.
 */
package com.tallebex.network;

public interface ImageLoadListener {
    void onImageLoaded(boolean success, String absoluteImageUrl);
}
