/*
 * Adds no behavior of its own; it passes the event dispatcher, intent filter and context straight
 * to AppUpdateReceiverBase.
 */
package app.update;

import android.content.Context;
import android.content.IntentFilter;

import app.update2.AppUpdateReceiverBase;
import app.update2.EventDispatcher;

public final class AppUpdateReceiver extends AppUpdateReceiverBase {
    public AppUpdateReceiver(EventDispatcher eventDispatcher, IntentFilter intentFilter, Context context) {
        super(eventDispatcher, intentFilter, context);
    }
}
