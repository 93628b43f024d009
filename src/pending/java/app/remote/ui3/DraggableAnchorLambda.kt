/*
 * Serves several bodies from one Function3 chosen by kind. Kinds 0 and 2 place four boxed key
 * groups in a column, kind 1 draws one item picked by an index, and every other kind picks the
 * offset a pager settles at after a fling. Kinds 0 to 2 read primary and secondary as a
 * RemoteKeyHandler and RemoteCapabilities; other kinds read them as a PagerState and a
 * LayoutDirection. Arguments of the wrong type for the chosen kind fail the casts with
 * ClassCastException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui3

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.ColumnScope
import app.gestures.Orientation
import app.input.RemoteCapabilities
import app.layout.PagerState
import app.layout.PagerThresholds
import app.remote.control.RemoteKeyHandler
import app.remote.controls.RemoteControlLayouts
import app.snapping.FlingThresholds
import app.ui.support.MeasurementSource
import app.unit.LayoutDirection

/**
 * primary and secondary stay untyped here and are cast only inside the branch that kind selects in
 * invoke.
 */
class DraggableAnchorLambda(val kind: Int, val primary: Any?, val secondary: Any?) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Builds kind 2. Its parameters come as callbacks then rowState, but rowState goes to primary
     * and callbacks to secondary, which matches the casts in the kind 2 branch.
     */
    constructor(callbacks: RemoteCapabilities, rowState: RemoteKeyHandler) : this(2, rowState, callbacks)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // The composer is asked whether scope changed only when the caller left these bits
                // of changed unset; the answer is recorded as 4 or 2 for the shouldExecute test
                // below.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    val rowState = primary as RemoteKeyHandler
                    val callbacks = secondary as RemoteCapabilities
                    val keyContent = androidx.compose.runtime.internal.rememberComposableLambda(-927607678, true, RemoteKeyContent(rowState, callbacks, 2))
                    // All four boxes get these same flags, which keep the scope bits taken from
                    // changed.
                    val flags = (changed and 14) or 48
                    RemoteControlLayouts.BoxWithContent(scope, keyContent, composer, flags)
                    RemoteControlLayouts.BoxWithContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1800244757, true, RemoteKeyButtons(rowState, callbacks, 2, 0)), composer, flags)
                    RemoteControlLayouts.BoxWithContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(1445350538, true, KeyedRowContent(rowState, callbacks, 3)), composer, flags)
                    RemoteControlLayouts.BoxWithContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(395978537, true, RemoteScreenLambda2(rowState, callbacks, 1)), composer, flags)
                } else composer.skipToGroupEnd()
                return Unit
            }
            1 -> {
                val paddingSpec = p1 as Int
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(paddingSpec)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    val rowState = primary as RemoteKeyHandler
                    val callbacks = secondary as RemoteCapabilities
                    // Index 0 draws the first page and 1 the navigation icon. Any other index
                    // opens and closes an empty replace group, so every index still leaves a group
                    // of its own.
                    if (paddingSpec != 0) {
                        if (paddingSpec != 1) {
                            composer.startReplaceGroup(1502926136); composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(1988142543)
                            renderNavigationIcon(rowState, callbacks, composer, 0)
                            composer.endReplaceGroup()
                        }
                    } else {
                        composer.startReplaceGroup(1988140655)
                        renderFirstPage(rowState, callbacks, composer, 0)
                        composer.endReplaceGroup()
                    }
                } else composer.skipToGroupEnd()
                return Unit
            }
            2 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    val callbacks = secondary as RemoteCapabilities
                    val rowState = primary as RemoteKeyHandler
                    val keyContent = androidx.compose.runtime.internal.rememberComposableLambda(803725063, true, RemoteScreenLambda2(callbacks, rowState))
                    val flags = (changed and 14) or 48
                    RemoteControlLayouts.BoxWithContent(scope, keyContent, composer, flags)
                    RemoteControlLayouts.BoxWithContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1959080514, true, KeyButtonLambda(rowState, callbacks, 6)), composer, flags)
                    RemoteControlLayouts.BoxWithContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(1975427071, true, RemoteButtonBarContent(rowState, callbacks, 7)), composer, flags)
                    RemoteControlLayouts.BoxWithContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(1614967360, true, NavButtonsLambda(rowState, callbacks, 0, 0)), composer, flags)
                } else composer.skipToGroupEnd()
                return Unit
            }
            else -> {
                // Picks the bound to snap to from the fling velocity and the current page offset.
                val velocity = p1 as Float
                var result = p2 as Float
                val upperBound = p3 as Float
                val pagerState = primary as PagerState
                // forward starts from the velocity and is flipped for non-vertical pagers when the
                // layout direction isn't Ltr.
                var forward = MeasurementSource.isForward(pagerState, velocity)
                var direction = 0
                if (pagerState.layoutInfo.orientation != Orientation.Vertical) {
                    if ((secondary as LayoutDirection) != LayoutDirection.Ltr) {
                        forward = !forward
                    }
                }
                val pageSize = pagerState.layoutInfo.pageSize
                // A zero page size gives offset 0 instead of dividing by zero. fraction is what
                // remains after whole pages: 1.7 gives 0.7 and -1.7 gives -0.7, hence the abs
                // calls below.
                val pageOffset = if (pageSize == 0) 0.0f else MeasurementSource.getSelectionOffsetPx(pagerState) / pageSize
                val fraction = pageOffset - pageOffset.toInt()
                val density = pagerState.density
                // A velocity whose size reaches the minimum fling velocity sets direction to 1
                // when positive and to 2 otherwise. Slower flings leave direction at 0, and the
                // position decides.
                if (!(Math.abs(velocity) < density.toPx(FlingThresholds.MinVelocity))) {
                    direction = if (velocity > 0.0f) 1 else 2
                }
                // Past half a page, the result is upperBound only when forward. Otherwise, once
                // the offset reaches the smaller of the positional threshold and half a page with
                // spacing, in pages, it is upperBound only when not forward. Below that,
                // upperBound wins when the incoming value is at least as large in size. Example:
                // fraction 0.7 with forward true returns upperBound.
                if (direction == 0) {
                    if (if (Math.abs(fraction) > 0.5f) forward
                        else if (Math.abs(pageOffset) >= Math.abs(Math.min(pagerState.density.toPx(PagerThresholds.PositionalThreshold), pagerState.pageSizeWithSpacing / 2.0f) / pagerState.pageSizeWithSpacing)) !forward
                        else !(Math.abs(result) < Math.abs(upperBound))) {
                        result = upperBound
                    }
                } else if (direction != 1) {
                    if (direction != 2) {
                        result = 0.0f
                    }
                } else {
                    result = upperBound
                }
                return result
            }
        }
    }
}
