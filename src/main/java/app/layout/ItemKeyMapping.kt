/*
 * Wraps a key function and an item composable as one lazy layout interval, and hands the given
 * provider straight back as the interval's key.
 */
package app.layout

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class ItemKeyMapping(
    private val keyProvider: (Int) -> Any,
    val content: @Composable LazyItemScope.(Int) -> Unit,
) : LazyLayoutIntervalContent.Interval {
    override val key: (index: Int) -> Any
        get() = keyProvider
}
