package app.remote.ui

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.remote.ui3.TouchPadShell
import touchpad.TouchPadView

/*
 * Written from their caller, NavigationPad, which the first commit holds without them: the d-pad
 * touchpad's frame (the touch pad shell) and its pad, a TouchPadView whose gestures DPadListener
 * turns into d-pad keys of the state's current controller.
 */

@Composable
internal fun NavigationPadFrame(modifier: Modifier, content: @Composable BoxScope.() -> Unit) =
    TouchPadShell(modifier, content)

@Composable
internal fun DPadKey(state: KeyNavigationState) {
    // A new state (inLiveTv changed) gets a new view with its own listener.
    val factory = remember(state) {
        { ctx: Context -> TouchPadView(ctx).also { it.setOnGestureListener(DPadListener(state, it)) } }
    }
    AndroidView(factory, Modifier.fillMaxSize())
}
