@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.banner

import app.cast.ui.AdViewBinder
import ads.nativead.NativeAd2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch4.FunctionSwitch
import app.dispatch4.IndexedFunction2
import callbacks.Callback1

fun EmbeddedView(modifier: Modifier, nativeAd: NativeAd2?, parentComposer: Composer, changed: Int) {
    val composer = parentComposer.startRestartGroup(1246360360)
    var changedBits = changed
    // Parameter state is computed only when the caller left these bits at zero; otherwise the
    // caller's value is kept.
    if (changed and 6 == 0) {
        changedBits = changedBits or if (composer.changed(modifier)) 4 else 2
    }
    if (changed and 48 == 0) {
        changedBits = changedBits or if (composer.changedInstance(nativeAd)) 32 else 16
    }
    // 19 keeps bit 0 and both parameters' "unchanged" bits; 18 means neither changed.
    if (composer.shouldExecute(changedBits and 19 != 18, changedBits and 1)) {
        var viewState = composer.rememberedValue()
        // The factory is remembered once, so its view is built only on first composition.
        if (viewState == Composer.Empty) {
            viewState = FunctionSwitch(11)
            composer.updateRememberedValue(viewState)
        }
        val factoryLambda = viewState as Callback1
        // The update callback is rebuilt whenever the ad instance changes
        val adKey = composer.changedInstance(nativeAd)
        var updateLambda = composer.rememberedValue()
        // changedInstance compares by instance, so a different NativeAd2 object rebuilds the
        // binder even if it looks equal.
        if (adKey || updateLambda == Composer.Empty) {
            updateLambda = AdViewBinder(nativeAd, 1)
            composer.updateRememberedValue(updateLambda)
        }
        val updateFn = updateLambda as Callback1
        // Shifting by 3 moves the modifier's bits from 2/4 to 16/32 for the callee; for example, 4
        // shl 3 = 32, and 32 and 112 = 32. 6 fills the first parameter's bits.
        androidx.compose.ui.viewinterop.AndroidView(factoryLambda, modifier, updateFn)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = IndexedFunction2(changed, 4, modifier, nativeAd)
    }
}
