/*
 * Handles a new position of the text field: it stores the coordinates in the field state and, when
 * enabled, updates toolbar and handle visibility, reports the focused rectangle, and passes the
 * current layout with its bounds to the input session.
 */
package app.callbacks

import input.EditorValue
import layout.LayoutCoordinates
import platform.WindowState
import selection.LayoutBounds
import selection.SelectionHandles
import selection.SelectionManager
import text.TextRange

/**
 * Runs when the text field is positioned: stores its coordinates, refreshes toolbar and handle
 * visibility and forwards the new layout to the active input session.
 */
class SelectionUpdateAction(val state: TextFieldState, val enabled: Boolean, val _selectAll: WindowState, val manager: SelectionManager, val density: EditorValue, val layoutResult: OffsetMapping) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val coordinates = p0 as LayoutCoordinates
        state.layoutCoordinates = coordinates
        val bounds = state.layoutResult()
        // Inner coordinates are set only when a layout result already exists.
        if (bounds != null) bounds.innerCoordinates = coordinates
        if (enabled) {
            // In selection mode the toolbar shows only when it was requested and the window is
            // focused; the handle flags are recomputed from the manager, and the cursor handle is
            // visible only for a collapsed selection.
            if (state.handleState() == HandleState.Selection) {
                val value = state.toolbarRequested.value as Boolean
                if (value && _selectAll.isFocused()) manager.showToolbar()
                else manager.hideToolbar()
                state.startHandleVisible.value = SelectionHandles.isHandleVisible(manager, true)
                state.endHandleVisible.value = SelectionHandles.isHandleVisible(manager, false)
                state.cursorHandleVisible.value = TextRange.isCollapsed(density.selection)
            } else if (state.handleState() == HandleState.Cursor) {
                // In cursor mode only the cursor handle flag is updated.
                state.cursorHandleVisible.value = SelectionHandles.isHandleVisible(manager, true)
            }
            TextFieldFocus.notifyFocusedRect(state, density, layoutResult)
            val proxy = state.layoutResult()
            val session = state.inputSession
            // The layout is forwarded only with a focused field, an open session, attached inner
            // coordinates and known decoration coordinates.
            if (proxy != null && session != null && state.hasFocus()) {
                val innerCoordinates = proxy.innerCoordinates
                if (innerCoordinates != null && innerCoordinates.isAttached()) {
                    val decorationCoordinates = proxy.decorationCoordinates
                    if (decorationCoordinates != null) {
                        val transform = CoordinatesTransform(innerCoordinates)
                        val visibleBounds = LayoutBounds.visibleBounds(innerCoordinates)
                        // Decoration bounds are measured in the inner coordinate space, so all
                        // three values share one frame.
                        val decorationBounds = innerCoordinates.localBoundingBoxOf(decorationCoordinates, false)
                        // only the session that is still current receives the layout
                        if (session.service.currentSession.get() == session) {
                            session.platformInput.updateTextLayoutResult(density, layoutResult, proxy.value, transform, visibleBounds, decorationBounds)
                        }
                    }
                }
            }
        }
    }
}
