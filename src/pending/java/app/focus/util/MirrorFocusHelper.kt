/*
 * Runs two-dimensional focus search over a tree of Modifier nodes, and also holds static helpers
 * for path parsing, pointer sampling, curve fitting, parameter building and small conversions.
 * Focus search enters at searchFocus, which uses the focus-state ordinal to choose
 * searchFocusInNode, searchFocusHierarchy or searchFocusInDirection. These walk the tree to
 * collect FocusTargetNode candidates and pick one through findNextFocusTarget. They recurse into
 * candidates that do not qualify, and use a beyond-bounds search as the last resort. Ranking
 * combines isInSearchDirection, the beam tests of isInBeam and isBetterCandidateInDirection, and
 * the weighted score of computeFocusScore. The instance side maps a kind number to a value in
 * resolveValue and acts as a Task continuation that filters Bundles.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.focus.util

import android.content.Intent
import android.graphics.BlurMaskFilter
import android.graphics.Outline
import android.os.BaseBundle
import android.os.Bundle
import android.text.TextPaint
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.OooO0oo_2
import androidx.fragment.app.FragmentActivity
import arrays.Keyframe
import callbacks.FunctionAdapter
import capture.CaptureParams
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.feature.channel.apps.AppItem
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.dalvevan.webmirror.WebMirrorParams
import com.google.android.gms.ads.AdError
import com.google.android.gms.cloudmessaging.Rpc
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahe
import com.google.android.gms.internal.measurement.zzahf
import com.google.android.gms.internal.measurement.zzahn
import com.google.android.gms.internal.measurement.zzaho
import com.google.android.gms.internal.measurement.zzaif
import com.google.android.gms.internal.play_billing.OoooOO0_2
import com.google.android.gms.internal.play_billing.o000oOoO_2
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import common.AppGlobals
import common.NanoClock
import defaults.DefaultsConfig
import drawing.AndroidDrawPath
import drawing.DrawColors
import drawing.DrawPath
import drawing.PaintWrapper
import errors.Checks
import filters.ItemPredicate
import focussearch.BeyondBoundsCallback
import focussearch.BeyondBoundsSearch
import focussearch.FocusStateKind
import geometry.ColorPoint
import geometry.Dimension
import holders.ComposableRendererHolder
import input.PointerChecks
import app.crypto.serialization.AeadProtoSerialization
import mirror.MirrorParams
import nodes.CallbackNode
import nodes.DelegatingNodeLike
import nodes.FocusSearchHelper
import pathparse.ParsedPath
import paths.SystemPaths
import pointer.EventPass
import app.graphics.layer.PointerEventData
import pointer.PointerScope
import presets.MirrorPreset
import textspans.DraftFileLookup
import textspans.Marker
import textspans.RangeChecks
import vectors.NodeVector
import velocity.ScrollBounds
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.sqrt
import sg.bigo.ads.api.AdError as BigoAdError

/**
 * Each instance carries a kind number, and that number alone selects which value resolveValue
 * returns. As a SuccessContinuation, the same instance passes a Bundle through or replaces it with
 * a null result.
 */
class MirrorFocusHelper(@JvmField val kind: Int) :
    SuccessContinuation<Bundle?, Bundle?>, ComposableRendererHolder {

    companion object {
        @JvmField
        var bufferSize = 8192

        @JvmField
        var maxItems = 50

        @JvmField
        var batchSize = 10

        @JvmField
        var pageSize = 10

        @JvmField
        var sharedConfig: DefaultsConfig? = null

        @JvmField
        var retryLimit = 10

        @JvmField
        var isInitialized = false

        @JvmField
        var version = 1

        @JvmField
        var isEnabled = true

        @JvmField
        var isDebug = false

        /**
         * These shared instances use kinds 16 and 18 to 25. Kinds 16 and 25 match no explicit
         * branch in resolveValue, so they reach its final branch, as any other kind would.
         */
        @JvmField
        val ENDPOINT_CONFIG = MirrorFocusHelper(16)

        @JvmField
        val ENDPOINT_ADS_FLAGS = MirrorFocusHelper(18)

        @JvmField
        val ENDPOINT_PUSH_TOKEN = MirrorFocusHelper(19)

        @JvmField
        val ENDPOINT_PLAY_BILLING = MirrorFocusHelper(20)

        @JvmField
        val ENDPOINT_MEASURE_STATE = MirrorFocusHelper(21)

        @JvmField
        val ENDPOINT_MEASURE_COUNT = MirrorFocusHelper(22)

        @JvmField
        val ENDPOINT_MEASURE_TIME = MirrorFocusHelper(23)

        @JvmField
        val ENDPOINT_MEASURE_CONFIG = MirrorFocusHelper(24)

        @JvmField
        val ENDPOINT_AUDIT_LOG = MirrorFocusHelper(25)

        @JvmStatic
        fun requireNonNegative(value: Long, message: String) {
            // Zero passes the check; only values below zero throw, using the caller's message.
            if (value < 0L) {
                throw IllegalArgumentException(message)
            }
        }

        /**
         * The full string is "file:" followed by the path, or just "file:" when path is null. The
         * scheme is fixed to "file", the authority is null, and the raw path is kept without
         * percent-decoding.
         */
        @JvmStatic
        fun fileUri(path: String?): ParsedPath {
            val separator = SystemPaths.separator
            val full = buildString {
                append("file")
                append(':')
                if (path != null) append(path)
            }
            return ParsedPath(full, separator, "file", null, path)
        }

        // Waits until an event arrives in which every change is a fresh, unconsumed press.
        @JvmStatic
        suspend fun awaitFirstPress(scope: PointerScope): PointerEventData {
            // Each pass suspends for one event in the Main pass. The event is examined only when
            // its flags share a bit with 0x42, and a single consumed, already-down or not-down
            // change makes the whole event be dropped.
            while (true) {
                val event = scope.awaitEvent(EventPass.Main)
                if ((event.flags and 0x42) != 0) {
                    val changes = event.changes
                    var allPressed = true
                    for (i in 0 until changes.size) {
                        val change = changes[i]
                        if (change.isConsumed() || change.previousPressed || !change.pressed) {
                            allPressed = false
                            break
                        }
                    }
                    if (allPressed) {
                        // The first change of a qualifying event is returned, even when several
                        // pointers went down in the same event.
                        return changes[0]
                    }
                }
            }
        }

        /**
         * Audio follows the SP_MIRROR_AUDIO preference, defaulting to true when it is unset. The
         * flag is passed through unchanged, the texts come from string resources, and the single
         * intent opens MainActivity.
         */
        @JvmStatic
        fun createMirrorParams(activity: FragmentActivity, flag: Boolean): MirrorParams {
            val mirrorAudio = AppGlobals.spUtils.sharedPreferences.getBoolean("SP_MIRROR_AUDIO", true)
            val preset = MirrorPreset.Default
            val title = activity.getString(R.string.mirroring_title)
            val content = activity.getString(R.string.string_click_to_open)
            val intents = arrayListOf(Intent(activity, MainActivity::class.java))
            return MirrorParams(mirrorAudio, flag, title, content, intents)
        }

        @JvmStatic
        fun applyPointerDelta(tracker: ScrollBounds, change: PointerEventData, offset: Long) {
            // Feeds one pointer change into the two per-axis trackers of ScrollBounds, and keeps
            // tracker.lastTime as the time of the previous change.
            val pressed = PointerChecks.isPressed(change)
            val vertical = tracker.vertical
            val horizontal = tracker.horizontal

            // A press starts a new gesture, so both axes drop their samples and lastTime resets
            // before any new point is added.
            if (pressed) {
                Keyframe.clear(horizontal.values, null)
                horizontal.count = 0
                Keyframe.clear(vertical.values, null)
                vertical.count = 0
                tracker.lastTime = 0L
            }

            val released = PointerChecks.isReleased(change)
            val time = change.time
            // While the pointer is not released, the historical samples are added first and the
            // current position last. Each history sample's id is passed as its time.
            if (!released) {
                val history = change.changes ?: emptyList()
                val size = history.size

                for (i in 0 until size) {
                    val sample = history[i]
                    val sampleTime = sample.id
                    val position = Dimension.transform(sample.position, offset)
                    // Dimension.transform returns a packed Long. Its upper 32 bits are read as the
                    // horizontal float and its lower 32 bits as the vertical float.
                    horizontal.add(sampleTime, java.lang.Float.intBitsToFloat((position shr 32).toInt()))
                    vertical.add(sampleTime, java.lang.Float.intBitsToFloat((position and 4294967295L).toInt()))
                }

                val position = Dimension.transform(change.position, offset)
                horizontal.add(time, java.lang.Float.intBitsToFloat((position shr 32).toInt()))
                vertical.add(time, java.lang.Float.intBitsToFloat((position and 4294967295L).toInt()))
            }

            // On release, a gap of more than 40 between this change's time and the previous
            // lastTime clears both axes. Example: lastTime 100 and a release at 150 give 50, which
            // clears the axes; a release at 130 gives 30, which keeps the samples.
            if (PointerChecks.isReleased(change) && time - tracker.lastTime > 40L) {
                Keyframe.clear(horizontal.values, null)
                horizontal.count = 0
                Keyframe.clear(vertical.values, null)
                vertical.count = 0
                tracker.lastTime = 0L
            }

            // lastTime always ends as this change's time, including after either reset to 0 above.
            tracker.lastTime = time
        }

        @JvmStatic
        fun isBetterCandidateInDirection(
            source: ColorPoint,
            rect1: ColorPoint,
            rect2: ColorPoint,
            direction: Int,
        ): Boolean {
            // rect1 can beat rect2 only when rect1 overlaps the source's beam and rect2 does not;
            // every other case returns false at the end.
            if (!isInBeam(direction, rect2, source) && isInBeam(direction, rect1, source)) {
                val top2 = rect2.top
                val bottom2 = rect2.bottom
                val left2 = rect2.left
                val right2 = rect2.right
                val sourceBottom = source.bottom
                val sourceTop = source.top
                val sourceRight = source.right
                val sourceLeft = source.left

                // rect1 wins at once when rect2 does not lie wholly past the source's leading
                // edge. For direction 3 that means rect2's right edge is beyond source.left.
                // Unknown directions throw.
                if (direction == 3) {
                    if (!(sourceLeft >= right2)) {
                        return true
                    }
                } else if (direction == 4) {
                    if (!(sourceRight <= left2)) {
                        return true
                    }
                } else if (direction == 5) {
                    if (!(sourceTop >= bottom2)) {
                        return true
                    }
                } else {
                    if (direction != 6) {
                        throw IllegalStateException("This function should only be used for 2-D focus search")
                    }
                    if (!(sourceBottom <= top2)) {
                        return true
                    }
                }

                // For directions 5 and 6, rect1 must also be closer. Its major gap, clamped at 0,
                // must be below rect2's far-edge distance, which is raised to at least 1. Example
                // for direction 6: source bottom 100 and rect1 top 120 give 20, rect2 bottom 150
                // gives 50, and 20 < 50, so rect1 wins.
                if (direction != 3 && direction != 4) {
                    var majorDistance: Float
                    if (direction == 3) {
                        majorDistance = sourceLeft - rect1.right
                    } else if (direction == 4) {
                        majorDistance = rect1.left - sourceRight
                    } else if (direction == 5) {
                        majorDistance = sourceTop - rect1.bottom
                    } else {
                        if (direction != 6) {
                            throw IllegalStateException("This function should only be used for 2-D focus search")
                        }
                        majorDistance = rect1.top - sourceBottom
                    }
                    if (majorDistance < 0.0f) {
                        majorDistance = 0.0f
                    }
                    val farEdgeDistance: Float
                    if (direction == 3) {
                        farEdgeDistance = sourceLeft - left2
                    } else if (direction == 4) {
                        farEdgeDistance = right2 - sourceRight
                    } else if (direction == 5) {
                        farEdgeDistance = sourceTop - top2
                    } else {
                        if (direction != 6) {
                            throw IllegalStateException("This function should only be used for 2-D focus search")
                        }
                        farEdgeDistance = bottom2 - sourceBottom
                    }
                    if (!(majorDistance < (if (farEdgeDistance < 1.0f) 1.0f else farEdgeDistance))) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun isInBeam(direction: Int, rect: ColorPoint, source: ColorPoint): Boolean {
            // Checks overlap on the axis across the search: vertical extents for directions 3 and
            // 4, horizontal extents for 5 and 6. The comparisons are strict, so touching edges do
            // not count. Example: a source with top 0 and bottom 10 and a rect with top 10 and
            // bottom 20 do not overlap.
            if (direction == 3 || direction == 4) {
                val top = source.top
                if (!(rect.bottom > top) || !(rect.top < source.bottom)) {
                    return false
                }
            } else {
                if (direction != 5 && direction != 6) {
                    throw IllegalStateException("This function should only be used for 2-D focus search")
                }
                val left = source.left
                if (!(rect.right > left) || !(rect.left < source.right)) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun closeFinally(closeable: AutoCloseable?, e: Throwable?) {
            // When no error is pending, a failure from close() propagates. When e is present, the
            // close failure is attached to e through addSuppressed and is not thrown, leaving e
            // for the caller. A null closeable does nothing.
            if (closeable != null) {
                if (e == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (e1: Throwable) {
                        e.addSuppressed(e1)
                    }
                }
            }
        }

        // Collects the nearest focusable descendants; nodes that cannot take focus are searched through.
        @JvmStatic
        fun visitFocusChildren(node: FocusTargetNode, result: NodeVector<FocusTargetNode>) {
            // The node must be attached; otherwise Checks.throwIllegalState is called.
            if (!node.node.isAttached) {
                Checks.throwIllegalState("visitChildren called on an unattached node")
            }

            // branches is a stack of subtrees still to visit. It is seeded with the node's own
            // child, or with whatever FocusSearchHelper.addChildren adds when there is no child.
            val branches = NodeVector<Modifier.Node>(arrayOfNulls<Modifier.Node>(16))
            val self = node.node
            val child = self.child

            if (child == null) {
                FocusSearchHelper.addChildren(branches, self)
            } else {
                branches.add(child)
            }

            while (true) {
                var size = branches.size
                if (size == 0) {
                    return
                }
                size--
                val popped = branches.removeAt(size)
                // When popped's aggregateChildKindSet lacks bit 0x400, popped itself is not
                // examined. Its children are pushed instead, and the walk moves on to them.
                if ((popped.aggregateChildKindSet and 0x400) == 0) {
                    FocusSearchHelper.addChildren(branches, popped)
                    continue
                }

                // Otherwise the child chain from popped is followed to the first node whose own
                // kindSet has bit 0x400. Only that node and its delegates are examined, and the
                // break below stops the chain there.
                var current: Modifier.Node? = popped
                while (current != null) {
                    if ((current.kindSet and 0x400) != 0) {
                        var stack: NodeVector<Modifier.Node>? = null
                        var item: Modifier.Node? = current
                        while (item != null) {
                            if (item is FocusTargetNode) {
                                // A target counts only if both it and its layout node are
                                // attached. When o000o00().OooO00o_5 is true, the target is
                                // collected; otherwise the method recurses into it and collects
                                // what lies below it.
                                if (item.isAttached && !FocusSearchHelper.requireLayoutNode(item).isDetached) {
                                    if (item.o000o00().OooO00o_5) {
                                        result.add(item)
                                    } else {
                                        visitFocusChildren(item, result)
                                    }
                                }
                            } else if ((item.kindSet and 0x400) != 0 && item is DelegatingNodeLike) {
                                // Delegates with bit 0x400 are counted. With exactly one, item
                                // becomes that delegate and is re-examined without touching the
                                // stack. With two or more, the first is moved onto the local stack
                                // together with every later one, and item is cleared.
                                var delegate = item.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        if (++count == 1) {
                                            item = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = NodeVector(arrayOfNulls<Modifier.Node>(16))
                                            }
                                            if (item != null) {
                                                stack.add(item)
                                                item = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // When there is no matching delegate, or after several were stacked,
                            // the next item comes from FocusSearchHelper.popLast(stack). The inner
                            // loop runs while that call returns an item.
                            item = FocusSearchHelper.popLast(stack)
                        }
                        break
                    }
                    current = current.child
                }
            }
        }

        /**
         * Rounds away from zero and then negates. Examples: 2.3 gives -3, -2.3 gives 3, and a
         * whole 4.0 gives -4.
         */
        @JvmStatic
        fun roundNegativeToInt(f: Float): Int =
            (if (f >= 0.0f) ceil(f) else floor(f)).toInt() * -1

        @JvmStatic
        fun convertAdError(e: BigoAdError?): AdError {
            // A null error maps to code 0 with the message "null error msg". Codes 1001, 1003 and
            // 1004 map to 1, 2 and 3, and every other code maps to 0. The domain is always an
            // empty string.
            if (e == null) {
                return AdError(0, "null error msg", "")
            }
            val code = when (e.code) {
                1000, 1002, 1005, 1006 -> 0
                1001 -> 1
                1003 -> 2
                1004 -> 3
                else -> 0
            }
            return AdError(code, e.message, "")
        }

        @JvmStatic
        fun applyBlurStyle(paint: PaintWrapper, style: Int, filter: BlurMaskFilter?, mask: Int) {
            val color = DrawColors.DEFAULT
            // Bits of mask override the inputs: bit 2 forces style 3, bit 4 drops the filter, and
            // bit 8 gives level 0 instead of 1. Example: mask 6 gives style 3, no mask filter and
            // level 1. DrawColors.DEFAULT is always passed to setAlpha.
            val appliedStyle = if ((mask and 2) != 0) 3 else style
            val appliedFilter = if ((mask and 4) != 0) null else filter
            val level = if ((mask and 8) != 0) 0 else 1
            paint.setAlpha(color)
            paint.setStyle(appliedStyle)
            paint.setLevel(level)
            paint.paint().maskFilter = appliedFilter
        }

        @JvmStatic
        fun dotProduct(fs: FloatArray, fs1: FloatArray): Float {
            // The loop runs over fs's length, so fs1 must be at least as long as fs. Empty arrays
            // give 0.
            var f = 0.0f
            for (i in fs.indices) {
                f += fs[i] * fs1[i]
            }
            return f
        }

        @JvmStatic
        fun findNextFocusTarget(
            candidates: NodeVector<FocusTargetNode>,
            focusedRect: ColorPoint,
            direction: Int,
        ): FocusTargetNode? {
            // Start from the focused rect moved one full step opposite to the search direction.
            var bestBounds: ColorPoint = when (direction) {
                // For a rect of non-negative size, this shifted rect fails isInSearchDirection, so
                // the first candidate that passes becomes best. Example for direction 3: focused
                // left 100 and right 200 shift right by 101 to left 201, and the test source.left
                // 100 > 201 fails.
                3 -> focusedRect.shift(focusedRect.right - focusedRect.left + 1, 0.0f)
                4 -> focusedRect.shift(-(focusedRect.right - focusedRect.left + 1), 0.0f)
                5 -> focusedRect.shift(0.0f, focusedRect.bottom - focusedRect.top + 1)
                6 -> focusedRect.shift(0.0f, -(focusedRect.bottom - focusedRect.top + 1))
                else -> throw IllegalStateException("This function should only be used for 2-D focus search")
            }
            val content = candidates.content
            val size = candidates.size
            var best: FocusTargetNode? = null
            // Only nodes for which OooO0oo_2.OooO0o returns true are compared, each using the
            // bounds that OooO0oo_2.OooO0OO gives. bestBounds moves with best, so each later node
            // competes against the current winner. With no qualifying node the result is null.
            for (i in 0 until size) {
                val node = content[i] as FocusTargetNode
                if (OooO0oo_2.OooO0o(node)) {
                    val nodeBounds = OooO0oo_2.OooO0OO(node)
                    if (isPreferredCandidate(nodeBounds, bestBounds, focusedRect, direction)) {
                        best = node
                        bestBounds = nodeBounds
                    }
                }
            }
            return best
        }

        @JvmStatic
        fun searchFocusInDirection(
            direction: Int,
            onFound: (FocusTargetNode) -> Boolean,
            node: FocusTargetNode,
            focusedRect: ColorPoint,
        ): Boolean {
            // The node's own focus children are searched first. Only when that finds nothing does
            // BeyondBoundsSearch take over, with a callback that carries the value of
            // focusOwner.OooO0Oo(). A null result from that search counts as false.
            if (searchFocusHierarchy(direction, onFound, node, focusedRect)) {
                return true
            }

            val activeNode = FocusSearchHelper.requireOwner(node).focusOwner.OooO0Oo()
            val result = BeyondBoundsSearch.search(
                node,
                direction,
                BeyondBoundsCallback(activeNode, node, focusedRect, direction, onFound)
            )
            if (result != null) {
                return result
            }
            return false
        }

        @JvmStatic
        fun searchFocusInNode(
            node: FocusTargetNode,
            direction: Int,
            onFound: (FocusTargetNode) -> Boolean,
        ): Boolean {
            val children = NodeVector<FocusTargetNode>(arrayOfNulls<FocusTargetNode>(16))
            visitFocusChildren(node, children)
            val size = children.size
            // With exactly one child, onFound decides the result; with no children, the result is
            // false.
            if (size <= 1) {
                val only = (if (size == 0) null else children.content[0]) as FocusTargetNode?
                if (only != null) {
                    return onFound(only)
                }
            } else {
                var searchDirection = direction
                // Direction 7 is handled as direction 4, and directions other than 3 to 7 throw.
                if (searchDirection == 7) {
                    searchDirection = 4
                }
                val initialRect: ColorPoint
                // For directions 4 and 6, the search starts from a zero-size rect at the node's
                // top-left corner; for 3 and 5, from one at its bottom-right corner. Example:
                // bounds with left 10, top 20, right 110 and bottom 220 give (10, 20, 10, 20) for
                // direction 4.
                if (searchDirection == 4 || searchDirection == 6) {
                    val bounds = OooO0oo_2.OooO0OO(node)
                    val top = bounds.top
                    val left = bounds.left
                    initialRect = ColorPoint(left, top, left, top)
                } else {
                    if (searchDirection != 3 && searchDirection != 5) {
                        throw IllegalStateException("This function should only be used for 2-D focus search")
                    }
                    val bounds = OooO0oo_2.OooO0OO(node)
                    val bottom = bounds.bottom
                    val right = bounds.right
                    initialRect = ColorPoint(right, bottom, right, bottom)
                }
                val next = findNextFocusTarget(children, initialRect, searchDirection)
                if (next != null) {
                    return onFound(next)
                }
            }
            return false
        }

        /**
         * Integer division truncates, so 1,999,999 nanoseconds give 1.
         */
        @JvmStatic
        fun elapsedMillis(clock: NanoClock): Long = clock.elapsedNanos() / 1000000L

        /**
         * proposed must lie in the search direction. It then wins when current does not, or when
         * proposed beats current by the beam rules. Failing that, it wins when current does not
         * beat it by the beam rules and its computeFocusScore is strictly lower. Equal scores keep
         * current.
         */
        @JvmStatic
        fun isPreferredCandidate(
            proposed: ColorPoint,
            current: ColorPoint,
            focused: ColorPoint,
            direction: Int,
        ): Boolean = isInSearchDirection(direction, proposed, focused) && (
            !isInSearchDirection(direction, current, focused) ||
                isBetterCandidateInDirection(focused, proposed, current, direction) ||
                !isBetterCandidateInDirection(focused, current, proposed, direction) &&
                computeFocusScore(direction, focused, proposed) < computeFocusScore(direction, focused, current)
            )

        @JvmStatic
        fun last(iterable: Iterable<*>): Any? {
            // Lists are checked for emptiness and then read through
            // AeadProtoSerialization.getFromEnd(1, ...). Other iterables are walked to the end,
            // with next() called before hasNext(), so at least one element is expected.
            if (iterable is List<*>) {
                if (iterable.isEmpty()) {
                    throw NoSuchElementException()
                }
                return AeadProtoSerialization.getFromEnd(1, iterable)
            }
            val iterator = iterable.iterator()
            var item: Any?
            do {
                item = iterator.next()
            } while (iterator.hasNext())
            return item
        }

        @JvmStatic
        fun joinPathSegments(parsed: ParsedPath): String? {
            // An empty or missing path gives null. The path!! below holds because non-empty
            // segments can only come from a non-null path.
            val segments = pathSegments(parsed)
            if (segments.isEmpty()) {
                return null
            }
            val path = parsed.path!!
            val separator = parsed.separator
            val prefix = if (!path.startsWith(separator)) "" else separator
            // The segments are rejoined with the separator, keeping one leading separator when the
            // raw path had one; repeated and trailing slashes disappear. Example with separator
            // "/": "/a//b/" gives "/a/b".
            return segments.joinToString(parsed.separator, prefix)
        }

        @JvmStatic
        fun pathSegments(parsed: ParsedPath): List<String> {
            // Splits on '/' whatever the separator is, and drops empty pieces.
            val path = parsed.path ?: return emptyList()
            val segments = ArrayList<String>()
            var start = -1
            var end: Int
            // start is -1 before the first piece, and after each piece it sits on a slash or at
            // the end. Each pass skips it and reads up to the next slash or to the end of the
            // path. Example: "a//b" yields "a", "" and "b", and the empty piece is dropped.
            while (start < path.length) {
                start++
                end = path.indexOf('/', start)
                if (end == -1) {
                    end = path.length
                }
                val segment = path.substring(start, end)
                if (segment.length > 0) {
                    segments.add(segment)
                }
                start = end
            }
            return segments
        }

        @JvmStatic
        fun hasMatchingSpan(text: DraftFileLookup): Boolean {
            // Returns true as soon as one span is a Marker and RangeChecks.inRange accepts its
            // start and end against 0 and the text length. A null span list gives false.
            val length = text.text.length
            val list = text.spans
            if (list != null) {
                val size = list.size
                for (i in 0 until size) {
                    val range = list[i]
                    if (range.span is Marker &&
                        RangeChecks.inRange(0, length, range.start, range.end)
                    ) {
                        return true
                    }
                }
            }
            return false
        }

        // Weighted distance: the minor-axis offset squared plus 13 times the major-axis gap squared.
        @JvmStatic
        fun computeFocusScore(
            direction: Int,
            source: ColorPoint,
            rect: ColorPoint,
        ): Long {
            val top = rect.top
            val bottom = rect.bottom
            val left = rect.left
            val right = rect.right
            val majorGap: Float
            if (direction == 3) {
                majorGap = source.left - right
            } else if (direction == 4) {
                majorGap = left - source.right
            } else if (direction == 5) {
                majorGap = source.top - bottom
            } else {
                if (direction != 6) {
                    throw IllegalStateException("This function should only be used for 2-D focus search")
                }
                majorGap = top - source.bottom
            }

            // The major gap is clamped at 0 for overlapping rects and truncated to a Long.
            val majorAxis = (if (majorGap < 0.0f) 0.0f else majorGap).toLong()

            // minorOffset is the difference between the centres of source and rect on the other
            // axis. toLong() truncates it toward zero, and squaring removes its sign.
            val minorOffset: Float
            if (direction == 3 || direction == 4) {
                val sourceBottom = source.bottom
                val sourceTop = source.top
                minorOffset = (sourceBottom - sourceTop) / 2 + sourceTop - ((bottom - top) / 2 + top)
            } else {
                if (direction != 5 && direction != 6) {
                    throw IllegalStateException("This function should only be used for 2-D focus search")
                }
                val sourceRight = source.right
                val sourceLeft = source.left
                minorOffset = (sourceRight - sourceLeft) / 2 + sourceLeft - ((right - left) / 2 + left)
            }

            // Example for direction 4: a source with left 0, right 100, top 0 and bottom 100 and a
            // rect with left 150, right 250, top 20 and bottom 60 give a gap of 50 and an offset
            // of 50 - 40 = 10. The score is 100 + 13 * 2500 = 32600.
            val minorAxis = minorOffset.toLong()
            return minorAxis * minorAxis + 13 * majorAxis * majorAxis
        }

        @JvmStatic
        fun isInSearchDirection(
            direction: Int,
            rect: ColorPoint,
            source: ColorPoint,
        ): Boolean {
            val left = rect.left
            val right = rect.right
            // For direction 3, the rect needs source.right > rect.right or source.left >=
            // rect.right, and also source.left > rect.left. Directions 4, 5 and 6 mirror this on
            // the opposite edge or the other axis. Example: a source with left 100 and right 200
            // accepts a rect with left 0 and right 50, but rejects one with left 150 and right
            // 250.
            if (direction == 3) {
                val sourceRight = source.right
                val sourceLeft = source.left
                if ((sourceRight > right || sourceLeft >= right) && sourceLeft > left) {
                    return true
                }
            } else if (direction == 4) {
                val sourceLeft = source.left
                val sourceRight = source.right
                if ((sourceLeft < left || sourceRight <= left) && sourceRight < right) {
                    return true
                }
            } else {
                val top = rect.top
                val bottom = rect.bottom
                if (direction == 5) {
                    val sourceBottom = source.bottom
                    val sourceTop = source.top
                    if ((sourceBottom > bottom || sourceTop >= bottom) && sourceTop > top) {
                        return true
                    }
                } else {
                    if (direction != 6) {
                        throw IllegalStateException("This function should only be used for 2-D focus search")
                    }
                    val sourceTop = source.top
                    val sourceBottom = source.bottom
                    if ((sourceTop < top || sourceBottom <= top) && sourceBottom < bottom) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * The range is half-open: (0, 2) accepts 1.999 but rejects 2.0.
         */
        @JvmStatic
        fun isInRange(start: Int, end: Int, value: Double): Boolean = value >= start && value < end

        @JvmStatic
        fun createCaptureParams(activity: FragmentActivity): CaptureParams {
            val mirrorAudio = AppGlobals.spUtils.sharedPreferences.getBoolean("SP_MIRROR_AUDIO", true)
            val preset = MirrorPreset.Default
            val title = activity.getString(R.string.mirroring_title)
            val content = activity.getString(R.string.string_click_to_open)
            val intents = arrayListOf(Intent(activity, MainActivity::class.java))
            // Unlike createMirrorParams, the second argument here is the negated audio preference,
            // not a caller flag.
            return CaptureParams(mirrorAudio, !mirrorAudio, title, content, intents)
        }

        @JvmStatic
        fun createCallbackNode(callback: Function<*>, handler: (Any?) -> Any?): CallbackNode {
            // The callback is wrapped in a FunctionAdapter, with 0 as its first argument, before
            // being paired with handler.
            val adapter = FunctionAdapter(0, callback)
            return CallbackNode(adapter, handler)
        }

        // Decodes %XX escapes into the shared buffer; returns the input itself when nothing was escaped.
        @JvmStatic
        fun percentDecode(s: String, buffer: ByteArray): String {
            // An escape needs two characters after '%', so only indices before length - 2 can
            // start one, and the last two characters are copied as they are. Other characters are
            // written as their UTF-8 bytes, at most 3 per character. Example: "a%20b" decodes to
            // "a b".
            val length = s.length
            val max = maxOf(0, length - 2)
            var index = 0
            var written = 0
            var decoded = false
            while (true) {
                // Until an escape is decoded, the input can be returned unchanged without building
                // a new string.
                if (index >= max) {
                    // Once index reaches max, the remaining characters are still copied through
                    // the bottom of the loop, and decoding ends when index reaches length.
                    if (!decoded) {
                        return s
                    }
                    if (index >= length) {
                        return buffer.decodeToString(0, written)
                    }
                } else if (s[index] == '%') {
                    val end = index + 3
                    try {
                        // The two characters after '%' are parsed as base 16. If parsing fails,
                        // the empty catch falls through and '%' is copied like any other
                        // character.
                        val hex = s.substring(index + 1, end)
                        buffer[written] = hex.toInt(16).toByte()
                        written++
                        index = end
                        decoded = true
                        continue
                    } catch (e: NumberFormatException) {
                    }
                }
                // codePointAt and charCount keep a surrogate pair together, so a character outside
                // the Basic Multilingual Plane becomes a single four-byte UTF-8 sequence.
                val charEnd = index + Character.charCount(s.codePointAt(index))
                val bytes = s.substring(index, charEnd).encodeToByteArray()
                bytes.copyInto(buffer, written)
                written += bytes.size
                index = charEnd
            }
        }

        // Least-squares polynomial fit (degree at most 2) via Gram-Schmidt QR decomposition.
        @JvmStatic
        fun fitPolynomial(x: FloatArray, y: FloatArray, sampleCount: Int, coefficients: FloatArray) {
            // Zero samples are rejected through Checks.throwIllegalArgument. The degree is 2,
            // lowered to sampleCount - 1 when there are fewer than three samples, so one sample
            // fits a constant and two samples fit a line.
            if (sampleCount == 0) {
                Checks.throwIllegalArgument("At least one point must be provided")
            }
            var degree = 2
            if (2 >= sampleCount) {
                degree = sampleCount - 1
            }
            val termCount = degree + 1
            // powers[i][h] holds x[h] raised to the i-th power, so each row is one column of the
            // design matrix.
            val powers = Array(termCount) { FloatArray(sampleCount) }
            for (h in 0 until sampleCount) {
                powers[0][h] = 1.0f
                for (i in 1 until termCount) {
                    powers[i][h] = powers[i - 1][h] * x[h]
                }
            }
            val q = Array(termCount) { FloatArray(sampleCount) }
            val r = Array(termCount) { FloatArray(termCount) }
            // Each column is orthogonalized against the earlier q rows, with each dot product
            // taken against the partly updated qj, and is then normalized. A norm below 1e-6 is
            // raised to 1e-6 so that repeated x values do not cause a division by zero.
            for (j in 0 until termCount) {
                val qj = q[j]
                val column = powers[j]
                column.copyInto(qj, 0, 0, sampleCount)
                for (i in 0 until j) {
                    val qi = q[i]
                    val dot = dotProduct(qj, qi)
                    for (h in 0 until sampleCount) {
                        qj[h] -= qi[h] * dot
                    }
                }
                var norm = sqrt(dotProduct(qj, qj))
                if (norm < 1e-06f) {
                    norm = 1e-06f
                }
                val inverse = 1.0f / norm
                for (h in 0 until sampleCount) {
                    qj[h] *= inverse
                }
                val rj = r[j]
                for (i in 0 until termCount) {
                    // r[j][i] is qj·powers[i] for i >= j and 0 below that, which gives the
                    // upper-triangular factor used in back-substitution.
                    rj[i] = if (i < j) 0.0f else dotProduct(qj, powers[i])
                }
            }
            // Back-substitution runs from the highest degree down, reusing the coefficients
            // already solved for higher terms. coefficients needs at least degree + 1 slots, and
            // slots beyond that are untouched. Example: x = [0, 1] and y = [1, 3] give
            // coefficients 1 and 2, the line y = 1 + 2x.
            for (i in degree downTo 0) {
                var value = dotProduct(q[i], y)
                val ri = r[i]
                val next = i + 1
                if (next <= degree) {
                    var k = degree
                    while (true) {
                        value -= ri[k] * coefficients[k]
                        if (k == next) {
                            break
                        }
                        k--
                    }
                }
                coefficients[i] = value / ri[i]
            }
        }

        @JvmStatic
        fun createWebMirrorParams(activity: FragmentActivity): WebMirrorParams {
            // Only the audio argument depends on stored state. Every other argument is a fixed
            // value, a resource, or the MainActivity intent.
            val mirrorAudio = AppGlobals.spUtils.sharedPreferences.getBoolean("SP_MIRROR_AUDIO", true)
            val title = activity.getString(R.string.mirroring_title)
            val content = activity.getString(R.string.string_click_to_open)
            val intents = arrayListOf(Intent(activity, MainActivity::class.java))
            return WebMirrorParams(
                true, 1920, 1080, 60, mirrorAudio,
                R.drawable.icon_notification_remote, title, content, intents
            )
        }

        @JvmStatic
        fun removeMatching(list: MutableList<Any?>, predicate: ItemPredicate, start: Int, end: Int) {
            // Items after index end are removed only when predicate accepts them. Then every item
            // from start up to end - 1 is removed, and the item at end itself is kept. Both loops
            // run backward, so a removal never shifts an index still to be visited.
            for (i in list.size - 1 downTo end + 1) {
                if (predicate.apply(list[i])) {
                    list.removeAt(i)
                }
            }
            // Example: with size 6, start 1 and end 3, the first loop tests indices 5 and 4, and
            // this loop removes indices 2 and 1.
            for (i in end - 1 downTo start) {
                list.removeAt(i)
            }
        }

        @JvmStatic
        fun searchFocusHierarchy(
            direction: Int,
            onFound: (FocusTargetNode) -> Boolean,
            node: FocusTargetNode,
            focusedRect: ColorPoint,
        ): Boolean {
            // The tree walk matches visitFocusChildren. The difference is that every attached
            // FocusTargetNode found here is collected as it is, without the layout-node check and
            // without descending into it.
            val candidates = NodeVector<FocusTargetNode>(arrayOfNulls<FocusTargetNode>(16))
            if (!node.node.isAttached) {
                Checks.throwIllegalState("visitChildren called on an unattached node")
            }
            val branches = NodeVector<Modifier.Node>(arrayOfNulls<Modifier.Node>(16))
            val self = node.node
            val child = self.child
            if (child == null) {
                FocusSearchHelper.addChildren(branches, self)
            } else {
                branches.add(child)
            }

            while (true) {
                var size = branches.size
                if (size == 0) {
                    break
                }
                size--
                val popped = branches.removeAt(size)
                if ((popped.aggregateChildKindSet and 0x400) == 0) {
                    FocusSearchHelper.addChildren(branches, popped)
                    continue
                }

                var current: Modifier.Node? = popped
                while (current != null) {
                    if ((current.kindSet and 0x400) != 0) {
                        var stack: NodeVector<Modifier.Node>? = null
                        var item: Modifier.Node? = current
                        while (item != null) {
                            if (item is FocusTargetNode) {
                                if (item.isAttached) {
                                    candidates.add(item)
                                }
                            } else if ((item.kindSet and 0x400) != 0 && item is DelegatingNodeLike) {
                                var delegate = item.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        if (++count == 1) {
                                            item = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = NodeVector(arrayOfNulls<Modifier.Node>(16))
                                            }
                                            if (item != null) {
                                                stack.add(item)
                                                item = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            item = FocusSearchHelper.popLast(stack)
                        }
                        break
                    }
                    current = current.child
                }
            }

            // Candidates are tried best first. One whose o000o00().OooO00o_5 is true goes to
            // onFound; otherwise the search continues inside it through searchFocusInDirection.
            while (candidates.size != 0) {
                val next = findNextFocusTarget(candidates, focusedRect, direction) ?: break
                if (next.o000o00().OooO00o_5) {
                    return onFound(next)
                }
                if (searchFocusInDirection(direction, onFound, next, focusedRect)) {
                    return true
                }
                // A candidate that fails is removed, so the next-best one is tried. The loop ends
                // when the candidates run out or when findNextFocusTarget finds none that
                // qualifies.
                candidates.remove(next)
            }
            return false
        }

        @JvmStatic
        fun setTextAlpha(paint: TextPaint, alpha: Float) {
            // NaN leaves the paint untouched. Other values are clamped to 0..1 and scaled to
            // 0..255 with rounding, so 0.5 becomes 128 and 2.0 becomes 255.
            if (!alpha.isNaN()) {
                var value = alpha
                if (value < 0.0f) {
                    value = 0.0f
                }
                paint.alpha = Math.round((if (value > 1.0f) 1.0f else value) * 255)
            }
        }

        @JvmStatic
        fun setOutlinePath(outline: Outline, path: DrawPath) {
            // Only AndroidDrawPath provides an android.graphics.Path here; any other DrawPath
            // throws.
            if (path !is AndroidDrawPath) {
                throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
            }
            outline.setPath(path.path)
        }

        @JvmStatic
        fun toArray(collection: Collection<*>): Array<Any?> {
            val source: Collection<*>
            if (collection is Collection<*>) {
                source = collection
            } else {
                val iterator = collection.iterator()
                val list = ArrayList<Any?>()
                while (iterator.hasNext()) {
                    list.add(iterator.next())
                }
                source = list
            }
            // The elements come out in the collection's iteration order.
            return source.toTypedArray()
        }

        @JvmStatic
        fun listToString(list: List<*>): String {
            // Elements are joined with ", " inside brackets. A list holding 1 and null gives "[1,
            // null]", and an empty list gives "[]".
            val iterator = list.iterator()
            val builder = StringBuilder("[")
            var first = true
            while (iterator.hasNext()) {
                if (!first) {
                    builder.append(", ")
                }
                builder.append(iterator.next())
                first = false
            }
            return builder.append(']').toString()
        }

        // Splits the input into scheme, authority, path, query and fragment, then percent-decodes each part.
        @JvmStatic
        fun parsePath(input: String): ParsedPath {
            val separator = SystemPaths.separator
            // Platform separators are turned into '/' first, so the scan below only has to
            // recognise '/', ':', '?' and '#'.
            val normalized = if (separator != "/") input.replace(separator, "/") else input
            // Each start index is set one past its marker, and -1 means the marker was not seen.
            // Only the first '?' and the first '#' count, and a '?' after '#' is ignored.
            var schemeAllowed = true
            var fragmentStart = -1
            var pathStart = -1
            var queryStart = -1
            var authorityStart = -1
            var schemeEnd = -1
            var index = 0
            while (index < normalized.length) {
                val c = normalized[index]
                if (c != '#') {
                    if (c != '/') {
                        if (c != ':') {
                            if (c == '?' && queryStart == -1 && fragmentStart == -1) {
                                queryStart = index + 1
                            }
                        } else if (schemeAllowed && queryStart == -1 && fragmentStart == -1) {
                            val secondSlash = index + 2
                            if (secondSlash < input.length && input[index + 1] == '/' && input[secondSlash] == '/') {
                                authorityStart = index + 3
                                schemeAllowed = false
                                schemeEnd = index
                                index = secondSlash
                            } else if (normalized == input) {
                                pathStart = index + 1
                                schemeEnd = index
                                index = pathStart
                                authorityStart = index
                            }
                        }
                    } else if (pathStart == -1 && queryStart == -1 && fragmentStart == -1) {
                        // The first '/' outside the query and fragment starts the path. The path
                        // starts at 0 when no authority was seen, so a relative first segment
                        // stays in the path; otherwise it starts at this slash.
                        pathStart = if (authorityStart == -1) 0 else index
                        schemeAllowed = false
                    }
                } else if (fragmentStart == -1) {
                    fragmentStart = index + 1
                }
                index++
            }
            val limit = Int.MAX_VALUE
            // Each part ends where the next one begins: the query ends at '#', the path at '?' or
            // '#', and the authority at the path start.
            val fragmentEnd = minOf(if (fragmentStart == -1) Int.MAX_VALUE else fragmentStart - 1, normalized.length)
            val queryEnd = minOf(if (queryStart == -1) Int.MAX_VALUE else queryStart - 1, fragmentEnd)
            val noPath: String? = null
            val scheme: String?
            val authority: String?
            if (authorityStart != -1) {
                scheme = normalized.substring(0, schemeEnd)
                authority = normalized.substring(authorityStart, minOf(if (pathStart != -1) pathStart else limit, queryEnd))
            } else {
                authority = null
                scheme = null
            }
            val path = if (pathStart != -1) normalized.substring(pathStart, queryEnd) else null
            val query = if (queryStart != -1) normalized.substring(queryStart, fragmentEnd) else null
            val fragment = if (fragmentStart != -1) normalized.substring(fragmentStart, normalized.length) else null
            // One buffer, three bytes per character of the longest part, is reused by every
            // percentDecode call below.
            val buffer = ByteArray(
                maxOf(
                    0,
                    maxOf(
                        scheme?.length ?: 0,
                        maxOf(
                            authority?.length ?: 0,
                            maxOf(
                                path?.length ?: 0,
                                maxOf(query?.length ?: 0, fragment?.length ?: 0)
                            )
                        )
                    ) * 3
                )
            )
            val decodedScheme = if (scheme != null) percentDecode(scheme, buffer) else null
            val decodedAuthority = if (authority != null) percentDecode(authority, buffer) else null
            val decodedPath = if (path != null) percentDecode(path, buffer) else noPath
            if (query != null) {
                percentDecode(query, buffer)
            }
            if (fragment != null) {
                percentDecode(fragment, buffer)
            }
            // The result carries the normalized input together with the decoded scheme, authority
            // and path.
            return ParsedPath(normalized, separator, decodedScheme, decodedAuthority, decodedPath)
        }

        @JvmStatic
        fun capitalizationName(value: Int): String {
            // Maps -1 to 3 to fixed names; any other value gives "Invalid".
            if (value == -1) {
                return "Unspecified"
            }
            if (value == 0) {
                return "None"
            }
            if (value == 1) {
                return "Characters"
            }
            if (value == 2) {
                return "Words"
            }
            if (value == 3) {
                return "Sentences"
            }
            return "Invalid"
        }

        @JvmStatic
        fun searchFocus(
            direction: Int,
            onFound: (FocusTargetNode) -> Boolean,
            node: FocusTargetNode,
            focusedRect: ColorPoint?,
        ): Boolean? {
            // Dispatches on the ordinal of node.o000o00O(). Ordinals 0 and 2 search the node's
            // children, 1 goes through the child returned by OooO0oo_2.OooO0o0, and 3 handles the
            // node itself. Any other ordinal throws.
            val ordinal = node.o000o00O().ordinal
            if (ordinal != 0) {
                if (ordinal == 1) {
                    // Ordinal 1 requires OooO0oo_2.OooO0o0 to return a child; otherwise it throws.
                    val activeChild = OooO0oo_2.OooO0o0(node)
                        ?: throw IllegalStateException("ActiveParent must have a focusedChild")
                    val childOrdinal = activeChild.o000o00O().ordinal
                    if (childOrdinal != 0) {
                        if (childOrdinal == 1) {
                            // When that child also has ordinal 1, the search first recurses into
                            // it. A true or null result is returned as it is, and only false lets
                            // the search continue from this node.
                            val result = searchFocus(direction, onFound, activeChild, focusedRect)
                            if (result != false) {
                                return result
                            }
                            // Without a rect from the caller, activeChild must be
                            // FocusStateKind.ActiveParent and OooO0oo_2.OooO0O0(activeChild) must
                            // exist. The bounds of that node then become the starting rect.
                            var rect = focusedRect
                            if (rect == null) {
                                if (activeChild.o000o00O() != FocusStateKind.ActiveParent) {
                                    throw IllegalStateException("Searching for active node in inactive hierarchy")
                                }
                                val focused = OooO0oo_2.OooO0O0(activeChild)
                                    ?: throw IllegalStateException("ActiveParent must have a focusedChild")
                                rect = OooO0oo_2.OooO0OO(focused)
                            }
                            return searchFocusInDirection(direction, onFound, node, rect)
                        }
                        // A child with ordinal 3 throws. Ordinals 0 and 2 fall through to a search
                        // from this node, starting at focusedRect or at the child's bounds.
                        if (childOrdinal != 2) {
                            if (childOrdinal != 3) {
                                throw NoWhenBranchMatchedException()
                            }
                            throw IllegalStateException("ActiveParent must have a focusedChild")
                        }
                    }
                    return searchFocusInDirection(direction, onFound, node, focusedRect ?: OooO0oo_2.OooO0OO(activeChild))
                }
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw NoWhenBranchMatchedException()
                    }
                    // For ordinal 3, a node whose o000o00().OooO00o_5 is true is offered to
                    // onFound itself. Otherwise its children are searched, by position from
                    // focusedRect when one is given.
                    if (node.o000o00().OooO00o_5) {
                        return onFound(node)
                    }
                    if (focusedRect == null) {
                        return searchFocusInNode(node, direction, onFound)
                    }
                    return searchFocusHierarchy(direction, onFound, node, focusedRect)
                }
            }
            return searchFocusInNode(node, direction, onFound)
        }

        // Keeps apps without an id and the first app for each non-blank id.
        @JvmStatic
        fun distinctAppsById(apps: List<AppItem>): ArrayList<AppItem> {
            val seenIds = HashSet<String?>()
            val result = ArrayList<AppItem>()
            for (item in apps) {
                val id = item.id
                // seenIds.add returns false for a repeated id, which is what skips that item.
                // Example: ids "a", null, "a" and " " keep the first "a", the null one and the
                // blank one.
                if (id != null && !id.isBlank() && !seenIds.add(item.id)) {
                    continue
                }
                result.add(item)
            }
            return result
        }

        @JvmStatic
        fun finishWrite(output: o000oOoO_2, bytes: ByteArray): OoooOO0_2 {
            // Throws unless output.OooO0OO() returns 0; only then are the bytes wrapped in
            // OoooOO0_2.
            if (output.OooO0OO() != 0) {
                throw IllegalStateException("Did not write as much data as expected.")
            }
            return OoooOO0_2(bytes)
        }
    }

    /**
     * Every branch reads zzfy.OooO00o_5 before fetching its value. Kinds 18 and 24 cast a nested
     * Oooo00o field to zzahf or zzaho. Kinds 19 to 23 call a method on zzags.Oooo0.get(), with 21
     * and 23 converted to Int. All other kinds read zzaif.Oooo0.get().OooO0o().
     */
    override fun resolveValue(): Any? = when (kind) {
        18 -> {
            zzfy.OooO00o_5
            (zzahe.Oooo0.Oooo00o.Oooo00o as zzahf).OooO00o()
        }

        19 -> {
            zzfy.OooO00o_5
            zzags.Oooo0.get().OooOoOO()
        }

        20 -> {
            zzfy.OooO00o_5
            zzags.Oooo0.get().OoooOoO()
        }

        21 -> {
            zzfy.OooO00o_5
            zzags.Oooo0.get().o00ooo().toInt()
        }

        22 -> {
            zzfy.OooO00o_5
            zzags.Oooo0.get().OoooO()
        }

        23 -> {
            zzfy.OooO00o_5
            zzags.Oooo0.get().o00Ooo().toInt()
        }

        24 -> {
            zzfy.OooO00o_5
            (zzahn.Oooo0.Oooo00o.Oooo00o as zzaho).OooO0o0()
        }

        else -> {
            zzfy.OooO00o_5
            zzaif.Oooo0.get().OooO0o()
        }
    }

    override fun then(o: Bundle?): Task<Bundle?> {
        val bundle: BaseBundle? = o
        // Rpc.OooO0oo is read first on every call.
        Rpc.OooO0oo
        // A bundle that contains the key "google.messenger" is replaced by a completed task with a
        // null result. Any other bundle, or null, is returned unchanged in a completed task.
        if (bundle != null && bundle.containsKey("google.messenger")) {
            return Tasks.forResult<Bundle?>(null)
        }
        return Tasks.forResult<Bundle?>(o)
    }
}
