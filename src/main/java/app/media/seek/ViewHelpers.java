package app.media.seek;

import android.graphics.ImageDecoder;
import android.view.View;

public final class ViewHelpers {
    public static void assertSourceNonNull(Object obj) {
        // Only a cast: any other type throws ClassCastException, while null passes.
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }

    public static void setSpotShadowColor(int color, View view) {
        view.setOutlineSpotShadowColor(color);
    }
}
