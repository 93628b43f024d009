/*
 * Partial-image listener for ImageDecoder that keeps partially decoded images.
 */
package image;

import android.graphics.ImageDecoder;

public final class IgnoringPartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override
    public boolean onPartialImage(ImageDecoder.DecodeException e) {
        // True tells the decoder to return the partial image instead of throwing.
        return true;
    }
}
