package app.dispatch2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf as Mapper
import androidx.compose.ui.platform.LocalContext

// Mapper whose default comes from SwitchFunction case 0 (nearest Activity lookup)
object MapperHolder {
    /**
     * Built once and shared by every caller of MAPPER.
     */
    val MAPPER = Mapper<Activity?> {
        // Un-merged from SwitchFunction (merged class, which waits) case 0.
        val scope = this
        // Walks the ContextWrapper chain up to the first Activity
        var context = with(scope) { LocalContext.currentValue } as Context?
        var activity: Activity? = null
        // A null or non-wrapper context ends the walk, so null is returned when no
        // Activity is found.
        while (context is ContextWrapper) {
            if (context is Activity) {
                activity = context
                break
            }
            context = context.baseContext
        }
        activity
    }
}
