package app.net;

/**
 * Notifies every registered {@link DeviceListener} of the given device.
 */
public final class ListenerNotifier implements Runnable {

    public final UpnpDevice source;

    public ListenerNotifier(UpnpDevice source) {
        this.source = source;
    }

    @Override
    public void run() {
        // Listeners are called in list order on the thread running this task.
        for (DeviceListener listener : ssdp.SsdpDiscovery.INSTANCE.getListeners()) {
            listener.onDeviceFound(this.source);
        }
    }
}
