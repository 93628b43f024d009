/*
 * Callback that receives each UpnpDevice as it is found; a lambda can implement it.
 */
package app.net

fun interface DeviceListener {
  fun onDeviceFound(device: UpnpDevice)
}
