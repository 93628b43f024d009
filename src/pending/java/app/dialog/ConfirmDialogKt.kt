/*
 * Emits the confirm dialog through a restart group written by hand: it skips when onDismissRequest
 * is the same instance and nothing else is flagged, and otherwise shows AlertDialog2 with a
 * remembered dialog-level dismiss and content built from onDismissRequest.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.dialog

import com.dalvevan.lg.remote.receiver.fire.FireCallback
import contentlambdas.ContentLambda
import dialogwindow.AlertDialog2

fun showConfirmDialog(onDismissRequest: (Boolean) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1672720385)
    // 4 marks the callback as changed and 2 as the same: the same instance with changed 0 gives
    // dirty 2, so (dirty and 3) is 2 and composition may skip.
    val dirty = (if (restartComposer.changedInstance(onDismissRequest)) 4 else 2) or changed
    if (restartComposer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        var onDialogDismiss: Any? = restartComposer.rememberedValue()
        // Empty appears only when nothing has been remembered yet, so FireCallback(10) is created
        // once and reused on later recompositions.
        if (onDialogDismiss === androidx.compose.runtime.Composer.Empty) {
            onDialogDismiss = FireCallback(10)
            restartComposer.updateRememberedValue(onDialogDismiss)
        }
        AlertDialog2.show(onDialogDismiss as () -> Unit, o000Oo0.OooOooO_2(false, false, false), androidx.compose.runtime.internal.rememberComposableLambda(-1379932522, true, ContentLambda(4, onDismissRequest)), restartComposer, 438)
    } else {
        restartComposer.skipToGroupEnd()
    }
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.OooO0Oo = ConfirmDialogLambda(changed, onDismissRequest)
    }
}
