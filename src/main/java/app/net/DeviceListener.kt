package app.net

/**
 * Implemented by code that needs each discovered UpnpDevice.
 */
interface DeviceListener {
  fun onDeviceFound(device: UpnpDevice)
}
