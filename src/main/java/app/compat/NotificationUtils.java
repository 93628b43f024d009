/*
 * Helpers for bitmap decode options, notification channels and color spaces. Each is a single
 * platform call, and no state is shared between them.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class NotificationUtils {
    public static void clearConfig(BitmapFactory.Options opts) {
        // outConfig is an output field, so clearing it drops any value an earlier decode left on
        // these options.
        opts.outConfig = null;
    }

    public static NotificationChannel createMirrorChannel() {
        return new NotificationChannel("web_mirror_service_channel", "Web Mirror", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createFallbackChannel(String name) {
        // The id matches the one ReceiverUtils looks up.
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static ColorSpace getSrgb() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static void noOp() {
    }
}
