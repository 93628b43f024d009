/*
 * Packs several unrelated one-argument callbacks into one class, chosen by kind. The constructor
 * stores a target and an argument, and invoke casts them and the call's parameter to the types
 * that kind expects, so a mismatch fails with ClassCastException. Kind 0 removes an entry from a
 * PendingRequests queue, and kind 2 adds a listener and returns a Handle for it.
 */
package app.cast.dispatch

import androidx.compose.ui.layout.Placeable
import app.callbacks.CallbackEvent
import app.callbacks.ListOwner
import app.functions.ThunkDispatcher
import app.functions2.ActionHandler
import app.remote.state.StateBlock
import app.service.ServiceSession
import com.chartboost.sdk.impl.fl
import com.chartboost.sdk.impl.g0
import com.chartboost.sdk.impl.p1
import com.chartboost.sdk.impl.pb
import com.chartboost.sdk.impl.y6
import com.chartboost.sdk.impl.z7
import com.chartboost.sdk.internal.Model.CBError
import kotlin.jvm.internal.Ref
import java.util.ArrayList

class LambdaAdapter(val kind: Int, val target: Any?, val argument: Any?) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val pending = target as app.cast.dispatch.PendingRequests
                pending.requests.remove(argument as RequestNode.RequestEntry)
                Unit
            }
            1 -> {
                // Example: with element 10 and p1 3f, element becomes 7 and the callback receives
                // 7. The total lives in the ref, so it carries over between calls.
                val amount = p1 as Float
                val ref = target as Ref.FloatRef
                ref.element -= amount
                val callback = argument as kotlin.jvm.functions.Function1<Any?, Unit>
                callback.invoke(ref.element)
                Unit
            }
            2 -> {
                val owner = target as app.callbacks.ListOwner
                val listener = argument as kotlin.jvm.functions.Function1<CallbackEvent, Unit>
                owner.listeners.add(listener)
                app.callbacks.ListOwner.Handle(owner, listener)
            }
            3 -> {
                val scope = p1 as Placeable.OooO00o_2
                val block = argument as ArrayList<*>
                val adapter = StateBlock(1, block)
                // The flag is only raised while the block runs
                scope.Oooo00o = true
                adapter.invoke(scope)
                scope.Oooo00o = false
                val subscriber = target as ActionHandler
                // The value is read and discarded. This kind returns Unit after the block has run
                // and the flag has been lowered again.
                subscriber.value
                Unit
            }
            4 -> {
                val session = p1 as ServiceSession
                val stopFn = target as kotlin.jvm.functions.Function0<*>
                // The stop function runs before the close check, whatever the check later returns.
                stopFn.invoke()
                val shouldClose = argument as ThunkDispatcher?
                // Without a check the session is always closed
                if (shouldClose == null || shouldClose.invoke() as Boolean) {
                    session.close()
                }
                Unit
            }
            5 -> {
                // Kind 5 and every kind above 5 only cast their inputs and pass them on, returning
                // whatever the called function returns.
                val result1 = argument as p1
                val error = p1 as pb
                val result0 = target as g0
                g0.a(result0, result1, error)
            }
            else -> {
                val callback = argument as CBError
                val adapterParent = target as y6
                z7.a(adapterParent, callback, p1 as fl.a)
            }
        }
    }
}
