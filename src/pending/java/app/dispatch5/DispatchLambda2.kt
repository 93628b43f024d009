/*
 * Packs several unrelated one-argument callbacks into one Function1, where branch picks the
 * behaviour and capture carries the object that behaviour works on. Each call casts p1 and capture
 * to the types its branch expects, so a branch paired with the wrong capture or argument throws
 * ClassCastException. The cases include clamped scroll consumption against a ScrollState,
 * restyling a text run, computing selection handle bounds, binding link annotations to a listener
 * node, building touchpad and banner views, and handing loaded native ads to screens. Any branch
 * number without its own case refreshes subscription products.
 */
package app.dispatch5

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import ads.init.PlayerType
import app.callback.Callbacks
import app.connect.ConnectDialog
import app.coords.CoordinateUtils
import app.core.EffectHandle
import kotlin.Unit
import app.dispatch6.AnnotatedText
import app.dispatch6.ComposeNode
import app.dispatch6.LinkAnnotation
import app.dispatch6.TextAnnotation
import app.dispatch6.TextRunEntry
import app.dispatch6.TextRunStyle
import app.errors.Preconditions
import kotlin.jvm.functions.Function1
import app.graphics.ColorDefaults
import app.layout.LayoutCoordinates
import app.mirror.MirrorStartContext
import app.ui.TouchPadView
import app.remote.ui3.TouchpadListener
import app.remote.ui3.TouchpadState
import app.selection.SelectionController
import app.snapshot.FloatState
import app.snapshot.SnapshotMutableValue
import app.state.ModelCopy
import app.state.ModelSource
import app.ui.FloatRect
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.dalvevan.lg.remote.receiver.fire.FireReceiverMirrorProvider

/**
 * branch is fixed at construction and checked on every invoke; capture is stored untyped and cast
 * anew on each call.
 */
class DispatchLambda2(val branch: Int, val capture: Any?) : Function1 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                val delta = p1 as Float
                val state = capture as ScrollState
                // Consumes only as much of delta as keeps the offset between 0 and the bounds
                // value, and returns that amount. With offset 40 and bounds 100, a delta of 80
                // gives raw 120, so consumed becomes 60 and the offset 100; a delta of -50 gives
                // raw -10, so consumed becomes -40 and the offset 0.
                var consumed = delta
                val raw = (state.offsetValue as FloatState).value + consumed
                if (raw > (state.boundsValue as FloatState).value) {
                    consumed = (state.boundsValue as FloatState).value - (state.offsetValue as FloatState).value
                } else if (raw < 0.0f) {
                    consumed = -(state.offsetValue as FloatState).value
                }
                (state.offsetValue as FloatState).value = (state.offsetValue as FloatState).value + consumed
                return consumed
            }
            1 -> return ModelCopy(capture as ModelSource)
            2 -> {
                // Adds the current layout result, restyled with the node's style, if there is one
                val results = p1 as MutableList<Any?>
                val node = capture as androidx.compose.foundation.text.modifiers.OooO0O0_2
                // Stays null when the node has no current run, so the list is left untouched and
                // false is returned.
                var added: TextRunEntry? = null
                val run = node.o000o00().OooOOOO
                if (run != null) {
                    val input = run.style
                    // Only the style is rebuilt, from node.OoooOo0 and the default text colour;
                    // every other field of the input style is carried over unchanged.
                    val style = TextAnnotation.copyDefaults(
                        node.OoooOo0, ColorDefaults.textColor, 0L,
                        null, null, 0L, null, 0, 0L, 16777214
                    )
                    val restyled = TextRunStyle(
                        input.annotated, style, input.placeholders, input.maxLines, input.softWrap,
                        input.overflow, input.density, input.layoutDirection, input.fontResolver, input.cacheKey
                    )
                    added = TextRunEntry(restyled, run.font, run.density)
                    results.add(added)
                }
                return added != null
            }
            3 -> {
                val coordinates = p1 as LayoutCoordinates
                val controller = capture as SelectionController
                // Handle bounds fall back to FloatRect.ZERO when there is no layout state or it is
                // stale.
                var layoutState = controller.layoutState
                val handleBounds: FloatRect
                if (layoutState != null) {
                    if (layoutState.isStale) {
                        layoutState = null
                    }
                    if (layoutState != null) {
                        // selection packs the start offset in the high 32 bits and the end offset
                        // in the low 32, so 0x0000000500000009 gives start 5 and end 9.
                        val startOffset = (controller.value().selection shr 32).toInt()
                        controller.offsetTracker.track(startOffset)
                        val endOffset = (controller.value().selection and 0xffffffffL).toInt()
                        controller.offsetTracker.track(endOffset)
                        // Handle positions are packed offsets with the x float bits high and the y
                        // float bits low; a missing layout yields 0L, read as x 0 and y 0.
                        val startPosition = controller.layoutState?.layoutCoordinates()
                            ?.localToRoot(controller.handlePosition(true)) ?: 0L
                        val endPosition = controller.layoutState?.layoutCoordinates()
                            ?.localToRoot(controller.handlePosition(false)) ?: 0L
                        val startCoordinates = controller.layoutState?.layoutCoordinates()
                        val startTop = if (startCoordinates != null) {
                            val holder = layoutState.layoutResult()
                            val lineTop = if (holder != null) holder.value.cursorRect(startOffset).top else 0.0f
                            val zeroBits = 0.0f.toRawBits()
                            // Maps the point (0, line top at the start offset) to root space and
                            // keeps only the low 32 bits, the y float; without a layout result the
                            // line top is 0.
                            Float.fromBits(
                                (startCoordinates.localToRoot(
                                    (lineTop.toRawBits().toLong() and 0xffffffffL) or (zeroBits.toLong() shl 32)
                                ) and 0xffffffffL).toInt()
                            )
                        } else {
                            0.0f
                        }
                        val endCoordinates = controller.layoutState?.layoutCoordinates()
                        val endTop = if (endCoordinates != null) {
                            val holder = layoutState.layoutResult()
                            val lineTop = if (holder != null) holder.value.cursorRect(endOffset).top else 0.0f
                            // Mirrors the start handle: converts (0, line top at the end offset)
                            // to root space and keeps the y part.
                            Float.fromBits(
                                (endCoordinates.localToRoot(
                                    (0.0f.toRawBits().toLong() shl 32) or (lineTop.toRawBits().toLong() and 0xffffffffL)
                                ) and 0xffffffffL).toInt()
                            )
                        } else {
                            0.0f
                        }
                        val startX = Float.fromBits((startPosition shr 32).toInt())
                        val endX = Float.fromBits((endPosition shr 32).toInt())
                        val left = Math.min(startX, endX)
                        val right = Math.max(startX, endX)
                        val top = Math.min(startTop, endTop)
                        val lowest = Math.max(
                            Float.fromBits((startPosition and 0xffffffffL).toInt()),
                            Float.fromBits((endPosition and 0xffffffffL).toInt())
                        )
                        // The bottom sits 25 density-scaled units below the lower handle; at
                        // density 2 with a lowest y of 300 it is 350.
                        val bottom = layoutState.textDelegate.density.density * 25 + lowest
                        handleBounds = FloatRect(left, top, right, bottom)
                    } else {
                        handleBounds = FloatRect.ZERO
                    }
                } else {
                    handleBounds = FloatRect.ZERO
                }
                // Throws IllegalStateException when the layout coordinates are missing, even if
                // handleBounds already fell back to zero.
                val rootCoordinates = controller.layoutState?.layoutCoordinates()
                    ?: Preconditions.throwIllegalState("Required value was null.")
                var visibleBounds = FloatRect.ZERO
                // The handle box is translated from root space into the local space of
                // coordinates, keeping its size; if either side is detached the result stays zero.
                if (rootCoordinates.isAttached() && coordinates.isAttached()) {
                    val topLeft = handleBounds.topLeftOffset()
                    visibleBounds = CoordinateUtils.rectOf(
                        coordinates.localPositionOf(CoordinateUtils.findRoot(rootCoordinates), topLeft),
                        handleBounds.packedSize()
                    )
                }
                return visibleBounds
            }
            4 -> {
                val range = p1 as AnnotatedText.Range<AnnotatedText.Annotation>
                val item = range.item
                val listener = capture as ComposeNode
                // Only links and plain annotations without a target are rebuilt with capture as
                // their listener; every other range is returned as is.
                if (item is LinkAnnotation.Link && item.target == null) {
                    return AnnotatedText.Range.copyDefault(range, LinkAnnotation.Link(item.text, listener), 0, 14)
                }
                if (item is LinkAnnotation.Plain && item.target == null) {
                    return AnnotatedText.Range.copyDefault(range, LinkAnnotation.Plain(item.text, listener), 0, 14)
                }
                return range
            }
            5 -> return FireReceiverMirrorProvider.startMirrorAsync(capture as MirrorStartContext, p1 as Boolean)
            6 -> {
                val ctx = p1 as Context
                val touchPadView = TouchPadView(ctx)
                val touchpadState = capture as TouchpadState
                // The listener gets both the shared state and the view it was created for.
                touchPadView.setOnGestureListener(TouchpadListener(touchpadState, touchPadView))
                return touchPadView
            }
            7 -> {
                val nativeAd = p1 as NativeAd
                val mediaBrowseActivity = capture as MediaBrowseActivity
                // Once the activity is destroyed the ad is not stored and no further ALBUM_PHOTO
                // ad is requested.
                if (!mediaBrowseActivity.isDestroyed) {
                    (mediaBrowseActivity.nativeAdState as SnapshotMutableValue<Any?>).value = nativeAd
                    Callbacks.requestAd(PlayerType.ALBUM_PHOTO)
                }
                return Unit.INSTANCE
            }
            8 -> {
                // Wraps the captured effect handle in DisposeDispatch branch 3 and returns it.
                return DisposeDispatch(3, capture as EffectHandle)
            }
            9 -> {
                val context = p1 as Context
                // Reuses the captured banner when present and builds one for the given context
                // otherwise; either way it gets the slot's minimum height.
                var view: View? = capture as BannerAdView?
                if (view == null) {
                    view = BannerAdView(context, null)
                }
                view.minimumHeight = context.resources.getDimensionPixelSize(R.dimen.banner_ad_slot_height)
                // -1 and -2 are ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT, so the
                // banner fills the width and wraps its height.
                view.layoutParams = ViewGroup.LayoutParams(-1, -2)
                return view
            }
            10 -> {
                val nativeAd = p1 as NativeAd
                val connectDialog = capture as ConnectDialog
                // If the dialog has no binding or native ad view, the ad is dropped but a SEARCH
                // ad is still requested.
                connectDialog.binding?.nativeAd?.setNativeAd(nativeAd)
                Callbacks.requestAd(PlayerType.SEARCH)
                return Unit.INSTANCE
            }
            else -> {
                (capture as SubscribeActivity).refreshProducts()
                return Unit.INSTANCE
            }
        }
    }
}
