package app.crypto.serialization2;

import android.content.pm.PackageManager;

/**
 * Empty package and resolve flag sets.
 */
public final class PackageFlags {

   /** Flags for PackageManager.getPackageInfo(String packageName, PackageInfoFlags flags). */
   public static PackageManager.PackageInfoFlags packageInfoFlags() {
      // 0L requests no extra info and no match filters. These flag types need API 33.
      return PackageManager.PackageInfoFlags.of(0L);
   }

   /** Flags for PackageManager.resolveActivity(Intent intent, ResolveInfoFlags flags). */
   public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
      // Same empty flag set as above, for activity resolution.
      return PackageManager.ResolveInfoFlags.of(0L);
   }
}
