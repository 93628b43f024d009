package mirror

import android.content.Context
import handlers.ScreenHandlers
import screens.ScreenCallbacks
import screens.ScreenKind
import app.mirror3.MirrorViewModel

/**
 * Registers the mirror screen's handlers, then shows every message from
 * [MirrorViewModel.pinEventsFlow] as a toast, or [fallbackText] when a message is empty.
 */
internal suspend fun MirrorViewModel.mirrorSceneEffect(
    context: Context,
    fallbackText: String,
) {
    val screen = ScreenKind.MIRROR
    ScreenCallbacks.callbacks[screen] = { stopMirroring() }
    ScreenHandlers.register(screen) { onScreenResumed() }
    // Collection suspends until the coroutine ends, so the handlers registered above are in place
    // before any message is shown.
    pinEventsFlow
        .collect(MirrorSceneCollector(context, fallbackText))
}
