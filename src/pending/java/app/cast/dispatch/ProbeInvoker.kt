/*
 * Packs several unrelated one-argument functions into one class, chosen by kind, and each kind
 * casts the single parameter to what it needs. Kind 0 picks an offset calculator by device type,
 * kind 1 turns frame bounds into a horizontal shift, and kind 7 posts an input command. The other
 * kinds return constants or pass their input on.
 */
package app.cast.dispatch

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.concurrency.TaskHandle
import app.entries.Entry
import app.entries.EntryMapper
import app.firetv.FireTvController
import app.functions2.LocalValueScope
import app.geometry.IntPoint
import app.lambda.InputCommand
import app.lambda.InputCommand.CommandTarget
import app.lambda.InputCommand.InputSource
import app.layout.FrameScope
import app.results.EmptyResults
import app.values.DefaultValues
import com.chartboost.sdk.impl.ne
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.yb
import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.Ej
import com.inmobi.media.Mj
import com.inmobi.media.V1
import com.inmobi.media.X3
import com.inmobi.media.f3

class ProbeInvoker(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(scope: Any?): Any? {
        return when (kind) {
            0 -> {
                val context = (scope as LocalValueScope).currentValue(LocalContext) as Context
                // Devices that report the leanback feature, which Android uses for TV interfaces,
                // get TvMode's calculator. All other devices get NO_OP, which keeps the default
                // clampDelta rule.
                if (context.packageManager.hasSystemFeature("android.software.leanback")) app.cast.dispatch.TvMode.calculator else app.cast.dispatch.OffsetCalculator.NO_OP
            }
            1 -> {
                val frameScope = scope as FrameScope
                val baseline = frameScope.baseline()
                if (baseline != null) {
                    // The low 32 bits of the packed value hold the end position
                    val delta = (frameScope.packedBounds and 0xffffffffL).toInt() - baseline.toInt()
                    IntPoint(delta, 0)
                } else null
            }
            2 -> {
                // DEFAULT is read and discarded, and EMPTY is the result.
                DefaultValues.DEFAULT
                EmptyResults.EMPTY
            }
            3 -> Unit
            4 -> Unit
            5 -> {
                val observer = scope as TaskHandle
                ne.a(observer)
            }
            6 -> {
                val event = scope as vb
                yb.l(event)
            }
            7 -> {
                val event = scope as InputCommand.Event
                // When no listener is set, nothing is posted and this kind still returns Unit.
                FireTvController.listener?.postEvent(
                    InputCommand(
                        CommandTarget.DEVICE_CUSTOM_EVENT,
                        InputSource.CHANNEL_LIST,
                        event
                    )
                )
                Unit
            }
            8 -> {
                val result = scope as Mj
                Ej.c(result)
            }
            9 -> {
                val identity = scope as AppSetIdInfo
                V1.a(identity)
            }
            10 -> {
                val monitor = scope as f3
                X3.a(monitor)
            }
            else -> {
                val entry = scope as Entry
                // registry is read and discarded before the factory builds the result from the
                // entry's value.
                EntryMapper.registry
                EntryMapper.Factory.create(entry.value)
            }
        }
    }
}
