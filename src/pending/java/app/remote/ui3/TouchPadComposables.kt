@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui3


import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch5.DispatchFunction
import app.compose.functions.RemoteScreenScope
import app.input.RemoteCapabilities
import app.remote.control.RemoteBrandTheme
import app.remote.control.RemoteKeyHandler
import app.remote.restart.TouchPadRestartLambda

/**
 * Touch pad screen with an action bar chosen from the remote's capabilities.
 */
fun RemoteScreenScope.TouchPadScreen(
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    theme: RemoteBrandTheme,
    useGradientBackground: Boolean,
    composer: Composer,
    value: Int
) {
    val restartComposer = composer.startRestartGroup(467965419)
    // Each parameter has its own bit pair in value: receiver bits 1–2, actions 4–5, capabilities
    // 7–8, theme 10–11, useGradientBackground 13–14. An empty pair gets its higher bit when the
    // composer check returns true, otherwise its lower bit.
    var flags = if ((value and 6) == 0) {
        (if (restartComposer.changed(this)) 4 else 2) or value
    } else {
        value
    }
    if ((value and 48) == 0) {
        flags = flags or if (restartComposer.changedInstance(actions)) 32 else 16
    }
    if ((value and 384) == 0) {
        flags = flags or if (restartComposer.changedInstance(capabilities)) 256 else 128
    }
    if ((value and 3072) == 0) {
        flags = flags or if (restartComposer.changed(theme)) 2048 else 1024
    }
    if ((value and 24576) == 0) {
        flags = flags or if (restartComposer.changed(useGradientBackground)) 16384 else 8192
    }
    // 9363 is bit 0 plus the lower bit of each pair. The second argument is false only when bit 0
    // is clear and every pair holds just its lower bit.
    if (restartComposer.shouldExecute((flags and 9363) != 9362, flags and 1)) {
        // Voice takes priority over the gradient. Every branch, including the null one, pairs
        // Oooo0o0 with its own key and OoooO(false).
        val captureVoiceInput =
            if (capabilities.supportsVoice) {
                restartComposer.startReplaceGroup(-305614826)
                val content = androidx.compose.runtime.internal.rememberComposableLambda(-593103425, true, VoiceActionBarLambda(actions, 0))
                restartComposer.endReplaceGroup()
                content
            } else if (useGradientBackground) {
                restartComposer.startReplaceGroup(-305518199)
                val content = androidx.compose.runtime.internal.rememberComposableLambda(-1667421578, true, DispatchFunction(3, actions))
                restartComposer.endReplaceGroup()
                content
            } else {
                restartComposer.startReplaceGroup(-305237774)
                restartComposer.endReplaceGroup()
                null
            }
        // Bit 0 is cleared before flags are passed on.
        ActionBar(this, actions, capabilities, theme, useGradientBackground, captureVoiceInput, restartComposer, flags and 0xfffe)
    } else {
        restartComposer.skipToGroupEnd()
    }
    // The restart lambda gets the caller's original value, not the computed flags.
    restartComposer.endRestartGroup()?.let { scopeUpdateScope ->
        scopeUpdateScope.OooO0Oo =
            TouchPadScreenRestartLambda(this, actions, capabilities, theme, useGradientBackground, value)
    }
}

/**
 * Full-size touch pad surface inside the touch pad shell.
 */
fun TouchPadActionBar(actions: RemoteKeyHandler, modifier: Modifier.OooO00o_2?, composer: Composer, value: Int) {
    val restartComposer = composer.startRestartGroup(-838958107)
    // 48 is always ORed in, so bits 4–5 are set regardless of what the caller passed.
    val tmp2 = (if (restartComposer.changedInstance(actions)) 4 else 2) or value or 48
    var currentModifier = modifier
    if (restartComposer.shouldExecute((tmp2 and 19) != 18, tmp2 and 1)) {
        currentModifier = Modifier.OooO00o_2.Oooo0O0
        TouchPadShell(
            currentModifier.fillMaxSize(1f),
            androidx.compose.runtime.internal.rememberComposableLambda(98600780, true, ShellContentLambda(0, actions)),
            restartComposer,
            48
        )
    } else {
        restartComposer.skipToGroupEnd()
    }
    // The restart lambda gets the original value, together with the modifier left by the branch
    // taken.
    restartComposer.endRestartGroup()?.let { scopeUpdateScope ->
        scopeUpdateScope.OooO0Oo = TouchPadRestartLambda(actions, currentModifier, value)
    }
}
