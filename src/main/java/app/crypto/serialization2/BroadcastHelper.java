package app.crypto.serialization2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class BroadcastHelper {

   /** Sends a broadcast without a receiver permission, using the given options. */
   public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle options) {
      // A null permission lets any matching receiver get the broadcast.
      context.sendBroadcast(intent, null, options);
   }
}
