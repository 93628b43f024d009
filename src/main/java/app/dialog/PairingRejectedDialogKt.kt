package app.dialog

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dalvevan.lg.remote.R

/**
 * The Samsung TV refused the pairing: a dialog that back and outside taps leave open; only its OK
 * button (onDismissRequest) closes it.
 */
@Composable
fun showRejectedDialog(onDismissRequest: () -> Unit) {
    // Dialog-level dismiss is ProviderFactory(6) (a merged class), created once and kept: it does
    // nothing, so onDismissRequest reaches only the content lambda.
    Dialog(onDismissRequest = {}, properties = DialogProperties(false, false, false)) {
        // Un-merged from app.cast.ui.ComposeLambdaDispatcher (merged class), its dialog-surface case:
        // the rounded surface holding the body.
        Surface(modifier = buttonModifier(), shape = RoundedCornerShape(8), color = colorResource(R.color.color_302A2E)) {
            PairingRejectedLambda(onDismissRequest).invoke(currentComposer, 0)
        }
    }
}
