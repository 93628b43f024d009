/*
 * Runs one of three branches picked by caseIndex. Branches 0 and 1 compose UI. Branch 0 draws a
 * BACK key button sized by the layout spec. Branch 1 draws a dialog body with a title, a message,
 * a divider and an action button. Any other caseIndex handles the outcome of an HTTP request for a
 * device's app list. It may refill the shared RemoteManager.appList from a JSON array and may
 * dispatch a DISCONNECTED device status. It ends by handing a RemoteResponse.AppList to the
 * callback, with true as the second argument on each failure path.
 */
package app.remote.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.Callback
import app.core.Logger
import app.dialog.DialogActionButton
import app.input.RemoteCapabilities
import app.input.RemoteKey
import app.remote.spec.RemoteController
import app.remote.state.ChannelInfo
import app.remote.state.DeviceEvent
import app.remote.state.DeviceStatus
import app.remote.state.RemoteResponse
import app.remote.ui2.BasicKeysLayoutSpec
import app.remote2.RemoteManager
import com.dalvevan.lg.remote.R
import okhttp3.Response
import org.json.JSONArray
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * One lambda serves three uses. caseIndex picks the branch, and first, second and third must have
 * the types that branch casts them to, or invoke throws. In branches 0 and 1, param1 is the Composer
 * and param2 the changed mask; their bodies stand as composable lambdas handed the caller's composer.
 */
class RemoteAppsLambda(
    val first: Any?,
    val second: Any?,
    val caseIndex: Int,
    val third: Any?
) : (Any?, Any?) -> Any? {
    /**
     * Only 0 and 1 select the UI branches; every other value, negative ones included, falls
     * through to the app-list response handling.
     */
    override fun invoke(param1: Any?, param2: Any?): Any? = when (this.caseIndex) {
        0 -> {
            val content: @Composable () -> Unit = {
                val layoutSpec = this.third as BasicKeysLayoutSpec
                RemoteKeyButton(
                    RemoteKey.BACK,
                    "BACK",
                    R.drawable.icon_remote_universal_back_smaller,
                    this.first as RemoteController,
                    this.second as RemoteCapabilities,
                    layoutSpec.keySize
                )
            }
            (content as Any as ComposableLambda).invoke(param1 as Composer, param2 as Int)
            Unit
        }
        1 -> {
            val content: @Composable () -> Unit = {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = this@RemoteAppsLambda.first as String,
                        modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp).fillMaxWidth(),
                        color = Color.White,
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = this@RemoteAppsLambda.second as String,
                        modifier = Modifier.padding(start = 20.dp, top = 5.dp, end = 20.dp),
                        color = colorResource(R.color.color_4d_ffffff),
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(top = 18.dp),
                        thickness = 0.5.dp,
                        color = colorResource(R.color.color_1A_FFFFFF)
                    )
                    @Suppress("UNCHECKED_CAST")
                    DialogActionButton(this@RemoteAppsLambda.third as () -> Unit)
                }
            }
            (content as Any as ComposableLambda).invoke(param1 as Composer, param2 as Int)
            Unit
        }
        else -> {
            // third is the device id built into each ChannelInfo id, first is the key that device
            // events are dispatched under, and second is the callback that receives the result.
            val deviceId = this.third as String
            val response = param1 as Response?
            val error = param2 as IOException?
            val deviceKey = this.first as String
            @Suppress("UNCHECKED_CAST")
            val callback = this.second as Callback<RemoteResponse>
            // A null response means the request failed. Any error other than
            // SocketTimeoutException, a null error included, marks the device DISCONNECTED. A
            // timeout alone reports failure without changing the device status.
            if (response == null) {
                if (error !is SocketTimeoutException) {
                    RemoteManager.dispatchEvent(deviceKey, DeviceEvent.Type.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null)
                }
                Logger.error("HttpsRemoteController", "fetch apps failed!", error)
                callback.invoke(RemoteResponse.AppList(emptyList(), true))
            } else {
                val body = response.body
                if (response.isSuccessful && body != null) {
                    // An okhttp body can be read only once, so the whole text is read here and
                    // kept in json.
                    val json = body.string()
                    val apps = RemoteManager.appList
                    var parseFailed = false
                    // An empty body skips parsing, so the callback receives the current contents
                    // of appList unchanged, with false.
                    if (!json.isNullOrEmpty()) {
                        try {
                            val array = JSONArray(json)
                            // The list is cleared only when the array has items. A reply of []
                            // keeps the previous apps and reports them as a success. A reply with
                            // two items replaces the list with exactly those two.
                            if (array.length() > 0) {
                                apps.clear()
                            }
                            for (i in 0 until array.length()) {
                                val item = array.getJSONObject(i)
                                // optString gives an empty string for a missing key, so an item
                                // without appId, name or icon is still added.
                                apps.add(
                                    ChannelInfo(
                                        "Amazon_http_$deviceId",
                                        item.optString("appId"),
                                        item.optString("name"),
                                        item.optString("iconArtSmallUri")
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // If parsing fails after the clear, appList keeps the items added
                            // before the exception. The callback still gets an empty list and
                            // true.
                            parseFailed = true
                        }
                    }
                    // toList hands the callback a copy, so later changes to the shared appList
                    // leave the delivered result as it was.
                    callback.invoke(RemoteResponse.AppList(if (parseFailed) emptyList() else apps.toList(), parseFailed))
                    response.close()
                } else {
                    // Only a 403 whose body contains unauthorized, in any letter case, marks the
                    // device DISCONNECTED. Every other failed status just reports an empty list
                    // and true.
                    if (response.code == 403 && body != null) {
                        val text = body.string()
                        if (text != null && text.contains("unauthorized", ignoreCase = true)) {
                            RemoteManager.dispatchEvent(deviceKey, DeviceEvent.Type.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null)
                        }
                    }
                    response.close()
                    callback.invoke(RemoteResponse.AppList(emptyList(), true))
                }
            }
            Unit
        }
    }
}
