/*
 * Holds a composable lambda whose only content is CrownIndicator.
 */
package app.remote.ui

import androidx.compose.runtime.Composable

val crownIndicatorContent: @Composable () -> Unit =
    {
        CrownIndicator()
    }
