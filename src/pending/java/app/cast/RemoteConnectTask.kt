/*
 * Runnable that performs one of several actions for a device address, chosen by mode; the
 * MediaItem constructor always selects mode 0. Mode 0 forwards the address to the cast player,
 * mode 1 ends a connection attempt still CONNECTING for that address, and mode 2 posts a PIN
 * display request over HTTPS. Any other mode hands the address to a.OooO00o. Mode 1 relies on the
 * shared ConnectionManager.connectingId and clears it whenever it finds the device.
 */
package app.cast

import app.dlna.WebCastPolicy
import app.device.DeviceEvent
import app.devicecontrol.DeviceControl
import app.log.Logger2
import app.reconnect.ConnectLogger
import app.reconnect.ConnectionManager
import app.remote2.RemoteController
import app.remote2.HttpRemoteClient
import app.net.MediaTypes
import app.net.RequestBodies
import app.state.ComposeLambda
import app.service.MediaRendererFilter
import collection.KeyValue
import collection.MapBuilders
import com.mbridge.msdk.config.component.common.file.a
import org.json.JSONException
import org.json.JSONObject
import remote.common.media.MediaItem

class RemoteConnectTask(val address: String, val mode: Int) : Runnable {

    constructor(address: String, item: MediaItem) : this(address, 0)

    override fun run() {
        val address2 = address

        if (mode == 0) {
            // 第一段：通知播放器
            val player = CastFacade.castPlayer
            if (player != null) {
                player.onPlayerRequested(address2, false)
            }

        } else if (mode == 1) {
            // 第二段：連接逾時校驗邏輯
            if (ConnectionManager.connectingId == address2) {
                // Reached only while this address is still the one being connected; if
                // connectingId has changed, the task does nothing.
                val deviceInfo = ConnectionManager.getDevice(address2)
                if (deviceInfo != null) {
                    // Status has already moved past CONNECTING, so only the marker is cleared.
                    if (deviceInfo.status != DeviceEvent.DeviceStatus.CONNECTING) {
                        ConnectionManager.connectingId = null
                    } else {
                        // 逾時處理
                        val connectedDevice = deviceInfo.connectionState

                        ConnectLogger.logError(
                            "connect_timeout",
                            "still CONNECTING after 10000ms " + ConnectLogger.describe(deviceInfo),
                            connectedDevice.description
                        )

                        // Timeout path: status becomes DISCONNECTED, the connection is closed, a
                        // CONNECT_FAILED error event is sent with a payload built from the device
                        // info, and connectingId is cleared last.
                        ConnectionManager.updateStatus(address2, DeviceEvent.DeviceStatus.DISCONNECTED)
                        DeviceControl.disconnectDevice(connectedDevice)
                        ConnectionManager.dispatchEvent(
                            DeviceEvent.Type.ERROR,
                            DeviceEvent.ErrorType2.CONNECT_FAILED,
                            WebCastPolicy.buildPayload(deviceInfo)
                        )
                        ConnectionManager.connectingId = null
                    }
                }
            }
        }
        else if (mode == 2) {
            // 第三段：請求 PIN 碼邏輯
            Logger2.log("HttpsRemoteController", "requestPin ip=" + address2)

            // 構建 URL
            val url = MediaRendererFilter.appendPair(
                StringBuilder("https://"),
                address2,
                ":8080/v1/FireTV/pin/display"
            )

            // 構建 Headers
            val headers = arrayOf(
                KeyValue("Content-Type", "application/json; charset=utf-8"),
                KeyValue("x-api-key", RemoteController.lastMessage)
            )
            // The request goes to the pin/display endpoint on port 8080 of this address, with a
            // JSON content type and an x-api-key header read from RemoteController.lastMessage
            // when the task runs.
            val headerMap = MapBuilders.toMap(headers)

            // 構建 JSON Payload
            val jsonBody = JSONObject()
            // A JSONException is only printed, and the request is still sent with whatever the
            // object holds.
            try {
                jsonBody.put("friendlyName", "SampleCo's Fire TV")
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // 構建 RequestBody
            val body = RequestBodies.create(
                jsonBody.toString(),
                MediaTypes.parse("application/json; charset=utf-8")
            )
            val dispatcher = ComposeLambda(
                3,
                address2
            )

            HttpRemoteClient.send(false, url, headerMap, body, dispatcher)
        }

        else {
            // 其他模式
            a.OooO00o(address2)
        }
    }
}
