package app.crypto.serialization2;

import android.app.BroadcastOptions;

public final class BroadcastOptionsHelper {

   /**
    * Enables identity sharing on the given options.
    */
   public static BroadcastOptions enableIdentitySharing(BroadcastOptions options) {
      // Receivers can then read the sender's uid and package.
      return options.setShareIdentityEnabled(true);
   }
}
