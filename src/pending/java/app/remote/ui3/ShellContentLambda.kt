@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui3


import androidx.compose.foundation.layout.fillMaxSize
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch4.FunctionSwitch
import app.remote.control.RemoteKeyHandler
import app.remote.screen.RemoteScreen
import app.ui.TouchPadView
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment

/**
 * Composable content: the touch pad view inside the touch pad shell (mode 0)
 * or the remote screen of a [RemoteFragment] (other modes).
 */
class ShellContentLambda(val mode: Int, val captured: Any) : Function3<Any, Composer, Int, Unit> {

    override fun invoke(shell: Any, composer: Composer, value: Int) {
        when (mode) {
            0 -> {
                val flags = value
                // The second argument is false only when bit 4 of value is set and bit 0 is clear
                // (value masked by 17 equals 16). Otherwise the touch pad view is emitted.
                if (composer.shouldExecute((flags and 17) != 16, flags and 1)) {
                    val weightedList = Modifier.OooO00o_2.Oooo0O0.fillMaxSize(1f)
                    var callback = composer.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // The factory is built once and stored. Later passes reuse the stored instance
                    // for as long as the slot holds something other than the empty marker.
                    if (callback === empty) {
                        callback = FunctionSwitch(9)
                        composer.updateRememberedValue(callback)
                    }

                    // In mode 0, captured must be a RemoteKeyHandler. In other modes it must be a
                    // RemoteFragment. Any other type throws ClassCastException at these casts.
                    val createTouchPad = captured as RemoteKeyHandler
                    val trackPressed = composer.changedInstance(createTouchPad)
                    var trackClicked = composer.rememberedValue()
                    // The binding lambda is rebuilt when OooOoO reports true for the handler, or
                    // when the slot is empty. This keeps the gesture listener tied to the current
                    // handler.
                    if (trackPressed || trackClicked === empty) {
                        trackClicked = TouchPadInputLambda(createTouchPad, 0)
                        composer.updateRememberedValue(trackClicked)
                    }

                    androidx.compose.ui.viewinterop.AndroidView(callback as Function1<Context, TouchPadView>, weightedList, trackClicked as Function1<TouchPadView, Unit>)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val modifier = shell as Modifier
                var flags = value
                // If bits 1–2 are both clear, they are filled from the modifier check: 4 when
                // Oooo0OO returns true, otherwise 2.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(modifier)) 4 else 2
                }
                // Here the mask is 19 and the value is compared against 18, so both bit 1 and bit
                // 4 take part.
                if (composer.shouldExecute((flags and 19) != 18, flags and 1)) {
                    RemoteScreen(
                        (captured as RemoteFragment).viewModelLazy.value,
                        modifier,
                        composer,
                        (flags shl 3) and 0x70
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
