/*
 * Wires the mirror view model into promo handling and then relays its events as toasts. It
 * registers a MIRROR state callback that returns the view model. It starts a MIRROR timer whose
 * action passes a launchAttempt increment to showInterstitial.
 */
package app.mirror2

import android.content.Context
import app.solvaro.TimerRegistry
import app.mirror3.MirrorViewModel
import ads.init.PlayerType
import ads.init.PromoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun collectMirrorState(viewModel: MirrorViewModel, context: Context, message: String) {
    PromoManager.stateCallbacks[PlayerType.MIRROR] = { viewModel }
    TimerRegistry.startTimer(PlayerType.MIRROR) {
        viewModel.showInterstitial { viewModel.launchAttempt++ }
    }
    // Each value is shown as a toast on the main thread, with message as the fallback when the
    // value is empty. collect suspends until the flow ends or the coroutine is cancelled.
    viewModel.eventHolder.flow.collect { value ->
        withContext(Dispatchers.Main) { showMirrorToast(context, value, message) }
    }
}
