/*
 * Two static helpers. One asks PackageManager for a package's info and discards the result, so its
 * only effect is throwing NameNotFoundException when the package is not found. The other reads a
 * typed parcelable extra from an intent.
 */
package com.adjust.sdk;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.inmobi.media.Yb;

public final class PackageUtils {
    public static void requirePackageInfo(PackageManager packageManager, String packageName, PackageManager.PackageInfoFlags packageInfoFlags) throws PackageManager.NameNotFoundException {
        packageManager.getPackageInfo(packageName, packageInfoFlags);
    }

    public static Object getTelemetryControlInfo(Intent intent) {
        // Uses the class-typed overload, so the extra is returned only as a Yb; it returns null
        // when the extra is absent.
        return intent.getParcelableExtra("lpTelemetryControlInfo", Yb.class);
    }
}
