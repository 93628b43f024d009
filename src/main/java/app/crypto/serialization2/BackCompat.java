package app.crypto.serialization2;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Wrappers for back-dispatch and resolve-flag APIs.
 */
public final class BackCompat {

   /** Resolve flags restricted to default-category activities. */
   public static PackageManager.ResolveInfoFlags defaultOnlyResolveFlags() {
      // ResolveInfoFlags exists only from API 33.
      return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
   }

   /** Registers the callback at the default priority (0). */
   public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
      // Within the same priority, the callback registered most recently is invoked first.
      dispatcher.registerOnBackInvokedCallback(0, callback);
   }
}
