package app.promo

import drawing.SceneScrollState
import runtime.SnapshotIntState
import scrolling.ScrollActions

// Scrolls the settings scene back to its start
suspend fun settingsSceneEffect(scrollState: SceneScrollState) {
    // Scrolls by minus the current offset, e.g. offset 240 scrolls by -240 to reach 0; offsetState
    // must be a SnapshotIntState.
    ScrollActions.scrollBy(
        scrollState,
        0 - (scrollState.offsetState as SnapshotIntState).intValue
    )
}
