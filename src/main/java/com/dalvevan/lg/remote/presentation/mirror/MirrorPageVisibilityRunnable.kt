package com.dalvevan.lg.remote.presentation.mirror

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.dalvevan.lg.remote.presentation.cast.CastFragment

internal class MirrorPageVisibilityRunnable(
    view: ComposeView,
    private val secondary: Boolean,
    private val fragment: MirrorFragment
) : Runnable {
    override fun run() {
        // Only secondary pages touch the parent's views.
        if (secondary) {
            val castFragment = fragment.parentFragment as? CastFragment
            // Visibility is left unchanged unless the CastFragment reports the mirror page as
            // showing (its child host in use).
            if (castFragment?.childHostScrolling == true) {
                castFragment.binding?.mirrorPageContainer?.visibility = View.VISIBLE
                castFragment.binding?.miniPlay?.visibility = View.GONE
            }
        }
    }
}
