/*
 * Factories for a weighted, non-italic typeface and for MediaMetadataRetriever.BitmapParams, plus
 * an empty method.
 */
package app.compat;

import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;

public final class MediaMetadataCompat {
    /**
     * The weight goes straight to Typeface.create on the default typeface, with italic off.
     */
    public static Typeface createTypefaceForWeight(int weight) {
        return Typeface.create(Typeface.DEFAULT, weight, false);
    }

    public static void noOp() {
    }

    public static MediaMetadataRetriever.BitmapParams newBitmapParams() {
        return new MediaMetadataRetriever.BitmapParams();
    }
}
