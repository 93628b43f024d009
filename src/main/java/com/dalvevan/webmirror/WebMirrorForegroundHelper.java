/*
 * Promotes the given WebMirrorService to the foreground with the supplied notification under id
 * 12001, passing 32 as the service-type argument.
 */
package com.dalvevan.webmirror;

import android.app.Notification;

public final class WebMirrorForegroundHelper {
    public static void startForegroundNotification(WebMirrorService webMirrorService, Notification notification) {
        webMirrorService.startForeground(12001, notification, 32);
    }
}
