package app.compat;

import android.app.NotificationChannel;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class NotificationUtils {
    public static void clearConfig(BitmapFactory.Options opts) {
        opts.outConfig = null;
    }

    public static NotificationChannel createMirrorChannel() {
        // Importance 2 is IMPORTANCE_LOW.
        return new NotificationChannel("web_mirror_service_channel", "Web Mirror", 2);
    }

    public static NotificationChannel createFallbackChannel(String name) {
        // Importance 3 is IMPORTANCE_DEFAULT. The id matches the one ReceiverUtils looks up.
        return new NotificationChannel("fcm_fallback_notification_channel", name, 3);
    }

    public static ColorSpace getSrgb() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static void noOp() {
    }
}
