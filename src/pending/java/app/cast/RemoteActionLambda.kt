/*
 * Packs several unrelated callbacks into one two-argument function object, where kind decides how
 * the two invoke arguments and the two stored values are read. The status kind forwards a Boolean
 * to a cast callback, and the two Compose kinds draw the tab bar or a media browse card inside the
 * given composer. The pin kind handles the HTTP reply to a pin send: it caches the returned token
 * and schedules a follow-up check, or it reports disconnection and a pin failure. Every kind
 * returns VoidResult.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.cast

import androidx.compose.foundation.layout.LayoutModifiers
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.callbacks.LambdaDispatcher
import app.cast.ui.ComposeLambdaDispatcher
import app.cast.ui.MediaBrowseUiState
import app.compose.MediaCards
import app.remote.DeferredTask
import app.remote.state.IndicationNode
import app.remote.ui.TabRowLayout
import app.remote2.RemoteController
import castcallback.CastCallback
import com.common.impl.amazon.https.TokenCache
import composelambda.ComposableLambdaFactory
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function0
import http.HttpResponse
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject
import remotecontrol.DeviceEvent
import remotecontrol.DeviceStatus
import remotecontrol.RouteMessage
import results.VoidResult
import tabs.TabRowState
import java.io.IOException

// kind selects the action: 0 = status callback, 1 = tab bar content, 2 = media browse content, 3 = send pin response
class RemoteActionLambda(val kind: Int, val first: Any?, val second: Any?) : Function2 {
    /**
     * Builds a tab bar action; the Int argument is not kept, so only the state and modifier reach
     * the layout.
     */
    constructor(tabRowState: TabRowState, modifier: Modifier.Companion, i: Int) : this(1, tabRowState, modifier) {}

    /**
     * Builds a pin response action that stores host as first and the device id as second, the
     * reverse of the parameter order.
     */
    constructor(deviceId: String, host: String) : this(3, host, deviceId) {}

    /**
     * What p1 and p2 hold depends on kind: a Boolean, a Composer with a changed-flags Int, or an
     * HTTP response with an IO exception. Any kind other than 0, 1 or 2 is treated as a pin
     * response.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val enabled = p1 as Boolean
                (first as CastCallback?)?.onStatusChanged(second as String, enabled)
                VoidResult
            }
            1 -> {
                val composer = p1 as Composer
                // p2 is not read here; the tab bar gets flags computed from 1 rather than the
                // caller's changed flags.
                TabRowLayout.TabBar(first as TabRowState?, second as Modifier.Companion?, composer, androidx.compose.runtime.updateChangedFlags(1))
                VoidResult
            }
            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // When the low two bits of changed equal 2, the first argument is false and the
                // composer may skip. For example, changed = 6 gives 6 and 3 = 2, while changed = 0
                // gives 0 and forces execution.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val mediaBrowseUiState = first as MediaBrowseUiState
                    if (mediaBrowseUiState.showAddMedia) {
                        // Each branch has its own replace group key, so toggling showAddMedia
                        // replaces the group instead of reusing the other branch's slots.
                        composer.startReplaceGroup(-2041825927)
                        // The card gets the stored second value as its no-arg action, and its
                        // content lambda is remembered under a fixed key so recompositions reuse
                        // it.
                        MediaCards.AddMediaCard(
                            1572912,
                            null,
                            composer,
                            LayoutModifiers.padded(Modifier, 28),
                            ComposableLambdaFactory.rememberLambda(-635201699, ComposeLambdaDispatcher(1, mediaBrowseUiState), composer),
                            null,
                            second as Function0?,
                            false
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-2041259278)
                        IndicationNode.Placeholder(composer, LayoutModifiers.padded(Modifier, 28))
                        composer.endReplaceGroup()
                    }
                } else {
                    // Nothing relevant changed and skipping is allowed, so the content composed
                    // earlier is kept.
                    composer.skipToGroupEnd()
                }
                VoidResult
            }
            else -> {
                val host = first as String
                val httpResponse = p1 as HttpResponse?
                val ioException = p2 as IOException?
                val deviceId = second as String
                // A null response means the request itself failed, so the IO exception is logged.
                // On every failure path the device is marked disconnected before the pin error is
                // dispatched.
                if (httpResponse == null) {
                    Logger2.logError("HttpsRemoteController", "send pin failed!", ioException)
                    RemoteController.dispatchEvent(deviceId, DeviceEvent.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null)
                    RemoteController.dispatchEvent(deviceId, DeviceEvent.EventType.ERROR, RouteMessage.PIN_VERITY_FAILED, null)
                } else {
                    val successful = httpResponse.isSuccessful()
                    val code = httpResponse.code
                    if (successful) {
                        Logger2.log("HttpsRemoteController", "sendPin success! response=$code")
                        val responseBody = httpResponse.body
                        // A missing body becomes an empty string, which JSONObject rejects, so
                        // that case ends in the catch branch.
                        val body = responseBody?.string() ?: ""
                        try {
                            val description: Any? = JSONObject(body).opt("description")
                            // A missing or non-string description gives an empty token and takes
                            // the invalid-token branch; for example, {"description": 5} is
                            // rejected.
                            val token = description as? String ?: ""
                            if (token.length > 0) {
                                // The token is cached for this host before the follow-up check is
                                // posted 300 ms later and before listeners hear CONNECTED.
                                TokenCache.add(host, token)
                                Logger2.log("HttpsRemoteController", "sendPin response token received, start check volume support")
                                val lambdaDispatcher = LambdaDispatcher(9, deviceId)
                                RemoteController.workHandler.postDelayed(DeferredTask(deviceId, host, 2, lambdaDispatcher), 300L)
                                RemoteController.dispatchEvent(deviceId, DeviceEvent.EventType.DEVICE_STATUS, DeviceStatus.CONNECTED, null)
                            } else {
                                Logger2.log("HttpsRemoteController", "sendPin response token is invalid!")
                                RemoteController.dispatchEvent(deviceId, DeviceEvent.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null)
                                RemoteController.dispatchEvent(deviceId, DeviceEvent.EventType.ERROR, RouteMessage.PIN_VERITY_FAILED, null)
                            }
                        } catch (e: JSONException) {
                            Logger2.logError("HttpsRemoteController", "sendPin response parse token failed!", e)
                            RemoteController.dispatchEvent(deviceId, DeviceEvent.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null)
                            RemoteController.dispatchEvent(deviceId, DeviceEvent.EventType.ERROR, RouteMessage.PIN_VERITY_FAILED, null)
                        }
                    } else {
                        // A non-success status code takes the same disconnect-then-failure path,
                        // and the exception passed to the log may be null here.
                        Logger2.logError("HttpsRemoteController", "sendPin failed! response=$code", ioException)
                        RemoteController.dispatchEvent(deviceId, DeviceEvent.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null)
                        RemoteController.dispatchEvent(deviceId, DeviceEvent.EventType.ERROR, RouteMessage.PIN_VERITY_FAILED, null)
                    }
                }
                VoidResult
            }
        }
    }
}
