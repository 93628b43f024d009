/*
 * Function object that asks the parent CastFragment to refresh, and does nothing when the parent
 * is missing or of another type.
 */
package com.dalvevan.lg.remote.presentation.mirror

import com.dalvevan.lg.remote.presentation.cast.CastFragment

class CastRefreshAction(private val fragment: MirrorFragment) : () -> Unit {
    override fun invoke() {
        (fragment.parentFragment as? CastFragment)?.refresh()
    }
}
