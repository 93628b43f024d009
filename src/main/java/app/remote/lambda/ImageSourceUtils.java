/*
 * Sets a view's ambient outline shadow color, with the color passed before the view, and casts an
 * object to an image-decoder source.
 */
package app.remote.lambda;

import android.graphics.ImageDecoder;
import android.view.View;

public final class ImageSourceUtils {
    public static void setAmbientShadowColor(int i, View view) {
        view.setOutlineAmbientShadowColor(i);
    }

    public static void ignoreImageSource(Object obj) {
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }
}
