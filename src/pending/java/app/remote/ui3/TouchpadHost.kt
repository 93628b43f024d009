@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui3


import androidx.compose.foundation.layout.fillMaxSize
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.functions.ContentScope
import app.dispatch5.DispatchLambda2
import app.layout.MultiCallbackTask
import app.remote.control.RemoteKeyHandler
import app.ui.TouchPadView

object TouchpadHost {
    fun Touchpad(
        actions: RemoteKeyHandler,
        modifier: Modifier,
        repeatEnabled: Boolean,
        composer: Composer,
        changed: Int,
        unchanged: Int,
    ) {
        var useRepeat = repeatEnabled
        val composerLookup = composer.startRestartGroup(-567446825)

        var changed2 = (if (composerLookup.changedInstance(actions)) 4 else 2) or changed
        // Bit 4 of unchanged means repeatEnabled was not passed. Its slot 0x180 is then marked,
        // and useRepeat defaults to false below.
        val repeatDefault = 4 and unchanged
        if (repeatDefault != 0) {
            changed2 = changed2 or 0x180
        } else if ((changed and 0x180) == 0) {
            // When the caller gave no state for repeatEnabled, 256 or 128 records it in bits
            // 0x180.
            changed2 = changed2 or if (composerLookup.changed(useRepeat)) 256 else 128
        }

        if (composerLookup.shouldExecute((changed2 and 0x93) != 146, changed2 and 1)) {
            if (repeatDefault != 0) {
                useRepeat = false
            }

            val callbackState = androidx.compose.runtime.rememberUpdatedState(actions)
            // True when repeatEnabled's bits read exactly 256. A fresh TouchpadState is then built
            // with the current flag instead of reusing the stored one.
            val rememberFlag = (changed2 and 0x380) == 256
            var nextValue = composerLookup.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (rememberFlag || nextValue == empty) {
                nextValue = TouchpadState(useRepeat)
                composerLookup.updateRememberedValue(nextValue)
            }
            val pressState = nextValue as TouchpadState

            val changedState = composerLookup.changedInstance(pressState)
            val changedCallback = composerLookup.changed(callbackState)
            var initializeTouchPad = composerLookup.rememberedValue()
            // The MultiCallbackTask is rebuilt whenever pressState or callbackState changes, so it
            // tracks the current pair.
            if (changedState || changedCallback || initializeTouchPad == empty) {
                initializeTouchPad = MultiCallbackTask(2, pressState, callbackState)
                composerLookup.updateRememberedValue(initializeTouchPad)
            }
            val dispatch = initializeTouchPad as Function0<Unit>
            composerLookup.changed(dispatch)

            // The touch pad view, created once per state
            val contentComposable = androidx.compose.runtime.internal.rememberComposableLambda(-1030699010, true, { _: ContentScope, innerComposer: Composer, innerChanged: Int ->
                if (innerComposer.shouldExecute((innerChanged and 0x11) != 16, innerChanged and 1)) {
                    val scopeWeight =
                        Modifier.fillMaxSize(1.0f)
                    val target = pressState

                    val newValue = innerComposer.changedInstance(target)
                    var candidateInternal = innerComposer.rememberedValue()
                    // The view factory is rebuilt only when pressState changes, so a new
                    // TouchpadState yields a new DispatchLambda2.
                    if (newValue || candidateInternal == androidx.compose.runtime.Composer.Empty) {
                        candidateInternal = DispatchLambda2(6, target)
                        innerComposer.updateRememberedValue(candidateInternal)
                    }
                    val tagHandler = candidateInternal as Function1<Context, TouchPadView>

                    androidx.compose.ui.viewinterop.AndroidView(tagHandler, scopeWeight, null)
                } else {
                    innerComposer.skipToGroupEnd()
                }
                Unit
            })

            TouchPadShell(modifier, contentComposable, composerLookup, 54)
        } else {
            composerLookup.skipToGroupEnd()
        }

        val wrappedCoroutineScope = composerLookup.endRestartGroup()
        if (wrappedCoroutineScope != null) {
            // The update captures the same arguments, with useRepeat after defaulting and the
            // original unchanged bits.
            wrappedCoroutineScope.OooO0Oo = TouchpadUpdate(actions, modifier, useRepeat, changed, unchanged)
        }
    }
}
