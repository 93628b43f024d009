/*
 * Picks the remote screen's body from the device capabilities and hands it to the shell layout.
 * Separately, it places the numeric keypad inside the outlined box.
 */
package app.remote.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.input.RemoteCapabilities
import app.remote.spec.ButtonBar
import app.remote.spec.RemoteController
import app.remote.state.RemoteLayoutState

/** Remote screen body: touch pad or extra keys content, depending on the capabilities. */
@Composable
internal fun RemoteLayoutState.RemoteScreen(
    actions: RemoteController,
    capabilities: RemoteCapabilities,
    theme: ButtonBar,
    showExtra: Boolean,
) {
    // The touch pad wins over showExtra: with touchPad true, the extra keys are not used even when
    // showExtra is set.
    ShellContentLayout(
        actions = actions,
        capabilities = capabilities,
        theme = theme,
        showExtra = showExtra,
        content = if (capabilities.touchPad) {
            { TouchPadWithCloseDpad(actions) }
        } else if (showExtra) {
            { DpadExtraKeysContent(actions) }
        } else {
            // With neither option, null is passed as the content.
            null
        }
    )
}

/**
 * Numeric keypad that fills the width inside a LabeledContent box.
 */
@Composable
internal fun ActionsContent(
    actions: RemoteController,
    modifier: Modifier = Modifier
) {
    LabeledContent(
        modifier = modifier.fillMaxWidth()
    ) {
        NumericKeypad(actions = actions)
    }
}
