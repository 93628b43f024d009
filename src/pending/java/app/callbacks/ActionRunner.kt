package app.callbacks

import airplay.mirror.AirplayMirrorParams
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.analytics.DeviceAnalytics
import app.device.DeviceItem
import app.matrix.MatrixState
import app.measure.MeasurerSource
import app.measure.util.MeasureConversions
import app.measure.value.PackedMeasurement
import app.mirror3.MirrorViewModel
import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController
import com.chartboost.sdk.impl.bh
import com.chartboost.sdk.impl.ki
import com.chartboost.sdk.impl.q1
import com.inmobi.media.Rn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParser

/**
 * Fonction sans argument dont le comportement dépend de [kind].
 */
@Suppress("UNCHECKED_CAST")
internal class ActionRunner(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {

    /**
     * This constructor always selects kind 2, with first as the scope and second as the block.
     */
    constructor(executor: CoroutineScope, runnable: suspend () -> Unit) : this(2, executor, runnable)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val stateUpdate = first as TextFieldValue
            val current = second as MutableState<TextFieldValue>
            val selection = current.value.selection
            // L'état n'est réécrit que si la sélection ou la composition diffère.
            if (stateUpdate.selection == selection) {
                val composition = current.value.composition
                if (stateUpdate.composition != composition) {
                    current.value = stateUpdate
                }
            } else {
                current.value = stateUpdate
            }
            Unit
        }
        1 -> {
            // The state is fetched on each call, not captured once.
            val state = (second as () -> MatrixState).invoke()
            // The measurement is packed before being wrapped, so the result holds only the packed
            // value.
            val packed = MeasureConversions.toPacked((first as MeasurerSource).measure(state))
            PackedMeasurement(packed)
        }
        2 -> {
            // launch returns at once without waiting for block. The Job is dropped, so callers can
            // neither await nor cancel it; only the scope can.
            val block = second as suspend () -> Unit
            (first as CoroutineScope).launch { block() }
            Unit
        }
        3 -> AirPlayController.runStartMirror(first as AirplayMirrorParams, second as String)
        4 -> {
            // A null device only skips the report; the second callback still runs.
            val stateUpdate = first as DeviceItem?
            if (stateUpdate != null) {
                DeviceAnalytics.reportPinCodeCancel(stateUpdate)
            }
            (second as () -> Unit).invoke()
        }
        5 -> {
            // The flag is set before launchMirrorFacade runs, so it is already marked when the
            // mirror starts.
            RokuReceiverController.markChannelPreflightPassed()
            (first as MirrorViewModel).launchMirrorFacade(second as androidx.fragment.app.OooOOo0_2)
            Unit
        }
        6 -> bh.a(first as q1, second as ki)
        else -> Rn.c(first as XmlPullParser, second as Rn)
    }
}
