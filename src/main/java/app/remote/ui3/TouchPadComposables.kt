@file:JvmName("TouchPadComposables")

package app.remote.ui3


import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.compose.functions.RemoteScreenScope
import app.input.RemoteCapabilities
import app.remote.control.RemoteBrandTheme
import app.remote.control.RemoteKeyHandler

/**
 * Touch pad screen with an action bar chosen from the remote's capabilities.
 */
@Composable
fun RemoteScreenScope.TouchPadScreen(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    theme: RemoteBrandTheme,
    useGradientBackground: Boolean,
) {
        // Voice takes priority over the gradient; without either there is no action bar.
        val captureVoiceInput: (@Composable () -> Unit)? =
            if (capabilities.supportsVoice) {
                // VoiceActionBarLambda case 0 (merged), which the first commit lacks.
                { VoiceActionBar(actions) }
            } else if (useGradientBackground) {
                // DispatchFunction case 3 (merged); the tree's app.dispatch5.DispatchFunction case 3
                // draws another screen's panel, so this bar is written from its caller.
                { GradientActionBar(actions) }
            } else {
                null
            }
        ActionBar(this, actions, capabilities, theme, useGradientBackground, captureVoiceInput)
}

/**
 * Full-size touch pad surface inside the touch pad shell.
 */
@Composable
fun TouchPadActionBar(actions: RemoteKeyHandler, modifier: Modifier = Modifier) {
        TouchPadShell(
            modifier.fillMaxSize(1f),
        ) {
            // The pad's view: ShellContentLambda case 0.
            ShellContentLambda(0, actions).invoke(this, currentComposer, 0)
        }
}
