package app.util2

import kotlinx.coroutines.flow.MutableStateFlow
import remote.keys.PageStyle

/**
 * Kotlin builds this once, on first access, and shares it process-wide.
 */
object AppConstants {
    /**
     * The remote page being previewed (null: none), created once from an initial null state.
     */
    @JvmField
    val config: MutableStateFlow<PageStyle?> = MutableStateFlow(null)
}
