/*
 * Registers a property-change broadcast receiver once, guarding on context, receiver and its
 * registered flag.
 */
package dt.ignite.watchdog;

import app.compat.ApiHelpers;

import dt.ignite.log.LogRouter;

import dt.ignite.receiver.PropertyReceiver;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public final class PropertyWatchdog {
    public Context context;
    public Object owner;
    public Object source;
    public Object receiver;

    public void start() {
        LogRouter.debug("%s : start", "OneDTPropertyWatchdog");
        if (context == null) return;
        PropertyReceiver propertyReceiver = (PropertyReceiver) receiver;
        // The flag turns repeated start calls into no-ops rather than double registrations.
        if (propertyReceiver == null || propertyReceiver.registered) return;
        IntentFilter filter = new IntentFilter("com.dt.ignite.service.action.PROPERTY_CHANGED");
        // API 33 introduced export flags for runtime receivers, so registration goes through the
        // helper there.
        if (Build.VERSION.SDK_INT >= 33) ApiHelpers.registerExportedReceiver(context, propertyReceiver, filter);
        else context.registerReceiver(propertyReceiver, filter);
        ((PropertyReceiver) receiver).registered = true;
    }
}
