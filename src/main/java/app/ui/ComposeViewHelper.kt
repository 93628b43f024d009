/*
 * Holds one shared ComposeView; removeComposeView detaches it from its parent and clears it, or
 * does nothing when none is set.
 */
package app.ui

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

object ComposeViewHelper {
    @JvmField var composeView: ComposeView? = null
    fun removeComposeView() {
        val view = composeView ?: return
        val viewGroup = view.parent as? ViewGroup
        viewGroup?.removeView(view)
        composeView = null
    }
}
