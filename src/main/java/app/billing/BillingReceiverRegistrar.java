/*
 * Registers a receiver whose broadcasts must come from senders holding the Play Billing broadcast
 * permission.
 */
package app.billing;

import android.content.Context;
import android.content.IntentFilter;

public final class BillingReceiverRegistrar {
    public static void registerBillingReceiver(Context context, android.content.BroadcastReceiver receiver,
            IntentFilter intentFilter, int i) {
        // The null handler makes onReceive run on the main thread, and i is passed through as the
        // registration flags.
        context.registerReceiver(receiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, i);
    }
}
