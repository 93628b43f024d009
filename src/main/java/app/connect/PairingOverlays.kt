package app.connect

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.connect.device.DeviceBrand
import app.dialog.TizenPairingOverlayHost
import app.dialog.showRejectedDialog
import com.dalvevan.lg.remote.R

/*
 * The picker's pairing overlays, written from their callers (ConnectDialog, PairingResultObserver):
 * the Tizen prompt is the first commit's app/dialog/TizenPairingOverlayHost and the rejected
 * pairing its app/dialog/PairingRejectedDialogKt; the fuller too-many-devices notice
 * (app/compose/functions/SwitchedComposeFunction) waits in src/pending/java with the merged
 * Compose classes that it calls.
 */

/**
 * A Tizen TV asks on its own screen: the first commit's prompt ("choose Allow on your TV") with its
 * no-remote guide (app/dialog/TizenPairingOverlayHost).
 */
@Composable
fun NoPairScreen(onDismiss: () -> Unit) {
    TizenPairingOverlayHost(onDismiss)
}

/** A VIZIO or Sony TV holds too many paired devices: where on the TV to remove old ones. */
@Composable
fun FirstScreenContent(fragment: ConnectDialog, brand: DeviceBrand) {
    val sony = brand == DeviceBrand.SONY_LEGACY
    PairingNotice(
        title = stringResource(R.string.too_many_devices_notice_title),
        text = stringResource(if (sony) R.string.too_many_devices_sony_prefix else R.string.too_many_devices_vizio_prefix) +
            stringResource(if (sony) R.string.too_many_devices_sony_path else R.string.too_many_devices_vizio_path) +
            stringResource(if (sony) R.string.too_many_devices_sony_suffix else R.string.too_many_devices_vizio_suffix),
        button = stringResource(R.string.ok),
        onClose = { fragment.firstScreenView?.let { (it.parent as? ViewGroup)?.removeView(it) }; fragment.firstScreenView = null },
    )
}

/** A Samsung TV refused the pairing: the first commit's dialog (app/dialog/PairingRejectedDialogKt) on where to allow the phone again. */
@Composable
fun PinCodeComposable(fragment: ConnectDialog) {
    showRejectedDialog(onDismissRequest = { fragment.pinCodeView?.let { (it.parent as? ViewGroup)?.removeView(it) }; fragment.pinCodeView = null })
}

@Composable
private fun PairingNotice(title: String, text: String, button: String, onClose: () -> Unit) {
    Box(
        Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)).clickable(enabled = false) {},
        contentAlignment = Alignment.Center,
    ) {
        Column(
            Modifier.padding(32.dp).background(Color(0xFF302A2E)).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BasicText(title, style = TextStyle(color = Color.White, fontSize = 18.sp))
            BasicText(text, style = TextStyle(color = Color.White, fontSize = 14.sp))
            BasicText(button, Modifier.clickable(onClick = onClose).padding(8.dp), style = TextStyle(color = Color(0xFFF73563), fontSize = 16.sp))
        }
    }
}
