/*
 * Packs many unrelated one-argument callbacks into one Function1. Oooo0O0 selects a branch,
 * Oooo0OO is the captured value, and invoke's argument arrives as p1. Each branch casts both
 * values to the types it needs, so a tag paired with the wrong captured object throws
 * ClassCastException. Most branches run for side effects and return Unit. Tags 0, 3, 4, 14 and 15
 * and the fallback return the called code's result.
 */
package OooOoo0

import adloader.NativeAdLoader
import adplacement.AdPlacement
import adslot.NativeAdSlot
import android.content.Context
import android.os.Looper
import androidx.compose.foundation.gestures.ScrollableContainerNode
import com.dalvevan.lg.remote.databinding.ActivityWebBrowseBinding
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.dalvevan.lg.remote.presentation.common.view.LargeNativeAd
import com.dalvevan.lg.remote.presentation.mirror.MirrorFragment
import com.inmobi.media.Kb
import com.inmobi.media.f3
import com.inmobi.media.r6
import com.inmobi.sdk.InMobiSdk
import mirroring.MirrorSession
import nativead.LoadedNativeAd
import o0000O0.o0000Oo0_2

class OooOoo_2(
    @JvmField val Oooo0O0: Int,
    @JvmField val Oooo0OO: Any?,
) : kotlin.jvm.functions.Function1 {
    /**
     * Tags 0 to 15 each have a branch; any other value falls through to the InMobiSdk call at the
     * end.
     */
    override fun invoke(p1: Any?): Any? = when (Oooo0O0) {
        // Tags 14 and 15 pass both values to a static helper and return its result unchanged.
        14 -> Kb.a(Oooo0OO as Kb, p1 as f3)
        15 -> r6.a(Oooo0OO as r6, p1 as org.json.JSONObject)
        13 -> {
            val receiver = p1 as oo0o0Oo.OooO0Oo_2
            // A null drawable ends the branch with nothing drawn.
            val it = Oooo0OO as android.graphics.drawable.Drawable?
            if (it != null) {
                // Bounds come from the packed size: the width float is in the high 32 bits and the
                // height in the low, each truncated. For example, 120.9f by 80.5f gives 0, 0, 120,
                // 80.
                it.setBounds(
                    0, 0,
                    Float.fromBits((receiver.OooOo0o() shr 32).toInt()).toInt(),
                    Float.fromBits((receiver.OooOo0o() and 4294967295L).toInt()).toInt()
                )
                it.draw(o0Oo0oo.OooO0OO_2.OooO00o(receiver.o000Ooo().OooO00o()))
            }
            Unit
        }
        12 -> {
            val it = p1 as String
            val mirrorFragment = Oooo0OO as MirrorFragment
            val vm = mirrorFragment.viewModel
            // An empty pair code resets the stored one; any other code sets hasPairCode and is
            // passed to AirPlayController.
            if (it.isEmpty()) {
                vm.resetPairCode()
            } else {
                vm.hasPairCode = true
                val session = vm.mirrorSession
                // Only a running session whose status is neither Connected nor Connecting is
                // switched to Pairing and restarted. The code is passed on in every non-empty
                // case.
                if (session.isRunning()) {
                    val status = (session.state.value as MirrorSession.State).status
                    if (status != MirrorSession.Status.Connected && status != MirrorSession.Status.Connecting) {
                        session.updateStatus(MirrorSession.Status.Pairing)
                        session.restart()
                    }
                }
                com.dalvevan.airplay_mirror_sender.AirPlayController.setPairCode(it)
            }
            Unit
        }
        11 -> {
            val receiver = p1 as LargeNativeAd
            val it = Oooo0OO as NativeAdSlot
            val state = it
            val nativeAd = state.nativeAd
            // The identity check against the view tag skips rebinding the same ad; a null ad
            // leaves the view unchanged.
            if (nativeAd != null && receiver.tag !== nativeAd) {
                receiver.tag = nativeAd
                receiver.setNativeAd(nativeAd)
            }
            Unit
        }
        10 -> {
            val receiver = p1 as LoadedNativeAd
            val it = Oooo0OO as WebBrowseActivity
            // Nothing is bound or reported for a destroyed activity; otherwise onAdShown follows
            // the bind.
            if (!it.isDestroyed) {
                (it.binding as ActivityWebBrowseBinding).nativeAd.setNativeAd(receiver)
                NativeAdLoader.onAdShown(AdPlacement.WEB_BROWSE)
            }
            Unit
        }
        9 -> {
            val it = p1 as remote.common.media.MediaItem
            val view = Oooo0OO as MiniPlayView
            view.bindMediaInfo(it)
            Unit
        }
        8 -> {
            (p1 as kotlin.jvm.functions.Function1).invoke(Oooo0OO as OoooO0.OooO00o_2)
            Unit
        }
        7 -> {
            val it = p1 as Throwable
            val receiver = Oooo0OO as OooooOo.o000000O_2
            // Built once with p1 as its cause and used by both branches below.
            val cancellation = util.bytes.OooO0Oo_2.OooO00o("Recomposer effect job completed", it)
            // All reads and writes of the receiver's fields happen under the receiver.OooO0O0
            // lock.
            synchronized(receiver.OooO0O0) {
                val job = receiver.OooO0OO
                // With a job present, the state goes to ShuttingDown, the job gets the
                // cancellation, OooOOo0 is cleared, and a follow-up carrying the receiver and
                // cause is passed to job.OooOO0o. With no job, the cancellation is stored and the
                // state goes straight to ShutDown.
                if (job != null) {
                    receiver.OooOo00.OooOO0(null, OooooOo.o000000O_2.OooO0Oo_2.ShuttingDown)
                    job.OooO0oO(cancellation)
                    receiver.OooOOo0 = null
                    job.OooOO0o(OooOoO.o0ooOO0_2(2, receiver, it))
                } else {
                    receiver.OooO0Oo_4 = cancellation
                    receiver.OooOo00.OooOO0(null, OooooOo.o000000O_2.OooO0Oo_2.ShutDown)
                    Unit
                }
            }
            Unit
        }
        6 -> {
            val it = p1 as kotlin.jvm.functions.Function0
            val receiver = Oooo0OO as OoooOO0.OooO0Oo_2
            // Run directly on the view's thread, otherwise post to its handler.
            if (receiver.OooO00o.handler?.looper == Looper.myLooper()) {
                it.invoke()
            } else {
                // The block is wrapped in OooooOO_2 with tag 1 before posting.
                receiver.OooO00o.handler?.post(
                    OooOOOo.OooooOO_2(
                        1,
                        it
                    )
                )
            }
            Unit
        }
        5 -> {
            val receiver = p1 as o0000Oo0_2
            val it = Oooo0OO as Oooo00o.Oooo0oo_2
            // Registers the captured value under the name paddingValues.
            receiver.OooO00o.OooO0O0("paddingValues", it)
            Unit
        }
        4 -> {
            val scope = p1 as OooooOo.Oooo0_2
            val state = Oooo0OO as androidx.compose.runtime.MutableState
            // Tags 3 and 4 ignore p1 and return the result of an Oooo helper called with 0 and the
            // captured state.
            Oooo.o0000O0O_2(
                0,
                state
            )
        }
        3 -> {
            val scope = p1 as OooooOo.Oooo0_2
            val state = Oooo0OO as OoooOoo.o0O0O00_2
            Oooo.OoooOOO_2(
                0,
                state
            )
        }
        2 -> {
            val receiver = p1 as app.sort.Oooo000_2
            val it = Oooo0OO as OoooOoo.OooOOOO_2
            receiver.OooOOo0(
                OoooOoo.Ooooo0o_2.OooO0OO,
                OoooOoo.Ooooo00_2(
                    Oooo.Ooooo0o_2.Cursor,
                    it.OooO00o(),
                    OoooOoo.OoooOoo_2.Middle,
                    true
                )
            )
            Unit
        }
        1 -> {
            val it = p1 as o0000Ooo.OooOo0_2
            val receiver = Oooo0OO as OooOoO.o00O0O_2
            // The pointer change in p1 is unused; the captured callback runs with no arguments.
            receiver.invoke()
            Unit
        }
        0 -> {
            val it = p1 as o0000oO.o00000O_2
            val itRef = Oooo0OO as kotlin.jvm.internal.Ref.BooleanRef
            // Stop the traversal once an enabled scrollable container has been found.
            itRef.element = itRef.element || (it as ScrollableContainerNode).OoooOo0
            !itRef.element
        }
        else -> InMobiSdk.a(Oooo0OO as Context, p1 as String)
    }
}
