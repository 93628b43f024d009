package com.dalvevan.webmirror;

import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Both methods use typed overloads added in API 33, so callers must gate them on that level.
 */
public final class WebMirrorCompat {

    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(134217728L);
    }

    public static Object getCaptureData(Intent intent) {
        return intent.getParcelableExtra("captureData", Intent.class);
    }
}
