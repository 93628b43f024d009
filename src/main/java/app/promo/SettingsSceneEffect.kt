package app.promo

import androidx.compose.foundation.ScrollState as SceneScrollState
import androidx.compose.foundation.gestures.scrollBy

// Scrolls the settings scene back to its start
suspend fun settingsSceneEffect(scrollState: SceneScrollState) {
    // Scrolls by minus the current offset, e.g. offset 240 scrolls by -240 to reach 0.
    scrollState.scrollBy(
        (0 - scrollState.value).toFloat()
    )
}
