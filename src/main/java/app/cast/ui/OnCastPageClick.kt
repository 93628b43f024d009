/*
 * Passes its stored options item to the selection handler each time it is invoked with no
 * arguments.
 */
package app.cast.ui

import com.dalvevan.lg.remote.presentation.cast.CastFragment

class OnCastPageClick(
    val onPageSelected: (CastFragment.OptionsItem) -> Unit,
    val page: CastFragment.OptionsItem
) : Function0<Unit> {
    override fun invoke() {
        onPageSelected.invoke(page)
    }
}
