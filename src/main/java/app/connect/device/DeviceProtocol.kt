/*
 * Operations every device-connection backend offers: discovery, connect, disconnect, remote
 * actions and supported brands.
 */
package app.connect.device

interface DeviceProtocol {
    fun startSearch()
    fun connect(rawDevice: Any)
    fun disconnect(rawDevice: Any?)
    fun remoteAction(rawDevice: Any, commandType: Any?, payLoad: Any?)
    fun getSupportBrand() : List<DeviceBrand>
}
