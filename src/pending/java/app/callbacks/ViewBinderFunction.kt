/*
 * Turns three stored values into a one-argument function. It casts them, together with the call's
 * argument, to the parameters of one of two static calls selected by kind, and returns that call's
 * result.
 */
package app.callbacks

import android.view.View
import com.chartboost.sdk.impl.oj
import kotlin.jvm.functions.Function1
import remote.common.ui.BaseRcvAdapter
import remote.common.ui.BaseViewHolder

/**
 * Dispatches a one-argument call to one of two targets chosen by [kind].
 */
class ViewBinderFunction(
    val first: Any?,
    val second: Any?,
    val kind: Int,
    val third: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Only kind 0 reaches oj.a, with the argument taken as a Throwable; any other kind
            // treats the argument as the clicked View for BaseRcvAdapter.handleItemClick.
            0 -> oj.a(
                first as oj,
                second as kotlin.jvm.internal.Ref.ObjectRef<*>,
                third as Function1<Any?, Any?>,
                p1 as Throwable
            )
            else -> BaseRcvAdapter.handleItemClick(
                first as BaseRcvAdapter,
                second as BaseViewHolder,
                third,
                p1 as View
            )
        }
    }
}
