/*
 * Runs one of six tasks picked by kind, casting arg to what that branch uses: EventDispatcher
 * background work, an Adjust call with a Context, a content-capture change check, a rebuild of
 * channel routes from a capture result, a device-state update and, for any other kind, an SSDP
 * receive loop. The content-capture branch reports tracked ids missing from the current nodes as
 * disappear events, then sends appear events, checks for changes and updates the snapshot, all
 * inside trace sections. The route branch refreshes only when a refresh is pending, an update is
 * forced or channels arrived, and publishes an empty Device route state when no device is current.
 */
package app.core

import android.content.Context
import android.os.Trace
import app.core.CaptureResultHolder
import app.core.CaptureResultState
import capture.ChannelInfo
import castflags.CastFeatureFlags
import com.adjust.sdk.AdjustInstance
import app.core.ContentCaptureEvent
import app.core.ContentCaptureEventType
import app.core.ContentCaptureSession
import app.devicecontrol.DeviceControl
import devices.DeviceSupport
import app.firetv.DeviceState
import collection.OooOOO0_2
import collection.OooOOo_2
import app.core.RouteItem
import app.core.RouteItemFactory
import app.core.RouteManager
import app.core.RouteSelector
import iot.discovery.SsdpScanner

class TaskRunnable(val kind: Int, val arg: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> EventDispatcher.backgroundRun(arg as EventDispatcher)

            1 -> AdjustInstance.OooO0OO(arg as Context)

            2 -> {
                val session = arg as ContentCaptureSession
                // A disabled session returns before any trace section opens, so no begin is left
                // without its end.
                if (!session.isEnabled()) return
                val view = session.view
                Trace.beginSection("ContentCapture:changeChecker")
                try {
                    view.OooOo0o(true)
                    val ids = session.slots.keys
                    val present = session.slots.control
                    // The scan runs only up to present.size - 2, so the final control word is
                    // never read, and an array shorter than two words skips the scan.
                    val hi = present.size - 2
                    // Walk the slot metadata one byte per slot; a byte below 0x80 marks an occupied slot.
                    for (i in 0..hi) {
                        var slot = present[i]
                        // Skips a word when each of its eight bytes has the high bit set and the
                        // lowest bit clear, since then no byte in it is below 0x80.
                        if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L == -0x7f7f7f7f7f7f7f80L) continue
                        // lane is 8 for every word before hi and 7 for word hi itself: with hi = 2
                        // and i = 2, (0).inv() ushr 31 is 1, giving 7.
                        val lane = 8 - ((i - hi).inv() ushr 31)
                        for (j in 0 until lane) {
                            // The low byte is tested and the word shifted right by eight each
                            // pass, so pass j examines byte j.
                            if ((slot and 0xFFL) < 128L) {
                                // Slot index is word index times eight plus byte position, so word
                                // 2, byte 3 reads ids[19].
                                val id = ids[(i shl 3) + j]
                                // Each occupied id missing from the current nodes adds one
                                // VIEW_DISAPPEAR event stamped with the session timestamp and
                                // posts the listener once.
                                if (!session.currentNodes().containsKey(id)) {
                                    session.events.add(
                                        ContentCaptureEvent(
                                            virtualId = id,
                                            timestamp = session.timestamp,
                                            type = ContentCaptureEventType.VIEW_DISAPPEAR,
                                            data = null,
                                        )
                                    )
                                    session.listener.post(Unit)
                                }
                            }
                            slot = slot shr 8
                        }
                        // Only word hi yields a lane below 8, so the scan ends after it.
                        if (lane != 8) break
                    }
                    Trace.beginSection("ContentCapture:sendAppearEvents")
                    try {
                        // Appear events are sent after the disappear pass, from the current
                        // semantics root and previousRoot.
                        session.sendAppearEvents(view.semanticsOwner.OooO00o(), session.previousRoot)
                    } finally {
                        Trace.endSection()
                    }
                    // checkForChanges runs before updateSnapshot, and flag is cleared only after
                    // both return; an exception skips the reset but the outer finally still closes
                    // the trace section.
                    session.checkForChanges(session.currentNodes())
                    session.updateSnapshot()
                    session.flag = false
                } finally {
                    Trace.endSection()
                }
                Unit
            }

            3 -> {
                val worker = RouteManager.handlerThread
                val pairState = (arg as CaptureResultHolder).result
                // A success result supplies its channels and forceUpdate flag, a bare List
                // supplies channels with no forced update, and anything else, null included, gives
                // an empty list and false.
                val parsed: Pair<List<*>, Boolean> = when (pairState) {
                    is CaptureResultState.CaptureResultSuccess
                        -> Pair(
                            OooOOo_2.o0ooOO0(pairState.channels()),
                            pairState.forceUpdate(),
                        )
                    is List<*>
                        -> Pair(
                            OooOOo_2.o0ooOO0(pairState ?: emptyList<Any>()),
                            false,
                        )
                    else -> Pair(emptyList<Any>(), false)
                }
                val pairList = parsed.first
                val pairFlag = parsed.second

                val state = RouteManager.pendingRefresh
                val isUpdate = state.getValue() as Boolean
                // With no pending refresh, no forced update and an empty channel list, nothing is
                // prepared or published.
                if (isUpdate || pairFlag || pairList.isNotEmpty()) {
                    RouteManager.prepare()
                    // The pending flag is set back to false right after prepare, before any device
                    // lookup or channel load.
                    state.OooOO0(null, false)
                    val dev = CastFeatureFlags.currentDevice()
                    // With no current device, an empty Device route state is published with its
                    // flag set to true.
                    if (dev == null) {
                        RouteManager.publish(
                            RouteManager.RouteState(
                                emptyList(),
                                RouteManager.RouteSource.Device,
                                true,
                            )
                        )
                    } else {
                        // An empty list falls back to channels loaded for the device only when
                        // DeviceSupport accepts it; otherwise the received list is used as is,
                        // even when empty.
                        val pairs: List<*> = if (pairList.isEmpty() && DeviceSupport.isSupported(dev)) {
                            RouteSelector.loadChannels(RouteManager.appContext, dev.deviceId)
                        } else {
                            pairList
                        }
                        // Each element must be a ChannelInfo or the cast throws, and its position
                        // in the list becomes the item index.
                        val list = ArrayList<RouteItem>(OooOOO0_2.Oooo0(10, pairs))
                        pairs.forEachIndexed { idx, d ->
                            list.add(RouteItemFactory.create(d as ChannelInfo, idx))
                        }
                        // routes is updated before publishing, and the published state carries
                        // pairFlag, not true.
                        RouteManager.routes.OooOO0(null, list)
                        RouteManager.publish(
                            RouteManager.RouteState(
                                list,
                                RouteManager.RouteSource.Device,
                                pairFlag,
                            )
                        )
                    }
                }
                Unit
            }

            4 -> {
                val state = arg as DeviceState
                val name = state.connectedState.name
                // The name of connectedState is passed along with the state itself.
                DeviceControl.updateState(state, name)
                Unit
            }

            else -> (arg as SsdpScanner).receiveLoop(arg::multicastReceiveSafe)
        }
    }
}
