/*
 * Holds a shared composable slot whose body draws nothing when invoked.
 */
package app.ui.components

import androidx.compose.runtime.Composable

object GuideDefaults {
    @JvmField
    val defaultStyle: @Composable () -> Unit = { }
}
