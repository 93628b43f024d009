/*
 * Subclasses override onDeviceEvent to react; the default body does nothing.
 */
package discovery

abstract class DeviceEventHandler {
    open fun onDeviceEvent(device: ConnectedDevice, what: Enum<*>?, obj: Any?) {}
}
