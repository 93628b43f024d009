package app.settings.ui

import app.remote.ui.ComposeScrollState
import app.scroll.ScrollHelpers
import app.snapshot.FlagSink

// Coroutine body of the effect launched by the settings scene.
internal suspend fun settingsSceneEffect(scrollState: ComposeScrollState) {
    val currentIndex = (scrollState.indexState as FlagSink).value()
    // Passes the negated current index, which is the offset from here to zero.
    ScrollHelpers.sample(scrollState, 0 - currentIndex)
}
