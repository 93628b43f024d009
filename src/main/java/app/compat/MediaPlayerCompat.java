/*
 * Wrappers that seek a MediaPlayer with a fixed mode, set a view's focusable state and clear a
 * decode color space.
 */
package app.compat;

import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.View;

public final class MediaPlayerCompat {
    public static void seekToWithMode(MediaPlayer $this$seekToWithMode, long positionMs) {
        // Mode 3 is MediaPlayer.SEEK_CLOSEST, which seeks to the nearest frame instead of a sync
        // frame.
        $this$seekToWithMode.seekTo(positionMs, 3);
    }

    /**
     * The int goes to View.setFocusable(int), so it must be a focusable constant.
     */
    public static void setFocusableFlag(int $this$setFocusableFlag, View view) {
        view.setFocusable($this$setFocusableFlag);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }
}
