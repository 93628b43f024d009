/*
 * A zero-argument callable whose action is chosen by tag, with two captured slots that each branch
 * casts to its own types. Tag 0 is the selection sync that PillButton runs from a SideEffect. The
 * other tags build a lazy item provider, map a menu anchor's origin to an offset, log elapsed wait
 * time, dismiss a popup, attach a view model, notify a device, track an ad load error, or forward
 * the slots to short-named helpers. Most branches return Unit; tags 1 to 3 and 7 to 9 return what
 * their call returns.
 */
package app.dispatch5

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.os.bundleOf
import app.shared.LazyItemsContent
import app.shared.LazyItemsProvider
import app.shared.LazyItemsState
import app.textmenu.MenuAnchor
import app.textpopup.OffsetConverter
import app.remote.control.RemoteKeyHandler
import app.pager.RemoteLayoutContent3
import app.remote3.RemoteController
import app.mirror3.MirrorViewModel
import ads.response2.AdLoadError
import app.ads2.BannerTracker
import app.attribution.CachedResolver
import remote.market.analytics.AnalyticsManager
import remote.common.tester.TesterLogger
import dramerex.AnalyticsEventLogger
import app.ui4.Logger2
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.callbacks.BannerCallback
import com.chartboost.sdk.impl.bl
import com.chartboost.sdk.impl.d2
import com.chartboost.sdk.impl.s1
import com.chartboost.sdk.impl.t7

// Lambda / SAM-conversion thunks or handlers registered as callbacks.
class TaggedThunk(
    val tag: Int,
    val capturedB: Any?,
    val capturedC: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (tag) {
        0 -> {
            val proposed = capturedB as TextFieldValue
            val stateHolder = capturedC as MutableState<TextFieldValue>
            val currentValue = stateHolder.value
            // The state is written only when the value adds something: a different selection, or
            // the same selection with a different composition. When both match, nothing is
            // written, so running this after every composition causes no extra state change.
            if (proposed.selection == currentValue.selection) {
                val currentComposition = stateHolder.value.composition
                if (proposed.composition != currentComposition) stateHolder.value = proposed
            } else {
                stateHolder.value = proposed
            }
            Unit
        }
        1 -> run {
            val transition = capturedB as State<LazyItemsContent>
            // Both the content and the nearest range are read when the thunk runs, not when it is
            // created, so the provider uses the latest values.
            val sTrans = transition.value
            val lastHandle = capturedC as LazyItemsState
            val sProps = lastHandle.nearestRange.current.value
            val layoutId = androidx.compose.foundation.lazy.layout.OooO0o_2(sProps, sTrans)
            LazyItemsProvider(lastHandle, sTrans, layoutId)
        }
        2 -> run {
            val state = capturedB as MenuAnchor
            // The coordinates are fetched once, and their origin (position 0L) is mapped through
            // the converter made for those same coordinates.
            val buffered = state.coordinatesProvider.invoke()
            (capturedC as OffsetConverter).forCoordinates(buffered).translate(buffered.positionOf(0L))
        }
        3 -> kotlinx.serialization.internal.Oooo00O_2.OooO00o(
            capturedB as kotlinx.serialization.internal.Oooo00O_2,
            capturedC as String,
        )
        4 -> run {
            val holder = capturedC as MutableState<Boolean>
            // The popup is closed through the boolean holder before the key handler is told it was
            // dismissed.
            RemoteLayoutContent3.dismissColorPopup(holder)
            val targetClient = capturedB as RemoteKeyHandler
            targetClient.onDismissed()
            Unit
        }
        5 -> {
            val stampHolder = capturedC as MutableState<Long>
            // Milliseconds since the stored start stamp; for example, a stamp of 1000 and a
            // current time of 4500 give a duration of 3500. The same bundle goes to all three
            // loggers, then the follow-up runs last.
            val elapsed = System.currentTimeMillis() - stampHolder.value
            val micro = arrayOf("duration" to elapsed)
            val config = bundleOf(*micro)
            AnalyticsManager.logEvent("wait_allowance_done", config)
            TesterLogger.record(config, "wait_allowance_done")
            AnalyticsEventLogger.logEvent(
                "wait_allowance_done:",
                config,
                Logger2.DEFAULT,
                "statstics",
            )
            val followUp = capturedB as () -> Unit
            followUp.invoke()
            Unit
        }
        6 -> run {
            val vm = capturedB as MirrorViewModel
            val fragmentHost = capturedC as androidx.fragment.app.OooOOo0_2
            vm.attach(fragmentHost)
            Unit
        }
        // Tags 7 to 9 only cast the slots and pass them to the named static calls.
        7 -> bl.b(capturedB as bl, capturedC as List<*>)
        8 -> d2.c(capturedB as BannerCallback, capturedC as Banner)
        9 -> s1.a(capturedB as t7, capturedC as s1)
        10 -> run {
            // Both slots must be strings.
            RemoteController.notifyDevice(capturedB as String, capturedC as String)
            Unit
        }
        else -> run {
            // Catches every tag outside 0 to 10, including negative ones; the error is tracked
            // only when resolve() returns a non-null value.
            val injectHolder = capturedB as CachedResolver
            val err = capturedC as AdLoadError
            injectHolder.resolve()?.let { BannerTracker.track(it, err) }
            Unit
        }
    }
}
