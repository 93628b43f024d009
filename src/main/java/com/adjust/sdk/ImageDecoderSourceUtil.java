/*
 * Casts the given object to ImageDecoder.Source and discards the result.
 */
package com.adjust.sdk;

import android.graphics.ImageDecoder;

public final class ImageDecoderSourceUtil {

    public static void cast(Object obj) {
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }
}
