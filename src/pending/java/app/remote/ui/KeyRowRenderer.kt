/*
 * Serves as one function object for several call sites: kind picks the behaviour, and primary and
 * secondary hold that kind's inputs. Kinds 0 to 2 are Compose row contents that work out the
 * scope's change bits, then emit NavigationPanel calls or skip the group. Kind 0 adds its two
 * volume panels only when the capabilities allow them. Any other kind is a pager snap rule: it
 * takes a velocity and two candidate bounds and returns the one to settle on, reading a PagerState
 * from primary and a LayoutDirection from secondary.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.adapter.PagerHelpers
import app.dispatch.PagerState
import app.dispatch.SnapThresholds
import app.fling.FlingThresholds
import app.input.RemoteCapabilities
import app.input.RemoteKey
import app.remote.panel.NavigationPanel
import app.remote.spec.RemoteController
import app.remote.state.RowScope
import app.cast.dispatch.Orientation
import app.unit.LayoutDirection
import kotlin.math.abs
import kotlin.math.min

class KeyRowRenderer(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Swaps the argument order so that primary holds caps and secondary holds remote, which is how
     * kinds 0 to 2 cast them back. The snap kind has to use the primary constructor instead.
     */
    constructor(remote: RemoteController, caps: RemoteCapabilities, kind: Int) : this(kind, caps, remote)

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> return invokeIconButtonContent(p1, p2 as Composer, p3 as Int)
            1 -> {
                val scope = p1 as RowScope
                val comp = p2 as Composer
                var p = p3 as Int
                if ((p and 6) == 0) {
                    p = p or (if (comp.changed(scope)) 4 else 2)
                }
                if (comp.shouldExecute((p and 0x13) != 0x12, p and 1)) {
                    val remote = secondary as RemoteController
                    val caps = primary as RemoteCapabilities
                    val content = composableLambda(comp, 2004899562, true, RemoteSearchButtonsLambda(remote, caps, 5))
                    // Keeps only the scope's bits 1 to 3 and sets 0x30, so p = 0x14 gives 0x34.
                    // Both panels share this value.
                    val changed = (p and 0xE) or 0x30
                    NavigationPanel(scope, content, comp, changed)
                    NavigationPanel(
                        scope,
                        composableLambda(comp, 787838739, true, RemoteMuteSearchKeys(remote, caps, 3, 0)),
                        comp,
                        changed
                    )
                } else {
                    comp.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val scope = p1 as RowScope
                val comp = p2 as Composer
                var p = p3 as Int
                if ((p and 6) == 0) {
                    p = p or (if (comp.changed(scope)) 4 else 2)
                }
                if (comp.shouldExecute((p and 0x13) != 0x12, p and 1)) {
                    val remote = secondary as RemoteController
                    val caps = primary as RemoteCapabilities
                    val content = composableLambda(comp, 997862229, true, UniversalMediaKeysLambda(remote, caps, 9))
                    val changed = (p and 0xE) or 0x30
                    NavigationPanel(scope, content, comp, changed)
                    NavigationPanel(
                        scope,
                        composableLambda(comp, -1284788930, true, RemoteButtonLambda2(remote, caps, 7)),
                        comp,
                        changed
                    )
                    NavigationPanel(
                        scope,
                        composableLambda(comp, 1973167965, true, ToolbarButtonsLambda(remote, caps, 10)),
                        comp,
                        changed
                    )
                } else {
                    comp.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Picks the bound a pager fling snaps to.
                val velocity = p1 as Float
                var lowerBound = p2 as Float
                val upperBound = p3 as Float
                val state = primary as PagerState
                var forward = PagerHelpers.isScrollingForward(state, velocity)
                val orientation = state.layoutInfo.orientation
                var direction = 0
                // Vertical pagers ignore layout direction. Horizontal ones flip forward for any
                // direction other than Ltr.
                if (orientation != Orientation.Vertical) {
                    if ((secondary as LayoutDirection) != LayoutDirection.Ltr) {
                        forward = !forward
                    }
                }
                val pageSizeWithSpacing = state.layoutInfo.pageSizeWithSpacing
                // A page size with spacing of zero yields an offset of 0 instead of dividing by
                // zero.
                val offset = if (pageSizeWithSpacing == 0) {
                    0f
                } else {
                    PagerHelpers.currentOffset(state) / pageSizeWithSpacing
                }
                // fraction is the signed part after the decimal point, because toInt truncates
                // toward zero: 2.7 gives 0.7, and -1.3 gives about -0.3.
                val fraction = offset - offset.toInt()
                val density = state.density
                // A speed at or above the minimum fling velocity in pixels sets direction 1 for a
                // positive velocity and 2 otherwise. A NaN velocity fails the < test and also
                // lands on 2.
                if (!(abs(velocity) < density.toPx(FlingThresholds.minVelocity))) {
                    direction = if (velocity > 0f) 1 else 2
                }
                if (direction == 0) {
                    // Without a fling, a fraction past half a page follows the scroll direction.
                    // Otherwise, an offset of at least the positional threshold goes against it;
                    // that threshold is capped at half a page and measured in pages. With a 56 px
                    // threshold and 1000 px pages the cap is 0.056, so an offset of 0.2 picks
                    // !forward.
                    val snapToUpper = if (abs(fraction) > 0.5f) {
                        forward
                    } else if (abs(offset) >= abs(
                            min(state.density.toPx(SnapThresholds.positionalThreshold), state.pageSize / 2f) / state.pageSize
                        )
                    ) {
                        !forward
                    } else {
                        // Otherwise the bound nearer zero wins, with ties going to upper. For
                        // example, lower -30 and upper 70 keep -30.
                        !(abs(lowerBound) < abs(upperBound))
                    }
                    if (snapToUpper) {
                        lowerBound = upperBound
                    }
                } else if (direction != 1) {
                    if (direction != 2) {
                        lowerBound = 0f
                    }
                } else {
                    lowerBound = upperBound
                }
                return lowerBound
            }
        }
    }

    /**
     * Emits the volume-down and volume-up panels, each only when caps has dpad and supports that
     * key.
     */
    private fun invokeIconButtonContent(p1: Any?, p2: Composer, changed: Int): Unit {
        var p = changed
        val scope = p1 as RowScope
        if ((p and 6) == 0) {
            p = p or (if (p2.changed(scope)) 4 else 2)
        }
        if (p2.shouldExecute((p and 0x13) != 0x12, p and 1)) {
            val comp = p2
            val caps = primary as RemoteCapabilities
            val remote = secondary as RemoteController
            if (caps.dpad && caps.supports(RemoteKey.VOLUME_DOWN)) {
                comp.startReplaceableGroup(-2123037079)
                NavigationPanel(
                    scope,
                    composableLambda(comp, -1569166486, true, VolumeDownContent(remote, 0)),
                    comp,
                    0x30 or (p and 0xE)
                )
                comp.endReplaceableGroup()
            } else {
                // The empty branch opens and closes its own group under a different key, so the
                // group sequence stays aligned with the shown branch when the capability changes.
                comp.startReplaceableGroup(-2122825659)
                comp.endReplaceableGroup()
            }
            if (caps.dpad && caps.supports(RemoteKey.VOLUME_UP)) {
                comp.startReplaceableGroup(-2122747539)
                NavigationPanel(
                    scope,
                    composableLambda(comp, -289150239, true, TabSelectionHandler(remote, 1)),
                    comp,
                    0x30 or (p and 0xE)
                )
                comp.endReplaceableGroup()
            } else {
                comp.startReplaceableGroup(-2122539963)
                comp.endReplaceableGroup()
            }
        } else {
            p2.skipToGroupEnd()
        }
        return Unit
    }
}
