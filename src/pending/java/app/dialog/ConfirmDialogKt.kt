package app.dialog

import com.dalvevan.lg.remote.receiver.fire.FireCallback
import contentlambdas.ContentLambda
import dialogwindow.AlertDialog2
import lambdas.ComposableLambdaFactory

fun showConfirmDialog(onDismissRequest: (Boolean) -> Unit, composer: androidx.compose.runtime.OooO00o_2, changed: Int) {
    val restartComposer = composer.OooO0oo(-1672720385)
    val dirty = (if (restartComposer.OooOoO0(onDismissRequest)) 4 else 2) or changed
    // Test order is inverted from showRejectedDialog: true composes the dialog, false calls
    // OooOooo.
    if (restartComposer.OooOOo0(dirty and 1, (dirty and 3) != 2)) {
        // FireCallback(10) is created once and kept; the Boolean result reaches only
        // ContentLambda.
        var onDialogDismiss: Any? = restartComposer.OooOo0o()
        if (onDialogDismiss === androidx.compose.runtime.OooO00o_2.OooO00o_3.OooO00o) {
            onDialogDismiss = FireCallback(10)
            restartComposer.OooOOo(onDialogDismiss)
        }
        AlertDialog2.show(onDialogDismiss as () -> Unit, o000Oo0.OooOooO_2(false, false, false), ComposableLambdaFactory.create(-1379932522, ContentLambda(4, onDismissRequest), restartComposer), restartComposer, 438)
    } else {
        restartComposer.OooOooo()
    }
    val scope = restartComposer.o000oOoO()
    if (scope != null) {
        // Registered even when the body was skipped.
        scope.OooO0Oo = ConfirmDialogLambda(changed, onDismissRequest)
    }
}
