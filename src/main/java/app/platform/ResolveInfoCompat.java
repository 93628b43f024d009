/*
 * Returns resolve query flags with no bits set, so queries use default matching.
 */
package app.platform;

import android.content.pm.PackageManager;

public final class ResolveInfoCompat {
    public static PackageManager.ResolveInfoFlags newResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0);
    }
}
