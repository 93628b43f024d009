package app.cast.ui

import com.dalvevan.lg.remote.presentation.cast.CastFragment

/**
 * No-arg lambda: invoke onClick with the captured cast item.
 */
internal class CastItemClickAction(private val onClick: (CastFragment.OptionsItem) -> Unit, private val item: CastFragment.OptionsItem) : () -> Unit {
    /**
     * The item is captured at construction, so this always reports that item.
     */
    override fun invoke() = onClick(item)
}
