/*
 * Static one-call wrappers around Android graphics and notification APIs and java.nio file
 * permissions; each method forwards its arguments and keeps no state.
 */
package app.compat;

import android.app.NotificationChannel;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;

public final class ChannelColorCompat {
    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    /**
     * Always passes false, so this can only hide the channel's badge and never show it.
     */
    public static void setShowBadge(NotificationChannel $this$setShowBadge) {
        $this$setShowBadge.setShowBadge(false);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void clipOutRect(Canvas $this$clipOutRect, RectF rect) {
        $this$clipOutRect.clipOutRect(rect);
    }

    /**
     * Files.setPosixFilePermissions throws UnsupportedOperationException when the file system has
     * no POSIX attribute view; an IOException goes to the caller.
     */
    public static void setPosixFilePermissions(Path path, EnumSet enumSet) throws IOException {
        Files.setPosixFilePermissions(path, enumSet);
    }
}
