package app.remote.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.input.RemoteCapabilities
import app.remote.spec.ButtonBar
import app.remote.spec.RemoteController
import app.remote.ui3.RemoteKeysLayout
import app.ui.neumorphic.ProvideButtonBar

/**
 * The remote's basic keys (written from its callers, BasicKeysScreenKt and SecondaryKeysScreenKt):
 * the keys of [capabilities] in [theme]'s colours. While not [enabled] they are shown dimmed and
 * take no presses.
 */
@Composable
fun RemoteBasicKeys(theme: ButtonBar, actions: RemoteController, capabilities: RemoteCapabilities, enabled: Boolean) {
    val gate = if (enabled) Modifier else Modifier.alpha(0.5f).pointerInput(Unit) {
        awaitPointerEventScope {
            // Consumed before the keys see them, so no key acts.
            while (true) awaitPointerEvent(PointerEventPass.Initial).changes.forEach { it.consume() }
        }
    }
    Box(gate) {
        ProvideButtonBar(theme) { RemoteKeysLayout(actions, capabilities) }
    }
}

/** The gaps around the basic keys and the content under them (written from BasicKeysScreenKt). */
object BasicKeysDimens {
    val keysTopSpacing = 24.dp
    val keysTopInset = 8.dp
    val keysHorizontalPadding = 16.dp
    val keysBottomSpacing = 16.dp
}
