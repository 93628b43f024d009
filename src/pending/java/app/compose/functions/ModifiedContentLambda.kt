package app.compose.functions

import androidx.compose.runtime.OooO00o_2
import app.compose.ExpandState
import kotlin.jvm.functions.Function2

class ModifiedContentLambda(
    val content: ExpandState,
    val modifier: androidx.compose.foundation.layout.OooO0OO_2,
) : Function2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as OooO00o_2
        val changed = (p2 as Number).toInt()
        // When OooOOo returns false, only OooOooo runs. Otherwise the content always receives
        // flags 0.
        if (composer.OooOOo(changed and 1, changed and 3 != 2)) {
            val flags = 0
            content.invoke(
                modifier,
                composer,
                flags
            )
        } else {
            composer.OooOooo()
        }
        return Unit
    }
}
