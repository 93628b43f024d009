package app.cast.devices;

import brand.profile.BrandProfile;
import brand.profile.BrandProfileRegistry;
import device.model.ConnectionEvent;
import device.model.DeviceItem;

import kotlinx.coroutines.flow.MutableStateFlow;
import remote.keys.RemoteDisplayContext;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The device the screens show as "the TV": the one connected, else the one connecting or pairing, with
 * its connection state, as plain values and as flows for the screens to collect. The device selector
 * publishes it through setConnection. Read by callers both as fields and through getters.
 */
public final class ConnectedDeviceHolder {
    public static final MutableStateFlow<DeviceItem> connectedDeviceFlow = StateFlowKt.MutableStateFlow(null);
    public static final MutableStateFlow<ConnectionEvent.ConnectionState> connectionStateFlow =
            StateFlowKt.MutableStateFlow(ConnectionEvent.ConnectionState.DISCONNECTED);
    /** The same flow as connectionStateFlow. */
    public static final MutableStateFlow<ConnectionEvent.ConnectionState> connectionState = connectionStateFlow;
    /** What the remote page is drawn for: the shown TV's brand context, LG's with none (StyleSection). */
    public static final MutableStateFlow<RemoteDisplayContext> primaryBrandFlow =
            StateFlowKt.MutableStateFlow(RemoteDisplayContext.forDevice(null));
    /** The shown TV's brand profile, null with none (the main screen's tab mode, DeviceEventLoggerHome). */
    public static final MutableStateFlow<BrandProfile> remoteConfigFlow = StateFlowKt.MutableStateFlow(null);

    /** The published device, whatever its state; null when there is none. */
    public static volatile DeviceItem connectedDevice;
    /** The published device while its state is CONNECTED, else null. */
    public static volatile DeviceItem connectedDeviceIfConnected;

    private ConnectedDeviceHolder() {
    }

    /** Publishes the device and its state; a null device goes with DISCONNECTED. */
    public static synchronized void setConnection(DeviceItem device, ConnectionEvent.ConnectionState state) {
        ConnectionEvent.ConnectionState s = device == null ? ConnectionEvent.ConnectionState.DISCONNECTED : state;
        connectedDevice = device;
        connectedDeviceIfConnected = s == ConnectionEvent.ConnectionState.CONNECTED ? device : null;
        primaryBrandFlow.setValue(RemoteDisplayContext.forDevice(device));
        remoteConfigFlow.setValue(device == null ? null : BrandProfileRegistry.INSTANCE.getProfileForDevice(device));
        connectedDeviceFlow.setValue(device);
        connectionStateFlow.setValue(s);
    }

    /**
     * Republishes the connected device's newer record (e.g. after its volume support became known),
     * so the remote page drawn from it is kept up to date.
     */
    public static synchronized void persistLastRemotePage(DeviceItem device) {
        if (connectedDevice != null && connectedDevice.getId().equals(device.getId())) {
            setConnection(device, connectionStateFlow.getValue());
        }
    }

    public static DeviceItem getConnectedDevice() {
        return connectedDevice;
    }

    public static DeviceItem currentDevice() {
        return connectedDevice;
    }

    public static DeviceItem getConnectedDeviceIfConnected() {
        return connectedDeviceIfConnected;
    }

    public static boolean isConnected() {
        return connectedDeviceIfConnected != null;
    }
}
