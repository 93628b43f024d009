/*
 * Modifier node that holds a text context menu toolbar's callbacks and its bounds action, and
 * registers itself on toolbarManager between attach and detach. State queries run menuAction on
 * the given MatrixState and cache the resulting ColorPoint. When cacheEnabled is false, the last
 * cached point is returned instead.
 */
package app.compose.textmenu

import androidx.compose.runtime.OooOO0o_2
import app.banner.render.BannerSource
import app.remote.lambda.HideCallback
import app.remote.lambda.ShowCallback
import app.service.TextContextMenuData
import bounds.BoundsFunction
import com.google.android.gms.internal.measurement.o00O0o0o_2
import concurrency.TaskHandle
import geometry.ColorPoint
import lambdas.SharedLambda
import layout.MatrixState
import node.ModifierNodeBase
import node.StatefulNode

class TextContextMenuToolbarHandlerNode(
    var toolbarManager: o00O0o0o_2,
    var onShowStart: ShowCallback?, // optional callback invoked before the toolbar request is resolved
    var onHide: HideCallback?,      // optional callback invoked afterwards, also when resolving fails
    var menuAction: BoundsFunction,
) : ModifierNodeBase(),
    StatefulNode,
    BannerSource {
    var toolbarConfig: TaskHandle? = null

    /**
     * Built once from SharedLambda(4, this); getNodeState casts its value to TextContextMenuData.
     */
    val lazyMenuState = OooOO0o_2.OooO0OO(SharedLambda(4, this))

    /**
     * Starts as EMPTY, so a query made before any recompute returns EMPTY.
     */
    var cachedMenuResult: ColorPoint = ColorPoint.EMPTY

    override fun getNodeState(): TextContextMenuData = lazyMenuState.value as TextContextMenuData

    override fun getModifierState(matrixState: MatrixState): ColorPoint {
        // Only recompute while attached; otherwise hand back the last result.
        if (!cacheEnabled) return cachedMenuResult

        cachedMenuResult = menuAction.invoke(matrixState) as ColorPoint
        return cachedMenuResult
    }

    /**
     * Goes through getModifierState, so computing a key can also refresh the cached point.
     */
    override fun getCacheKey(matrixState: MatrixState): Long = getModifierState(matrixState).packedValue()

    override fun attach() {
        toolbarManager.Oooo00o = this
    }

    override fun detach() {
        // Clears the registration set in attach, so the manager no longer points at a detached
        // node.
        toolbarManager.Oooo00o = null
    }
}
