/*
 * Implements Function1 for three different callbacks: kind picks the target, and the two stored
 * arguments plus the invoke value are cast to that target's parameter types. Kind 0 reports a Roku
 * stop acknowledgement with a CountDownLatch, 1 forwards to a view handler, and any other kind
 * handles an entry click.
 */
package com.dalvevan.lg.remote.receiver.roku

import android.view.View
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.impl.sg_2
import com.chartboost.sdk.impl.yl
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.OooOo00_2
import remote.common.ui.BaseBindingRcvAdapter

class ReceiverInvokeAdapter(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function1<Any?, Any?> {
    /**
     * Arguments of the wrong type for the kind throw ClassCastException at invoke time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> RokuReceiverController.onStopAckReceived(
            firstArg as OooOo00_2,
            secondArg as CountDownLatch,
            value as Boolean,
        )
        1 -> sg_2.a(
            firstArg as od,
            secondArg as yl,
            value as View,
        )
        else -> BaseBindingRcvAdapter.handleEntryClick(
            firstArg as Map.Entry<*, *>,
            secondArg,
            value as View,
        )
    }
}
