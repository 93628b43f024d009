/*
 * Runs one of two connection cleanups, with the kind chosen at construction.
 */
package app.tasks;

import androidx.mediarouter.media.MediaRouter;

import app.connect.cast.CastController;

import device.model.ConnectionEvent;
import device.model.DeviceItem;

public final class ConnectedDevicesTask implements Runnable {

    public final int kind;

    public ConnectedDevicesTask(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 disconnects each device the connection manager reports as connected.
                for (DeviceItem device : ConnectionManager.INSTANCE.getDevicesByStatus(ConnectionEvent.ConnectionState.CONNECTED)) {
                    ConnectionManager.INSTANCE.disconnect(device);
                }
                return;
            default:
                // Any other kind detaches the cast controller's route callback from the media
                // router, and does nothing when no router exists yet.
                MediaRouter mediaRouter = CastController.INSTANCE.getMediaRouter();
                if (mediaRouter != null) {
                    mediaRouter.removeCallback(CastController.INSTANCE.getRouteCallback());
                    return;
                }
                return;
        }
    }
}
