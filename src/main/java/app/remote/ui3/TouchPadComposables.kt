@file:JvmName("TouchPadComposables")

package app.remote.ui3


import androidx.compose.foundation.layout.fillMaxSize
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.functions.RemoteScreenScope
import app.input.RemoteCapabilities
import app.remote.control.RemoteBrandTheme
import app.remote.control.RemoteKeyHandler
import app.ui.TouchPadView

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
            // ShellContentLambda case 0 (merged): the pad's view (FunctionSwitch case 9, merged),
            // built once, its pointer listener rebound when the handler changes (TouchPadInputLambda
            // mode 0).
            val callback = remember { { ctx: Context -> TouchPadView(ctx) } }
            val trackClicked = remember(actions) { TouchPadInputLambda(actions, 0) }
            AndroidView(callback, Modifier.fillMaxSize(1f), { view: TouchPadView -> trackClicked(view) })
        }
}
