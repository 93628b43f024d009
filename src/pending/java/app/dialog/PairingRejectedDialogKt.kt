@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.dialog

import app.cast.dispatch.ProviderFactory
import app.cast.ui.ComposeLambdaDispatcher
import dialogwindow.AlertDialog2

fun showRejectedDialog(onDismissRequest: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(351628462)
    // Bit 4 when onDismissRequest changed, else 2. Example: unchanged with changed=0 gives
    // dirty=2, (2 and 3)==2, so the body may be skipped.
    val dirty = (if (restartComposer.changedInstance(onDismissRequest)) 4 else 2) or changed
    if (!(restartComposer.shouldExecute((dirty and 3) != 2, dirty and 1))) {
        restartComposer.skipToGroupEnd()
    } else {
        // Dialog-level dismiss is ProviderFactory(6), created once and kept; onDismissRequest
        // reaches only the content lambda.
        var onDialogDismiss: Any? = restartComposer.rememberedValue()
        if (onDialogDismiss === androidx.compose.runtime.Composer.Empty) {
            onDialogDismiss = ProviderFactory(6)
            restartComposer.updateRememberedValue(onDialogDismiss)
        }
        AlertDialog2.show(onDialogDismiss as () -> Unit, o000Oo0.OooOooO_2(false, false, false), androidx.compose.runtime.internal.rememberComposableLambda(514684421, true, ComposeLambdaDispatcher(2, onDismissRequest)), restartComposer, 438)
    }
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.OooO0Oo = PairingRejectedLambda(changed, onDismissRequest)
    }
}
