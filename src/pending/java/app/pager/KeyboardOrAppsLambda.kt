/*
 * One callable object serves two unrelated jobs, chosen by actionIndex. Case 0 composes the
 * keyboard key of a remote row, and any other case handles the HTTP reply of an apps fetch. The
 * three untyped fields change meaning with the case. In the HTTP case, appsSource is the device
 * id, scope is a ModelConverter that receives the result, and state is a serial suffix. In the
 * composable case, they are RemoteCapabilities, the click callback and the RemoteKeyHandler. A
 * field of the wrong kind for the chosen case fails at its cast.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.pager

import app.remote.control.RemoteKeyHandler
import app.input.RemoteCapabilities
import app.dispatch4.ModelConverter
import app.actions.KeyboardActionLambda
import app.remote.controls.RemoteControlLayouts
import app.remote3.RemoteController
import app.device.DeviceCommand
import app.device.DeviceEvent
import app.device.DeviceInfo
import app.device.DeviceStatus
import app.ui4.Logger2
import com.dalvevan.lg.remote.R
import okhttp3.Response
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import android.os.HandlerThread
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.SocketTimeoutException

class KeyboardOrAppsLambda(
    val appsSource: Any,
    val scope: Function<*>,
    val state: Any,
    val actionIndex: Int
) : (Any?, Any?) -> Any? {

    /**
     * Arguments are cast by case: the caller must pass Composer and Int for case 0, and Response
     * and IOException (either may be null) otherwise. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (actionIndex) {
            0 -> invoke(p1 as Composer, p2 as Int)
            else -> invoke(p1 as Response?, p2 as IOException?)
        }
        return Unit
    }

    fun invoke(response: Response?, e: IOException?) {
        val serialSuffix = state as String
        val noApps: List<DeviceInfo> = emptyList()
        val managerThread: HandlerThread? = RemoteController.Companion.workThread
        val str = appsSource as String
        val outData: ModelConverter = scope as ModelConverter
        // A null response means the request failed. A timeout leaves the device status alone,
        // while any other failure marks the device DISCONNECTED before the empty, failed result is
        // sent.
        if (response == null) {
            if (e !is SocketTimeoutException) {
                RemoteController.Companion.dispatchEvent(str, DeviceCommand.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null)
            }
            Logger2.logError("HttpsRemoteController", "fetch apps failed!", e)
            outData.invoke(DeviceEvent.ConnectCommand(noApps, true))
            return
        }
        val responseBody = response.body
        if (response.isSuccessful && responseBody != null) {
            val bodyStr: String = responseBody.string()
            // The list is the shared RemoteController.Companion.pendingTasks, which is filled in
            // place, and only a copy of it is sent out.
            val channelList: MutableList<DeviceInfo> = RemoteController.Companion.pendingTasks
            if (bodyStr != null && bodyStr.length != 0) {
                try {
                    val channelArray: JSONArray = JSONArray(bodyStr)
                    // Old entries are cleared only when the reply holds at least one element, so
                    // an empty array or an unparsable body sends the previous entries again,
                    // marked as not failed.
                    if (channelArray.length() > 0) {
                        channelList.clear()
                    }
                    val count: Int = channelArray.length()
                    for (i in 0 until count) {
                        val data: JSONObject = channelArray.getJSONObject(i)
                        // org.json's optString yields an empty string for an absent key, so an
                        // entry missing appId or name still becomes a DeviceInfo.
                        val serial: String = "Amazon_http_" + serialSuffix
                        val id: String = data.optString("appId")
                        val name: String = data.optString("name")
                        val coverUrl: String = data.optString("iconArtSmallUri")
                        channelList.add(DeviceInfo(serial, id, name, coverUrl))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            outData.invoke(DeviceEvent.ConnectCommand(channelList.toList(), false))
            response.close()
        } else {
            // Only a 403 whose body contains "unauthorized", in any letter case, marks the device
            // DISCONNECTED. Every other failure status just closes the response and sends an
            // empty, failed result.
            if (response.code == 403 && responseBody != null) {
                val bodyStr: String = responseBody.string()
                if (bodyStr != null && bodyStr.contains("unauthorized", true)) {
                    RemoteController.Companion.dispatchEvent(str, DeviceCommand.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null)
                }
            }
            response.close()
            outData.invoke(DeviceEvent.ConnectCommand(noApps, true))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
            if ((appsSource as RemoteCapabilities).textInput) {
                composer.startReplaceableGroup(-1825020540)
                val onKeyboard = scope as () -> Unit
                // The changed and changedInstance checks are both evaluated, since Kotlin's or
                // does not short-circuit, so each keeps its slot on every pass. The action is
                // rebuilt when either the callback or the key handler changes.
                val callbackChanged = composer.changed(onKeyboard)
                val state1: RemoteKeyHandler = state as RemoteKeyHandler
                val keysChanged = callbackChanged or composer.changedInstance(state1)
                var keyboardAction = composer.rememberedValue()
                if (keysChanged || keyboardAction === Composer.Empty) {
                    keyboardAction = KeyboardActionLambda(5, onKeyboard, state1)
                    composer.updateRememberedValue(keyboardAction)
                }
                RemoteControlLayouts.LabeledIconButton("KBD", R.drawable.icon_remote_universal_keyboard_smaller, keyboardAction as () -> Unit, Modifier.fillMaxWidth(1.0f), null, composer, 3126, 16)
                composer.endReplaceableGroup()
            } else {
                // Distinct group keys let textInput flip between showing and hiding the key
                // without mixing their slots.
                composer.startReplaceableGroup(-1824668814)
                composer.endReplaceableGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}
