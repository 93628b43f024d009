/*
 * Implements one Function1 whose integer kind picks one of nineteen numbered bodies or a final
 * fallback, each casting the argument and the captured value to the types that body expects. Kind
 * 2 builds a node's border: it derives a stroke width from density and size, asks the shape for an
 * outline, and passes a drawer matched to the outline type to onDrawWithContent, keeping paths, a
 * bitmap, a canvas and a draw scope on the node between calls. Other kinds update scroll, pager,
 * press, text and subscription state, place children, forward events, open snapshots or call
 * library helpers. A kind paired with the wrong captured value fails at its first cast.
 */
package app.dispatch4

import android.app.Activity
import android.graphics.Path
import android.graphics.RectF
import androidx.compose.foundation.text.modifiers.OooO0O0_2
import androidx.compose.ui.layout.Placeable
import app.ads.NativeAdItem
import app.billing.PurchaseGate
import app.billing.PurchaseRequest
import app.billing.SubscriptionFlow
import app.border.BorderDrawCache
import app.border.BorderGeometry
import app.border.BorderNode
import app.border.CachedBitmapDrawer
import app.border.GenericOutlineDrawer
import app.border.PathBorderDrawer
import app.border.RectBorderDrawer
import app.border.RoundRectBorderDrawer
import app.canvas.CanvasFactory
import app.control.ControlNode
import app.draw.DrawResult
import app.drawcache.CacheDrawScope
import app.drawscope.CanvasDrawScope
import app.drawscope.DrawScope
import app.drawscope.FillStyle
import app.drawscope.StrokeStyle
import app.events.EventForwarder
import app.geometry.RoundRect
import app.geometry.Sizes
import app.gesture.GestureResult
import app.graphics.BitmapConfig
import app.graphics.ColorFilter
import app.graphics.Colors
import app.graphics.GraphicsLayerScope
import app.graphics.ImageBitmap
import app.graphics.Outline
import app.graphics.PathOps
import app.graphics.PathSupport
import app.graphics.SolidColor
import app.input.InputEvent
import app.layout.Coordinates
import app.math.Rounding
import app.navigation.ActivityLauncher
import app.node.DrawNodes
import app.node.NodeOwners
import app.runtime.SnapshotIntState
import app.runtime.SnapshotState
import app.scroll.ScrollConfig
import app.scroll.ScrollableNode
import app.shapes.ShapeUtils
import app.snapshot.Snapshot
import app.snapshot.SnapshotIdSet
import app.snapshot.Snapshots
import app.remote.ui.BorderCache
import app.style.DrawStyle
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.chartboost.sdk.impl.bl
import com.chartboost.sdk.impl.cb
import com.chartboost.sdk.impl.wi
import com.chartboost.sdk.internal.interruption.InterruptionController
import com.inmobi.ads.InMobiNative
import com.inmobi.media.B6
import com.inmobi.media.Ej
import com.inmobi.media.Hd
import com.inmobi.media.Hg
import com.inmobi.media.U7
import com.inmobi.media.X
import com.inmobi.media.j1
import com.inmobi.media.n1
import com.inmobi.media.t2
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import remote.market.iap.IAPManager

// One class for many small lambdas; kind selects which body runs on the captured value.
class LambdaDispatcher(
    val kind: Int,
    val captured: Any?,
) : Function1<Any?, Any?> {
    /**
     * Every cast here is unchecked. Any kind other than 0 to 18, including negative values,
     * reaches the last branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = when (kind) {
        // Reads the entry's state value, maps the entry's key through the default mapper's
        // function, and passes both to the captured two-argument function. The result of that
        // function is discarded and Unit is returned.
        0 -> {
            val st = p as StateEntry
            val cache = captured as (Any?, Any?) -> Any?
            val value = (st.state as SnapshotState<*>).value
            val mapper = KeyMappers.DEFAULT
            val position = (mapper.function as (Any?) -> Any?)(st.key)
            cache(value, position)
            Unit
        }
        1 -> {
            // The argument is ignored. The captured owner is wrapped in an EffectDisposer of kind
            // 0.
            val character = captured as EffectOwner
            EffectDisposer(0, character)
        }
        2 -> {
            val scope = p as CacheDrawScope
            val node = captured as BorderNode
            val result: DrawResult
            // A border is built only when the stroke in pixels is non-negative and the smaller
            // side is positive. Otherwise, as with a zero-height layout, the content is drawn
            // alone.
            if (scope.density * node.width >= 0.0f && Sizes.minDimension(scope.params.size) > 0.0f) {
                // A width exactly equal to 0 gives a 1px hairline. Any other width is rounded up,
                // so 1.5dp at density 2.5 gives 3.75, which becomes 4px.
                val widthPx = if (Dps.areEqual(node.width, 0.0f)) 1.0f else ceil(scope.density * node.width)
                val minDimension = Sizes.minDimension(scope.params.size)
                // The stroke is capped at half the smaller side, rounded up. For a 100x6 size the
                // cap is 3, so a 4px width becomes strokeWidth 3.
                val strokeWidth = min(widthPx, ceil(minDimension / 2f))
                // Strokes are centred on their path, so a stroked shape inset by half the stroke
                // stays inside the bounds.
                val halfStroke = strokeWidth / 2f
                // packed (x, y) offset of the stroke's top-left corner
                val topLeft = (halfStroke.toRawBits().toLong() shl 32) or
                    (halfStroke.toRawBits().toLong() and 0xffffffffL)
                // The packed size holds the width's float bits in the high 32 bits and the
                // height's in the low 32. With 100x6 and stroke 3, the stroked rect is 97x3 at
                // offset (1.5, 1.5).
                val borderWidth = Float.fromBits((scope.params.size shr 32).toInt()) - strokeWidth
                val borderHeight = Float.fromBits((scope.params.size and 0xffffffffL).toInt()) - strokeWidth
                val borderSize = (borderWidth.toRawBits().toLong() shl 32) or
                    (borderHeight.toRawBits().toLong() and 0xffffffffL)
                // Worked example: stroke 3 gives 6, which is not greater than a smaller side of 6,
                // so a ring is drawn. A smaller side of 5 would select the filled path. The
                // doubled width is also the stroke used for generic outlines.
                val doubledStroke = strokeWidth * 2f
                // the stroke covers the whole shape, so it is drawn filled
                val fillArea = doubledStroke > Sizes.minDimension(scope.params.size)
                // The scope itself is passed as the density for the outline.
                val outline = node.shape.createOutline(scope.params.size, scope.params.layoutDirection, scope)
                // Each of the three outline subtypes yields a drawer. Any other subtype throws
                // NoWhenBranchMatchedException.
                result = when (outline) {
                    is Outline.Generic -> {
                        val brush = node.brush
                        if (fillArea) {
                            // The filled generic case draws straight from the outline, with no
                            // cached path or bitmap.
                            scope.onDrawWithContent(GenericOutlineDrawer(0, outline, brush))
                        } else {
                            val config: Int
                            val colorFilter: ColorFilter?
                            if (brush is SolidColor) {
                                val color = Colors.withAlpha(brush.color, 1.0f)
                                colorFilter = ColorFilter(color, 5)
                                config = 1
                            } else {
                                config = 0
                                colorFilter = null
                            }
                            val bounds = outline.path.bounds
                            // The cache is created lazily on the node and reused across draws. The
                            // generic and rounded branches share its borderPath slot.
                            if (node.cache == null) {
                                node.cache = BorderDrawCache(0)
                            }
                            val pathCache = node.cache!!
                            var borderPath = pathCache.borderPath
                            if (borderPath == null) {
                                borderPath = PathSupport.newPath()
                                pathCache.borderPath = borderPath
                            }
                            // The reset clears the previous draw's geometry before new geometry is
                            // added.
                            borderPath.reset()
                            // NaN bounds are reported through PathSupport.fail before the rect is
                            // added to the path.
                            if (bounds.left.isNaN() || bounds.top.isNaN() || bounds.right.isNaN() ||
                                bounds.bottom.isNaN()
                            ) {
                                PathSupport.fail("Invalid rectangle, make sure no value is NaN")
                            }
                            if (borderPath.rect == null) {
                                borderPath.rect = RectF()
                            }
                            borderPath.rect!!.set(bounds.left, bounds.top, bounds.right, bounds.bottom)
                            // Adds the bounds rect, then combines it in place with the outline
                            // path using op code 0.
                            borderPath.internalPath.addRect(borderPath.rect!!, Path.Direction.CCW)
                            borderPath.op(borderPath, outline.path, 0)
                            val bitmapRef = Ref.ObjectRef<ImageBitmap>()
                            val right = bounds.right
                            val left = bounds.left
                            // Pixel sizes are the bounds rounded up, so bounds from 0.5 to 10.2
                            // give 10. Here the packed size holds integers, width high and height
                            // low, not float bits.
                            val pixelWidth = ceil(right - left).toInt()
                            val bottom = bounds.bottom
                            val top = bounds.top
                            val pathSize = (ceil(bottom - top).toInt().toLong() and 0xffffffffL) or
                                (pixelWidth.toLong() shl 32)
                            val bitmapCache = node.cache!!
                            var imageBitmap = bitmapCache.imageBitmap
                            var canvas = bitmapCache.canvas
                            val currentConfig = if (imageBitmap != null) BitmapConfig(imageBitmap.config) else null
                            val configMatches: Boolean
                            // When the cached bitmap has config 0, it counts as matching any
                            // request. Otherwise its config must equal the requested one. So a
                            // cached 0 serves a request for 1, but a cached 1 with a request for 0
                            // forces a new bitmap.
                            if (currentConfig == null || currentConfig.value != 0) {
                                val existingConfig =
                                    if (imageBitmap != null) BitmapConfig(imageBitmap.config) else null
                                configMatches = existingConfig != null && config == existingConfig.value
                            } else {
                                configMatches = true
                            }
                            // reuse the cached bitmap only while it is large enough and of the same config
                            if (imageBitmap == null || canvas == null ||
                                Float.fromBits((scope.params.size shr 32).toInt()) >
                                imageBitmap.bitmap.width.toFloat() ||
                                Float.fromBits((scope.params.size and 0xffffffffL).toInt()) >
                                imageBitmap.bitmap.height.toFloat() ||
                                !configMatches
                            ) {
                                // The new bitmap is sized from the outline bounds. The reuse test
                                // above compares against the layout size instead.
                                imageBitmap = ShapeUtils.createImageBitmap(
                                    (pathSize shr 32).toInt(),
                                    (pathSize and 0xffffffffL).toInt(),
                                    config,
                                )
                                bitmapCache.imageBitmap = imageBitmap
                                canvas = CanvasFactory.create(imageBitmap)
                                bitmapCache.canvas = canvas
                            }
                            // One offscreen draw scope is kept per node and rebound to the
                            // bitmap's canvas on each draw.
                            var drawScope = bitmapCache.drawScope
                            if (drawScope == null) {
                                drawScope = CanvasDrawScope()
                                bitmapCache.drawScope = drawScope
                            }
                            val drawSize = SizeConversions.toSize(pathSize)
                            val layoutDirection = scope.params.layoutDirection
                            val drawParams = drawScope.drawParams
                            // Saves the shared scope's density, direction, canvas and size, swaps
                            // in the offscreen values, and puts the saved values back after
                            // drawing.
                            val previousDensity = drawParams.density
                            val previousLayoutDirection = drawParams.layoutDirection
                            val previousCanvas = drawParams.canvas
                            val previousSize = drawParams.size
                            drawParams.density = scope
                            drawParams.layoutDirection = layoutDirection
                            drawParams.canvas = canvas
                            drawParams.size = drawSize
                            canvas.save()
                            // Black is drawn over the whole drawSize area before the border is
                            // drawn.
                            DrawScope.drawRect(drawScope, Colors.BLACK, drawSize, 58)
                            val dx = -left
                            val dy = -top
                            val drawContext = drawScope.drawContext
                            // Translating by the negated bounds origin maps the outline's top-left
                            // corner onto the bitmap origin. The finally block undoes it even if
                            // drawing throws.
                            drawContext.transform.translate(dx, dy)
                            try {
                                val outlinePath = outline.path
                                // The outline is stroked at twice the border width.
                                val stroke = StrokeStyle(0, 0, doubledStroke, 0.0f, 30)
                                DrawScope.drawPath(drawScope, outlinePath, brush, 0.0f, stroke, null, 0, 52)
                                // Scaling by (w + 1) / w about the centre grows the path by about
                                // one pixel per axis. A width of 10 gives 1.1.
                                val scaleX = (Float.fromBits((drawScope.size shr 32).toInt()) + 1f) /
                                    Float.fromBits((drawScope.size shr 32).toInt())
                                val scaleY = (Float.fromBits((drawScope.size and 0xffffffffL).toInt()) + 1f) /
                                    Float.fromBits((drawScope.size and 0xffffffffL).toInt())
                                val center = drawScope.center
                                val savedSize = drawContext.size
                                drawContext.canvas.save()
                                try {
                                    drawContext.transform.scale(scaleX, scaleY, center)
                                    // The combined path is drawn with no stroke style.
                                    DrawScope.drawPath(drawScope, borderPath, brush, 0.0f, null, null, 0, 28)
                                } finally {
                                    drawContext.canvas.restore()
                                    // Canvas state and the context size are restored in finally,
                                    // so a failed draw does not leave the scale applied.
                                    drawContext.size = savedSize
                                }
                            } finally {
                                drawContext.transform.translate(-dx, -dy)
                            }
                            canvas.restore()
                            drawParams.density = previousDensity
                            drawParams.layoutDirection = previousLayoutDirection
                            drawParams.canvas = previousCanvas
                            drawParams.size = previousSize
                            // The finished bitmap reaches the drawer through a Ref, together with
                            // the bounds, pixel size and optional filter.
                            imageBitmap.prepareToDraw()
                            bitmapRef.element = imageBitmap
                            scope.onDrawWithContent(CachedBitmapDrawer(bounds, bitmapRef, pathSize, colorFilter))
                        }
                    }
                    is Outline.Rounded -> {
                        val brush = node.brush
                        // A simple round rect is drawn as one stroked shape using only its
                        // top-left radius, inset by half the stroke.
                        val simple = ShapeUtils.isSimple(outline.roundRect)
                        val roundRect = outline.roundRect
                        if (simple) {
                            val cornerRadius = roundRect.topLeftRadius
                            val stroke = StrokeStyle(0, 0, strokeWidth, 0.0f, 30)
                            scope.onDrawWithContent(
                                RoundRectBorderDrawer(
                                    fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, borderSize, stroke,
                                ),
                            )
                        } else {
                            if (node.cache == null) {
                                node.cache = BorderDrawCache(0)
                            }
                            val pathCache = node.cache!!
                            var borderPath = pathCache.borderPath
                            if (borderPath == null) {
                                borderPath = PathSupport.newPath()
                                pathCache.borderPath = borderPath
                            }
                            borderPath.reset()
                            // The outer path is the full round rect. When fillArea holds, it is
                            // drawn whole.
                            PathOps.addRoundRect(borderPath, roundRect)
                            if (!fillArea) {
                                // cut out the inner rounded rect so only the stroke ring remains
                                val innerPath = PathSupport.newPath()
                                // The inner rect runs from (stroke, stroke) to (width - stroke,
                                // height - stroke), so 100x40 with stroke 4 gives 4, 4, 96, 36.
                                // Each corner radius is shrunk by the stroke through shrinkCorner.
                                val innerRight = roundRect.width - strokeWidth
                                val innerBottom = roundRect.height - strokeWidth
                                val topLeftRadius = BorderGeometry.shrinkCorner(roundRect.topLeftRadius, strokeWidth)
                                val topRightRadius = BorderGeometry.shrinkCorner(roundRect.topRightRadius, strokeWidth)
                                val bottomLeftRadius =
                                    BorderGeometry.shrinkCorner(roundRect.bottomLeftRadius, strokeWidth)
                                val bottomRightRadius =
                                    BorderGeometry.shrinkCorner(roundRect.bottomRightRadius, strokeWidth)
                                PathOps.addRoundRect(
                                    innerPath,
                                    RoundRect(
                                        strokeWidth, strokeWidth, innerRight, innerBottom,
                                        topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius,
                                    ),
                                )
                                borderPath.op(borderPath, innerPath, 0)
                            }
                            scope.onDrawWithContent(PathBorderDrawer(0, borderPath, brush))
                        }
                    }
                    is Outline.Rectangle -> {
                        val brush = node.brush
                        // When filled, the rect covers the full size from the origin. Otherwise it
                        // is the inset rect stroked at strokeWidth.
                        val rectTopLeft = if (fillArea) 0L else topLeft
                        val rectSize = if (fillArea) scope.params.size else borderSize
                        val style: DrawStyle =
                            if (fillArea) FillStyle.INSTANCE else StrokeStyle(0, 0, strokeWidth, 0.0f, 30)
                        scope.onDrawWithContent(RectBorderDrawer(brush, rectTopLeft, rectSize, style))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                // Content is drawn with no border.
                result = scope.onDrawWithContent(ContentDrawer(1))
            }
            result
        }
        3 -> {
            // Stores the new coordinates on every call. A pending focus check starts the animation
            // only when focused-child bounds exist and lie outside the viewport.
            val coordinates = p as Coordinates
            val node = (captured as ScrollableNode).contentInView
            node.coordinates = coordinates
            if (node.pendingFocusCheck) {
                val bounds = node.focusedChildBounds()
                if (bounds != null && !node.isInViewport(bounds, node.viewportSize)) {
                    node.trackingFocus = true
                    node.launchAnimation()
                }
            }
            // The flag is cleared on every path, so a pending check runs at most once after it is
            // set.
            node.pendingFocusCheck = false
            Unit
        }
        4 -> {
            // Places every placeable at (0, 0) in list order. An empty list places nothing.
            val placementScope = p as Placeable.PlacementScope
            val list = captured as ArrayList<*>
            val size = list.size
            for (i in 0 until size) {
                Placeable.PlacementScope.OooOo00(placementScope, list[i] as Placeable, 0, 0)
            }
            Unit
        }
        5 -> {
            // Passes only the event's payload to the forwarder's handler.
            val event = p as InputEvent
            (captured as EventForwarder).handler.handle(event.payload)
            Unit
        }
        6 -> {
            // Converts a scroll delta into whole pages. For example, 300 with a stride of 100 adds
            // 3 to the current page before it is coerced into range. A stride of 0 adds nothing.
            val delta = p as Float
            val hostViewModel = captured as BorderCache
            val stride = hostViewModel.pager.pageStride
            val pager = hostViewModel.pager
            val pageDelta = Rounding.round(if (stride != 0) delta / pager.pageStride else 0f)
            val page = pager.coercePage(pager.currentPage + pageDelta)
            (pager.targetPageState as SnapshotIntState).update(page)
            Unit
        }
        7 -> {
            // Sets both pressed and active to true before dispatching the gesture value with the
            // callback, and always reports the gesture as handled.
            val gesture = p as GestureResult
            val control = captured as ControlNode
            val pressedState = control.controller.pressedState
            val handled = true
            (pressedState as SnapshotState<Boolean>).value = handled
            (control.controller.activeState as SnapshotState<Boolean>).value = handled
            ControlNode.dispatch(control.controller, gesture.value, control.callback)
            handled
        }
        8 -> {
            // Returns false and changes nothing when o00Oo0 is null. Otherwise it passes o00Oo0 to
            // Ooooooo if set, stores the flag in OooO0OO, invalidates semantics, measurement and
            // draw, and returns true.
            val showSubstitution = p as Boolean
            val node = captured as OooO0O0_2
            val substitution = node.o00Oo0
            if (substitution == null) {
                false
            } else {
                node.Ooooooo?.invoke(substitution)
                node.o00Oo0?.OooO0OO = showSubstitution
                NodeOwners.requireLayoutNode(node).invalidateSemantics()
                NodeOwners.requireLayoutNode(node).invalidateMeasurements()
                DrawNodes.invalidateDraw(node)
                true
            }
        }
        // Delegates directly to the library helper with the weak activity reference.
        9 -> InterruptionController.a(captured as cb, p as WeakReference<Activity>)
        10 -> {
            // The captured factory builds the snapshot from the given id set. Its id is then added
            // to the global open set.
            val snapshot = (captured as (Any?) -> Any?)(p as SnapshotIdSet) as Snapshot
            // The open set is read and reassigned under the lock, so concurrent opens cannot
            // overwrite each other's ids.
            synchronized(Snapshots.lock) {
                Snapshots.openSnapshots = Snapshots.openSnapshots.set(snapshot.id)
            }
            snapshot
        }
        11 -> {
            val activity = captured as Activity
            val allowed = p as PurchaseGate.Allowed
            // The pending request and current product id are recorded before the purchase starts,
            // so they are already set when the listener runs.
            SubscriptionFlow.pendingRequest = PurchaseRequest(allowed.product, 6)
            val product = allowed.product
            val productId = product.id
            SubscriptionFlow.currentProductId = productId
            IAPManager.purchase(activity, productId, product.type, listener = allowed.listener)
            Unit
        }
        12 -> {
            val view = p as BannerNativeAd
            val nativeAd = captured as NativeAdItem?
            if (nativeAd != null && view.tag !== nativeAd) {
                view.tag = nativeAd
                view.setNativeAd(nativeAd)
            }
            Unit
        }
        13 -> {
            val layer = p as GraphicsLayerScope
            val animation = captured as AnimatedValue
            // The same animated value drives both axes, so the layer scales uniformly.
            layer.setScaleX((animation.value as Number).toFloat())
            layer.setScaleY((animation.value as Number).toFloat())
            Unit
        }
        14 -> {
            val status = p as SubscriptionFlow.Status
            val activity = captured as SubscribeActivity
            (activity.purchasingState as SnapshotState<Boolean>).value = status == SubscriptionFlow.Status.START
            if (status == SubscriptionFlow.Status.COMPLETE) {
                ActivityLauncher.open(activity, SubscriptionFlow.currentTarget())
            }
            Unit
        }
        // Kinds 15 to 18 and the fallback only cast their inputs and call library helpers,
        // returning whatever those helpers return.
        15 -> bl.a(captured as Map<*, *>, p as wi)
        16 -> Hd.c(captured as Hd, p as InMobiNative)
        17 -> U7.a(captured as Hg, p as Ej)
        18 -> j1.a(captured as n1, p as X)
        else -> t2.a(captured as t2, p as B6)
    }

    /**
     * The marker argument is ignored. This constructor always builds kind 6 around the host.
     */
    constructor(host: BorderCache, arg: ScrollConfig.Marker?) : this(6, host)
}
