/*
 * Embeds an Android view through AndroidView: it derives change bits for modifier and content,
 * passes two callbacks, and hands a SwitchedComposeLambda with the original flags to the object
 * from o000oOoO when there is one. The ListActionFunction(7, content) callback is rebuilt when
 * OooOoO0(content) is true, the ValueConverter(3) only when its slot holds Composer.Empty.
 */
package ads.banner

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.callbacks.ListActionFunction
import app.callbacks.ValueConverter
import app.dispatch.SwitchedComposeLambda
import callbacks.NativeAdContent

fun ViewHost(
    modifier: Modifier,
    content: NativeAdContent,
    composer: Composer,
    flags: Int,
) {
    val current = composer.startRestartGroup(1246360360)
    var maskVal: Int

    // Bits absent from flags are filled from the arguments: flags 0, with Oooo0OO true and OooOoO0
    // false, gives 4 or 16 = 20.
    if ((flags and 6) == 0) {
        val extraFlags = if (current.Oooo0OO(modifier)) 4 else 2
        maskVal = flags or extraFlags
    } else {
        maskVal = flags
    }
    if ((flags and 0x30) == 0) {
        maskVal = maskVal or if (current.OooOoO0(content)) 32 else 16
    }
    if (current.OooOOo0(maskVal and 1, (maskVal and 0x13) != 18)) {
        var cachedLambda = current.OooOo0o()
        if (cachedLambda == Composer.Empty) {
            cachedLambda = ValueConverter(3)
            current.OooOOo(cachedLambda)
        }

        val trigger1 = cachedLambda as kotlin.jvm.functions.Function1
        val needsRecreate = current.OooOoO0(content)
        var cachedCallback: Any? = current.OooOo0o()

        if (needsRecreate || cachedCallback == Composer.Empty) {
            cachedCallback = ListActionFunction(7, content)
            current.OooOOo(cachedCallback)
        }

        val trigger2 = cachedCallback as kotlin.jvm.functions.Function1
        AndroidView(
            trigger1,
            modifier,
            trigger2,
            current,
            ((maskVal shl 3) and 0x70) or 6,
            0
        )
    } else {
        current.OooOooo()
    }

    val endBlock = current.o000oOoO()
    if (endBlock != null) {
        endBlock.OooO0Oo = SwitchedComposeLambda(flags, 2, modifier, content)
    }
}
