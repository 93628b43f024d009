/*
 * Runnable whose type picks the work, each case casting the untyped arguments to what it needs.
 * Type 1 delivers a DeviceEvent to each listener in RemoteController.eventListeners. Type 0 posts
 * a media scan command to the TV and routes the reply through CommandResponseHandler. Type 2 and
 * the rest pass their arguments on to other objects.
 */
package app.remote2

import android.util.Pair
import com.common.impl.amazon.https.TokenCache
import com.google.android.exoplayer2.OooOOo_2
import com.google.android.exoplayer2.source.OooO0oo_2
import event.DeviceEvent
import logging.Logger2
import o0Oo00oo.OooOO0O_2
import kotlin.jvm.functions.Function1
import oO0OooOo.OooOoO_2
import oO0OooOo.Oooo00o_2

// Runs one of several unrelated tasks, selected by type.
class RemoteTask(
    val arg1: Any?,
    val arg2: Any?,
    val type: Int,
    val arg3: Any?,
    val arg4: Any?,
) : Runnable {

    override fun run() {
        when (type) {
            2 -> {
                val listener = arg1 as OooOOo_2.OooO00o_2
                // pair.first must be an Int and pair.second the expected type, or the cast throws.
                val pair = arg2 as Pair<*, *>
                listener.`this$0`.OooO0oo.OooOO0o(
                    pair.first as Int,
                    pair.second as OooO0oo_2.OooO0O0_2,
                    arg3 as o0Oo00oo.OooOO0_2,
                    arg4 as OooOO0O_2
                )
            }

            1 -> {
                val ip = arg1 as String?
                val eventType = arg2 as DeviceEvent.EventType?
                val args = arg3 as Enum<*>?
                val values = arg4
                val listeners = RemoteController.eventListeners
                // Iterating a Collections.synchronizedList needs the list's own lock; without it,
                // an add or remove from another thread could throw ConcurrentModificationException
                // mid-loop. Null listeners are skipped, and each listener gets its own event.
                synchronized(listeners) {
                    for (listener in listeners) {
                        listener?.onEvent(ip, DeviceEvent(eventType, args, values, 8))
                    }
                }
            }

            0 -> {
                val ip = arg1 as String
                val command = arg2 as String
                // This is an unchecked cast, and a null arg4 gives CommandResponseHandler a null
                // callback.
                val callback = arg4 as Function1<String?, Unit>?
                Logger2.log("HttpsRemoteController", "MediaForwardOrBackCmd ip=$ip, cmd= $command")
                val requestUri = "https://$ip:8080/v1/media?action=scan"
                // deviceId (arg3) is used for TokenCache.getToken
                val headers = hashMapOf(
                    "Content-Type" to "application/json",
                    "x-client-token" to TokenCache.getToken(arg3 as String),
                    "x-api-key" to RemoteController.lastMessage
                )
                val requestBody = Oooo00o_2.Companion.OooO00o(command, OooOoO_2.OooO00o_2.OooO0O0("application/json; charset=utf-8"))
                HttpRemoteClient.send(
                    false,
                    requestUri,
                    headers,
                    requestBody,
                    CommandResponseHandler(ip, command, callback)
                )
            }

            else -> {
                val e = arg1 as o0oo0OO0.OooOOO_2<Any?>
                val target = e.Oooo00o
                // Nothing happens when target is null. Otherwise a non-null arg2 is logged and
                // passed with target to arg3's accept, and a null one sends target alone to arg4's
                // accept.
                if (target != null) {
                    val th: Throwable? = arg2 as Throwable?
                    if (th != null) {
                        o0oo0OO0.OooO0oO_2.Oooo0o0.error("Auth cancelled. Unexpected exception thrown by auth mechanism.", th)
                        (arg3 as o0oo0OO0.OooOO0_2).accept(e.Oooo00o, th)
                    } else {
                        (arg4 as o0oo0OO0.OooO_2).accept(target)
                    }
                }
            }
        }
    }
}
