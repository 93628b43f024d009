package com.dalvevan.webmirror;

import android.app.Notification;

public final class ForegroundNotifier {
    // 32 is the media projection foreground service type.
    public static void startForegroundNotification(WebMirrorService service, Notification notification) {
        // The overload taking a service type needs API 29 or later.
        service.startForeground(12001, notification, 32);
    }
}
