/*
 * Runs one of eighteen branches chosen by selector, combining the call's argument with the
 * captured object fixed at construction. Branches update a text state, draw a Drawable, place a
 * Placeable at the origin, compute a rectangle around two selection handles, show media or native
 * ads in views, handle a purchase result, or pass both values to a helper. Each branch casts to
 * the types it needs, so a mismatch throws ClassCastException. Branches with nothing to return
 * give Unit, and any selector outside 0 to 16 takes the last branch.
 */
package app.functions

import OooOoO.OooOOO_2
import OooOoO.o000OOo_2
import OooOoO.oo000o_2
import adscene.AdScene
import adstats.AdShowStats
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.ActionMode
import android.view.View
import android.widget.Toast
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.ActivityWebBrowseBinding
import com.dalvevan.lg.remote.databinding.DialogExitNativeBinding
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.dalvevan.lg.remote.presentation.common.view.ExitNativeAdView
import com.dalvevan.lg.remote.presentation.common.view.ExitNativeDialog
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.chartboost.sdk.impl.w0
import com.inmobi.media.Ej
import com.inmobi.media.Ff
import com.inmobi.media.S5
import com.inmobi.media.v6
import nativead.NativeAdData
import remote.common.media.MediaItem
import remote.market.iap.PurchaseResult

class DispatchFunction2(@JvmField val selector: Int, @JvmField val captured: Any?) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (selector) {
            0 -> {
                // Selectors 0, 2 and 5 ignore argument and only wrap captured in a new object
                // created with 0.
                return o000OOo_2(0, captured as oo000o_2<*>)
            }
            1 -> {
                val newValue = argument as app.frame.OooOoo_2
                val text = newValue.OooO00o.Oooo0
                val state = captured as Oooo.o0ooOoO_2
                // Only a change in the text resets the mode to None and clears one flag: OooOo00
                // if it was set, otherwise OooOOoo.
                if (text != state.OooOO0?.Oooo0) {
                    state.OooOO0O.value = Oooo.o0OoOo0_2.None
                    if (state.OooOo00.value) {
                        state.OooOo00.value = false
                    } else {
                        state.OooOOoo.value = false
                    }
                }
                // Both ranges are emptied on every update, whether or not the text changed, before
                // the new value is forwarded and the state is invalidated.
                val emptyRange = app.cast.compose.OoooOoO_2.OooO0O0
                state.OooO0o(emptyRange)
                state.OooO0o0(emptyRange)
                state.OooOo0.invoke(newValue)
                state.OooO0O0.invalidate()
                return Unit
            }
            2 -> {
                return Oooo0OO.OoooO0O_2(0, captured as Oooo0OO.OoooO00_2)
            }
            3 -> {
                val mode: ActionMode? = (captured as OoooOO0.OooO0o0_2).OooO0oo
                // Without an active action mode, nothing is done.
                if (mode != null) {
                    mode.invalidateContentRect()
                }
                return Unit
            }
            4 -> {
                val drawScope = argument as oo0o0Oo.OooO0Oo_2
                val canvas = drawScope.o000().OooO00o()
                // The size is packed as two float bit patterns: width high, height low.
                val width = Float.fromBits((drawScope.OooOo0o() shr 32).toInt()).toInt()
                val height = Float.fromBits((drawScope.OooOo0o() and 0xffffffffL).toInt()).toInt()
                val drawable = captured as Drawable
                // Sizes are truncated, so 100.7 by 50.2 becomes bounds of 100 by 50 anchored at
                // the origin.
                drawable.setBounds(0, 0, width, height)
                drawable.draw(o0Oo0oo.OooO0Oo_2.OooO00o(canvas))
                return Unit
            }
            5 -> {
                return OoooOOO.OooO0oO_2(0, captured as OoooOOO.OooO0OO_2)
            }
            6 -> {
                // Places captured at offset 0, 0 in the scope.
                androidx.compose.ui.layout.Placeable.PlacementScope.OooOOOO(
                    argument as androidx.compose.ui.layout.Placeable.PlacementScope,
                    captured as androidx.compose.ui.layout.Placeable, 0, 0
                )
                return Unit
            }
            7 -> {
                val coordinates = argument as o0000O00.OooOOo_2
                val manager = captured as OoooOoo.o0O0O00_2
                // A missing holder, or one with OooOOOo set, skips the calculation and uses
                // OooO0o0.
                val state = manager.OooO0Oo_4?.takeUnless { it.OooOOOo }
                // Bounding box of both selection handles, padded below.
                val contentRect = if (state != null) {
                    // The selection is packed with start in the high 32 bits and end in the low 32
                    // bits; for example, 0x0000000300000007 gives 3 and 7.
                    val startOffset = (manager.OooOOOO().OooO0O0 shr 32).toInt()
                    manager.OooO0O0.OooO00o(startOffset)
                    val endOffset = (manager.OooOOOO().OooO0O0 and 0xffffffffL).toInt()
                    manager.OooO0O0.OooO00o(endOffset)
                    // Handle positions come back as a packed x and y; without layout coordinates
                    // they are 0L, which reads as 0, 0.
                    val startHandle = manager.OooO0Oo_4?.OooO0OO()?.OoooOoO(manager.OooOOO0(true)) ?: 0L
                    val endHandle = manager.OooO0Oo_4?.OooO0OO()?.OoooOoO(manager.OooOOO0(false)) ?: 0L
                    // The line top at each offset is packed as x 0 and y lineTop, mapped the same
                    // way, and only the mapped y in the low half is kept.
                    val startTop = manager.OooO0Oo_4?.OooO0OO()?.let { layoutCoordinates ->
                        val lineTop = state.OooO0Oo()?.OooO00o?.OooO0OO(startOffset)?.OooO0O0 ?: 0.0f
                        Float.fromBits(
                            (layoutCoordinates.OoooOoO(
                                (0.0f.toRawBits().toLong() shl 32) or (lineTop.toRawBits().toLong() and 0xffffffffL)
                            ) and 0xffffffffL).toInt()
                        )
                    } ?: 0.0f
                    val endTop = manager.OooO0Oo_4?.OooO0OO()?.let { layoutCoordinates ->
                        val lineTop = state.OooO0Oo()?.OooO00o?.OooO0OO(endOffset)?.OooO0O0 ?: 0.0f
                        Float.fromBits(
                            (layoutCoordinates.OoooOoO(
                                (lineTop.toRawBits().toLong() and 0xffffffffL) or (0.0f.toRawBits().toLong() shl 32)
                            ) and 0xffffffffL).toInt()
                        )
                    } ?: 0.0f
                    val startX = Float.fromBits((startHandle shr 32).toInt())
                    val endX = Float.fromBits((endHandle shr 32).toInt())
                    // Left and right span both handles' x values; top is the smaller line top and
                    // bottom is the larger handle y.
                    val left = minOf(startX, endX)
                    val right = maxOf(startX, endX)
                    val top = minOf(startTop, endTop)
                    val bottom = maxOf(
                        Float.fromBits((startHandle and 0xffffffffL).toInt()),
                        Float.fromBits((endHandle and 0xffffffffL).toInt())
                    )
                    // The padding below is 25 times the density, for example 75 at density 3.
                    val paddedBottom = state.OooO00o.OooO0oO.density * 25 + bottom
                    o0OOO0o.OooO0OO_2(left, top, right, paddedBottom)
                } else {
                    o0OOO0o.OooO0OO_2.OooO0o0
                }
                // Text coordinates are needed even when the rectangle fell back; when they are
                // null, OooO0Oo is called with the message.
                val textCoordinates = manager.OooO0Oo_4?.OooO0OO()
                    ?: Oooo00O.OooO0OO_2.OooO0Oo("Required value was null.")
                // When both coordinates report OooO0OO, the rectangle's OooO0Oo value is mapped
                // from the text coordinates into the space of coordinates and combined with its
                // OooO0OO value; otherwise OooO0o0 is returned.
                return if (textCoordinates.OooO0OO() && coordinates.OooO0OO()) {
                    OooOo0o.OooO0Oo_2.OooO0O0(
                        coordinates.OoooOo0(OooOOO_2.OooOO0(textCoordinates), contentRect.OooO0Oo()),
                        contentRect.OooO0OO()
                    )
                } else {
                    o0OOO0o.OooO0OO_2.OooO0o0
                }
            }
            // Calls the given function with the captured object and drops its result.
            8 -> {
                (argument as (Any?) -> Any?).invoke(captured as OoooO0.OooO00o_2)
                return Unit
            }
            9 -> {
                val item = argument as MediaItem
                (captured as MiniPlayView).showMediaItem(item)
                return Unit
            }
            10 -> {
                val nativeAd = argument as NativeAdData
                val activity = captured as WebBrowseActivity
                // A destroyed activity gets neither the ad nor a shown record.
                if (!activity.isDestroyed) {
                    (activity.requireBinding() as ActivityWebBrowseBinding).nativeAd.setNativeAd(nativeAd)
                    AdShowStats.recordShown(AdScene.WEB_BROWSE)
                }
                return Unit
            }
            11 -> {
                val nativeAd = argument as NativeAdData
                val exitDialog = captured as ExitNativeDialog
                val binding: DialogExitNativeBinding? = exitDialog.binding
                if (binding != null) {
                    val nativeAdExit: ExitNativeAdView? = binding.nativeAdExit
                    // The ad is shown and the close timer restarted only if both the binding and
                    // the view exist; cancelling first stops any countdown already running.
                    if (nativeAdExit != null) {
                        nativeAdExit.visibility = View.VISIBLE
                        nativeAdExit.setNativeAd(nativeAd)
                        val timer: CountDownTimer = exitDialog.closeTimer
                        timer.cancel()
                        timer.start()
                    }
                }
                return Unit
            }
            12 -> {
                // Selectors 12 and 14 to 16 and the last branch return the helper's result for
                // captured and argument.
                return w0.a(captured as w0, argument as String)
            }
            13 -> {
                val result = argument as PurchaseResult
                val activity = captured as SubscribeActivity
                // When resolve gives null, the result is ignored and pendingPurchase stays as it
                // was.
                val outcome = activity.viewModel.purchaseOutcomes.resolve(result)
                    ?: return Unit
                // The pending purchase is read and cleared before any notice is sent, so a later
                // result cannot notify it again.
                val pending = activity.viewModel.pendingPurchase
                activity.viewModel.pendingPurchase = null
                if (outcome.showFailureToast) {
                    Toast.makeText(activity, R.string.payment_failure, Toast.LENGTH_SHORT).show()
                }
                // Once true, hasPurchased stays true; a FAILED after a SUCCESS leaves it set.
                activity.viewModel.hasPurchased = activity.viewModel.hasPurchased || result == PurchaseResult.SUCCESS
                when (result) {
                    PurchaseResult.SUCCESS -> {
                        // -1 is Activity.RESULT_OK; the two flags passed below are true, false on
                        // success, false, true on cancel and false, false on failure.
                        activity.setResult(-1)
                        activity.purchaseSucceeded.value = true
                        if (pending != null) {
                            SubscribeActivity.notifyPurchaseResult(pending, true, false)
                        }
                        activity.successTimer.start()
                    }
                    PurchaseResult.CANCELLED -> {
                        if (pending != null) {
                            SubscribeActivity.notifyPurchaseResult(pending, false, true)
                        }
                    }
                    PurchaseResult.FAILED -> {
                        if (pending != null) {
                            SubscribeActivity.notifyPurchaseResult(pending, false, false)
                        }
                    }
                }
                return Unit
            }
            14 -> {
                return Ej.a(captured as Ej, argument as Boolean)
            }
            15 -> {
                return Ff.a(captured as Ff, argument as Boolean)
            }
            16 -> {
                return S5.a(captured as S5, argument as Throwable)
            }
            else -> {
                return v6.a(captured as v6, argument as String)
            }
        }
    }
}
