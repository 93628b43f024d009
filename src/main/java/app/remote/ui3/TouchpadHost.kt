package app.remote.ui3


import androidx.compose.foundation.layout.fillMaxSize
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.remote.control.RemoteKeyHandler
import app.ui.TouchPadView

object TouchpadHost {
    /**
     * The d-pad touchpad: a TouchPadView whose swipes and taps become d-pad keys of [actions]
     * (TouchpadListener on a TouchpadState), inside the touch pad shell.
     */
    @Composable
    fun Touchpad(
        actions: RemoteKeyHandler,
        modifier: Modifier,
        repeatEnabled: Boolean = false,
    ) {
        val useRepeat = repeatEnabled

            val callbackState = rememberUpdatedState(actions)
            // A fresh TouchpadState is built with the current flag when repeatEnabled changes,
            // instead of reusing the stored one.
            val pressState = remember(useRepeat) { TouchpadState(useRepeat) }

            // The dispatcher is rebuilt whenever pressState or callbackState changes, so it
            // tracks the current pair (MultiCallbackTask case 2, merged: the state's
            // actionDispatcher reads the handler's current value).
            SideEffect {
                pressState.actionDispatcher = { callbackState.value }
            }

            // The touch pad view, created once per state
            TouchPadShell(modifier) {
                    val fillModifier =
                        Modifier.fillMaxSize(1.0f)
                    val target = pressState

                    // The view factory is rebuilt only when pressState changes, so a new
                    // TouchpadState yields a new view (DispatchLambda2 case 6, merged).
                    val factory = remember(target) {
                        { ctx: Context ->
                            val touchPadView = TouchPadView(ctx)
                            // The listener gets both the shared touchpad state and the view it drives.
                            touchPadView.setOnGestureListener(TouchpadListener(target, touchPadView))
                            touchPadView
                        }
                    }

                    AndroidView(factory, fillModifier)
            }
    }
}
