/*
 * Runnable with two kinds: kind 0 disconnects each device that ConnectionManager reports in the
 * CONNECTED state; any other kind passes the stored router callback to the cast media router's
 * OooOO0 when a router exists.
 */
package app.reconnect;

import androidx.mediarouter.media.OooOo0o_2;

import java.util.ArrayList;

import castsdk.CastSdk;
import device.DeviceConnection;
import app.device.DeviceItem;

public final class ReconnectTask implements Runnable {
    public final int kind;

    public ReconnectTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The one-element array is the state filter, so only CONNECTED devices are
                // selected.
                DeviceConnection.State[] states = {DeviceConnection.State.CONNECTED};
                ConnectionManager manager = ConnectionManager.INSTANCE;
                for (DeviceItem device : (ArrayList<DeviceItem>) manager.getDevices(states)) {
                    manager.disconnect(device);
                }
                return;
            }
            default: {
                OooOo0o_2 router = CastSdk.mediaRouter;
                if (router != null) {
                    router.OooOO0(CastSdk.routerCallback);
                }
                return;
            }
        }
    }
}
