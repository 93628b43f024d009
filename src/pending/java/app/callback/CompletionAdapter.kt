/*
 * One object serves four roles, chosen by its constructor and by which interface method is called:
 * a task continuation over a remote request, a release callback that lowers a live counter once, a
 * holder of a measure policy in mutable state, and a completion listener that unregisters a
 * pending source. Each method casts owner and field to the types its role needs. Calling a method
 * that does not match the constructor used therefore fails with a ClassCastException.
 */
package app.callback

import dramerex.AppState
import dramerex.LiveCounter
import dramerex.Releasable
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import app.messaging.DirectExecutor
import cell.IntCell
import com.google.android.gms.cloudmessaging.Rpc
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import measure.MeasurePolicy
import node.LayoutState
import registry.TaskRegistry
import remote.pairing.PairingHelper
import remote.pairing.PairingStore
import runtime.MutableValue
import runtime.ValueHolder

/**
 * Holds two values and acts as a task continuation, a completion listener or a
 * release callback, depending on which constructor created it.
 */
class CompletionAdapter(
    @JvmField public val owner: Any?,
    @JvmField public val `field`: Any?,
) : Continuation<Any?, Any?>, Releasable, OnCompleteListener<Any?> {
    public constructor(appState: AppState, isLiveCountDecremented: AtomicBoolean) :
        this(appState as Any?, isLiveCountDecremented as Any?)

    /**
     * An argument of 3 makes the values an atomic reference and a pairing store. Any other number
     * gives two IntCells starting at 0.
     */
    public constructor(arg: Int) : this(
        if (arg == 3) AtomicReference<Any?>() else IntCell(0),
        if (arg == 3) PairingStore<Any?>() else IntCell(0),
    )

    public constructor(arg: LayoutState, `field`: MeasurePolicy) : this(arg as Any?, mutableStateOf(`field`) as Any?)

    // Forwards the request again only when the reply carries the messenger key.
    override fun then(task: Task<Any?>): Any? {
        val gThis: Rpc = owner as Rpc
        // A failed task is returned unchanged, so its error passes on to whatever is chained after
        // this continuation.
        if (!task.isSuccessful) return task
        val gB0: Bundle? = task.result as Bundle?
        return if (gB0 != null && gB0.containsKey("google.messenger"))
            gThis.sendRequest(`field` as Bundle).onSuccessTask(DirectExecutor.INSTANCE, PairingHelper.PROVIDER_17)
        else task
    }

    // Decrements the live count at most once.
    override suspend fun release() {
        val gRaw: AtomicBoolean = `field` as AtomicBoolean
        // getAndSet(true) returns the old flag, so only the first call decrements. Every later
        // call sees true and does nothing.
        if (!gRaw.getAndSet(true)) {
            val gThis: AppState = owner as AppState
            val gH: LiveCounter = gThis.liveCounter
            gH.lastLiveCount = gH.liveCount.decrementAndGet()
        }
    }

    public fun measurePolicy(): MeasurePolicy =
        ((`field` as MutableValue<*>) as ValueHolder<*>).value as MeasurePolicy

    override fun onComplete(task: Task<Any?>) {
        val registry = owner as TaskRegistry
        val source = `field` as TaskCompletionSource<*>
        // Holds the registry's lock while removing, matching any other access to pendingSources
        // done under that same lock.
        synchronized(registry.lock) {
            registry.pendingSources.remove(source)
        }
    }
}
