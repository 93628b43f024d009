/*
 * Registers the held receiver once for the property-changed broadcast action, using the
 * export-aware helper on API 33 and later and the plain context call below that. The receiver's
 * registered flag is set after registration, so later calls do nothing.
 */
package app.property;

import app.ignite.log.LogHelper;
import app.media.seek.SystemHelpers;
import app.task2.DeviceItemFactory;

import app.property.receiver.PropertyReceiver;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public final class PropertyWatchdog {

    public DeviceItemFactory primaryStore;
    public DeviceItemFactory secondaryStore;

    public Context context;
    public PropertyReceiver receiver;

    public final void registerReceiver() {

        LogHelper.debug("%s : start", "OneDTPropertyWatchdog");

        // Skips when context or receiver is null. The flag is set only after the register call
        // returns, so a throw leaves it false and a later call tries again.
        if (context != null && receiver != null && !receiver.registered) {

            IntentFilter filter =
                    new IntentFilter("com.dt.ignite.service.action.PROPERTY_CHANGED");

            // Android 13 and later need an explicit export flag for runtime receivers
            if (Build.VERSION.SDK_INT >= 33) {

                SystemHelpers.registerExportedReceiver(
                        context,
                        receiver,
                        filter);

            } else {

                context.registerReceiver(
                        receiver,
                        filter);
            }

            receiver.registered = true;
        }
    }
}
