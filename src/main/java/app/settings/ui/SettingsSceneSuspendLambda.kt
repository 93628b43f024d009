package app.settings.ui

import androidx.compose.foundation.ScrollState as ComposeScrollState
import androidx.compose.foundation.gestures.scrollBy

// Coroutine body of the effect launched by the settings scene.
internal suspend fun settingsSceneEffect(scrollState: ComposeScrollState) {
    val currentIndex = scrollState.value
    // Passes the negated current index, which is the offset from here to zero.
    scrollState.scrollBy((0 - currentIndex).toFloat())
}
