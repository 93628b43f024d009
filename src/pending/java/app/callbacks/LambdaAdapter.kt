/*
 * Lets one callback shape serve many unrelated call sites. The integer kind chosen at construction
 * selects a branch, the captured target is cast to the type that branch expects, and the
 * invocation argument supplies the per-call input. Some branches return a computed value, such as
 * an index or a string, while others act only for their side effect and return Unit. Any kind
 * outside 0 to 14 falls into the element-name branch. A kind paired with a target or argument of
 * another type fails with a cast exception when it is invoked.
 */
package app.callbacks

import app.adplacement.AdPlacement
import app.adstats.AdStats
import app.geometry.PackedPoint
import app.callbacks.ItemPresenter
import app.lazylist.ContentInterceptor
import callbacks.NativeAdContent
import app.serialization.ElementListDescriptor
import app.state.IntStateHolder
import app.state.MutableValue
import app.unit.PackedIntPair
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.receiver.roku.InstallPollRunnable
import com.chartboost.sdk.impl.se
import com.chartboost.sdk.impl.ue
import com.chartboost.sdk.impl.v5
import com.inmobi.ads.InMobiNative
import com.inmobi.media.B6
import com.inmobi.media.Hd
import com.inmobi.media.Ll
import com.inmobi.media.ib
import com.inmobi.media.vl

/**
 * Single-argument callback that picks its behaviour by [kind] and works on the captured [target].
 */
class LambdaAdapter(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Passes the packed point's raw long to the scroll handler without unpacking it.
            0 -> {
                (target as ScrollHandler).onScroll((arg as PackedPoint).packedValue)
                Unit
            }
            1 -> {
                (target as ItemPresenter).present(arg as Int)
            }
            2 -> {
                // Index of the item whose key equals arg, or -1 when there is none.
                val provider = (target as ContentInterceptor).itemProviderFactory.invoke()
                        as androidx.compose.foundation.lazy.layout.OooO0OO_2
                val itemCount = provider.itemCount
                var index = 0
                // Searches linearly from the first item, and an empty provider skips the loop and
                // yields -1.
                while (index < itemCount && provider.OooO0Oo(index) != arg) {
                    index++
                }
                if (index < itemCount) index else -1
            }
            3 -> {
                // Places every child at the origin.
                val scope = arg as androidx.compose.ui.layout.Placeable.PlacementScope
                val list = target as ArrayList<*>
                val size = list.size
                // Children are placed in list order, so later entries are drawn over earlier ones
                // at the shared origin.
                for (i in 0 until size) {
                    androidx.compose.ui.layout.Placeable.PlacementScope.OooOOOO(
                        scope, list[i] as androidx.compose.ui.layout.Placeable, 0, 0
                    )
                }
                Unit
            }
            4 -> {
                InstallPollRunnable.handleInstallPollResult(
                    target as kotlin.jvm.internal.OooOo0O_2, arg as Boolean
                )
            }
            5 -> {
                kotlinx.serialization.internal.o0OO00O_2.OooO00o(
                    target as kotlinx.serialization.internal.o0OO00O_2, arg as Int
                )
            }
            6 -> {
                // Publishes the loaded native ad while the activity is still alive.
                val content = arg as NativeAdContent
                val activity = target as MediaBrowseActivity
                // A destroyed activity gets neither the state update nor the shown count.
                if (!activity.isDestroyed) {
                    (activity.nativeAdState as MutableValue).setValue(content)
                    AdStats.recordShown(AdPlacement.ALBUM_VIDEO)
                }
                Unit
            }
            7 -> {
                val view = target as MiniPlayView
                // Acts only when the view is in state 4, and any other state ignores the call.
                if (view.miniPlayViewState == 4) {
                    view.playerPanel.moveToState(3)
                }
                Unit
            }
            8 -> {
                // Hands the loaded native ad to the banner while the fragment is resumed.
                val content = arg as NativeAdContent
                val fragment = target as RemoteFragment
                if (fragment.isResumed) {
                    // A null banner skips setNativeAd, but while the fragment is resumed the
                    // placement is still counted as shown.
                    fragment.bannerNativeAd?.setNativeAd(content)
                    AdStats.recordShown(AdPlacement.REMOTE)
                }
                Unit
            }
            9 -> {
                // The low 32 bits of the packed value.
                val idx = ((arg as PackedIntPair).packedValue and 0xffffffffL).toInt()
                (target as IntStateHolder).setState(idx)
                Unit
            }
            10 -> {
                se.a(target as ue, arg as ue)
            }
            11 -> {
                v5.a(target as v5, arg as String)
            }
            12 -> {
                Hd.g(target as Hd, arg as InMobiNative)
            }
            13 -> {
                Ll.a(target as Set<*>, arg as vl)
            }
            14 -> {
                ib.a(target as ib, arg as B6)
            }
            else -> {
                // "name: serialName" of the element at the given index.
                val index = arg as Int
                val descriptor = target as ElementListDescriptor
                // For example, element name id with serial name kotlin.Int gives id: kotlin.Int.
                descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName
            }
        }
    }
}
