/*
 * Runs one of several small actions chosen by an index, casting two captured values to whatever
 * that action needs. Cases 0 to 3 build pager page data, shift a banner modifier state by layout
 * coordinates, or send remote keys. Case 4 finds where a value sits in a composition's slot table
 * and builds a trace for it. The remaining cases each pass both values to one static helper. A
 * value that does not match the chosen case throws ClassCastException when invoke runs.
 */
package app.dispatch

import app.banner.render.BannerSource
import app.compat.LayoutHolder
import app.compose.debug.CompositionErrorContext
import app.compose.debug.SlotLocation
import app.compose.debug.TraceBuilder
import app.functions2.DerivedState
import app.functions2.SlotTableUtils
import app.functions2.WrappedValue
import app.input.RemoteKey
import app.remote.spec.RemoteController
import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.InterstitialCallback
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.impl.a8
import com.chartboost.sdk.impl.c1
import com.chartboost.sdk.impl.db
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.impl.qg
import com.inmobi.media.Rn
import ranges.IndexRange

import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

/**
 * caseIndex picks the action, and every case reads first as the source and second as the target;
 * any index above 8 falls through to the last branch.
 */
class DispatcherLambda(val caseIndex: Int, val first: Any?, val second: Any?) : () -> Any? {

    override fun invoke(): Any? {
        val target = second
        val source = first
        when (caseIndex) {
            0 -> {
                val content = (source as DerivedState<*>).value as CastLoadRunnable
                val state = target as PagerState
                // The key-to-index map is built from the nearest range read at this call, so each
                // invoke reflects the scroll position current at that moment.
                val keyIndexMap = androidx.compose.foundation.lazy.layout.OooO0o_2(state.scrollPosition.nearestRange.value as IndexRange, content)
                return PageProvider(state, content, keyIndexMap)
            }
            1 -> {
                val coordinates = (source as LayoutHolder).coordinatesProvider.invoke()
                // Coordinates are read once, then the modifier state is shifted by where local
                // offset zero lands in root coordinates.
                return (target as BannerSource).getModifierState(coordinates)
                    .translate(coordinates.localToRoot(0L))
            }
            2 -> {
                (source as () -> Any?).invoke()
                val key = RemoteKey.MENU
                (target as RemoteController).sendKey(key)
                return Unit
            }
            3 -> {
                (source as RemoteController).sendKey(target as RemoteKey)
                return Unit
            }
            4 -> {
                val recomposer = (source as CompositionErrorContext).composition
                val enabled = recomposer.OooOoo
                // Stays an empty list when the composition flag is off or no slot holds the
                // target.
                var result: Any? = collection.EmptyList.INSTANCE
                if (enabled) {
                    val table = recomposer.OooO0OO
                    val reader = table.OooOo()
                    var location: SlotLocation? = null
                    try {
                        var group = 0
                        // Looks for the first group whose object key or data slot holds the target
                        search@ while (true) {
                            if (group >= table.Oooo0) {
                                break
                            }
                            if (reader.OooOO0o(group)) {
                                val data = reader.OooOOO(group)
                                // A slot matches either when it is the target itself or when it
                                // wraps the target, and identity is compared, not equality.
                                if (data === target || (data as? WrappedValue)?.wrapped === target) {
                                    // A match here has no data index, which tells the trace
                                    // builder it came from the group's own object rather than a
                                    // numbered slot.
                                    location = SlotLocation(group, null)
                                    break
                                }
                            }
                            // Each group takes five ints in this array, and the fifth int of the
                            // following group's record, minus this group's data start, gives its
                            // slot count; the last group uses an end value held by the reader
                            // instead. For example, if group 2's data starts at 10 and groups[19]
                            // is 14, group 2 has 4 slots.
                            val groups = reader.OooO0O0
                            val start = SlotTableUtils.dataStart(group, groups)
                            val next = group + 1
                            val count = (if (next < reader.OooO0OO) groups[next * 5 + 4] else reader.OooO0o0) - start
                            for (index in 0 until count) {
                                val data = reader.OooO0oo(group, index)
                                if (data === target || (data as? WrappedValue)?.wrapped === target) {
                                    location = SlotLocation(group, index)
                                    break@search
                                }
                            }
                            group++
                        }
                    } finally {
                        // Runs on every exit from the search, including a throw, so this reader's
                        // OooO0OO call always happens.
                        reader.OooO0OO()
                    }
                    if (location != null) {
                        val group = location.group
                        val dataIndex = location.dataIndex
                        // The flag is checked again; if it is now off, result is still the empty
                        // list and only the recomposer's own items are returned.
                        if (recomposer.OooOoo) {
                            val traceReader = table.OooOo()
                            try {
                                result = TraceBuilder.buildTrace(traceReader, group, dataIndex)
                            } finally {
                                traceReader.OooO0OO()
                            }
                        }
                        val traces = result as Collection<*>
                        // The recomposer's items come first, followed by the trace entries.
                        result = collection.CollectionUtils3.plus(recomposer.OoooooO() as Iterable<*>, traces)
                    }
                }
                return result
            }
            5 -> {
                // Cases 5 to 8 and the default pass the two values straight to a static helper and
                // return its result.
                return c1.a(source as a8, target as c1)
            }
            6 -> {
                return db.a(source as InterstitialCallback, target as Interstitial)
            }
            7 -> {
                return od.b(source as od, target as JSONObject)
            }
            8 -> {
                return qg.a(source as RewardedCallback, target as Rewarded)
            }
            else -> {
                return Rn.h(source as XmlPullParser, target as Rn)
            }
        }
    }
}
