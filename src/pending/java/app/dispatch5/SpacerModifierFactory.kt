/*
 * Supplies a composable Modifier extension that reads the current LocalDotColors color, remembers
 * a SizedModifierLambda keyed on that color, and chains it onto the receiver through
 * drawWithCache, so the draw lambda is rebuilt only when the color changes.
 */
package app.dispatch5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import app.compat.LocalDotColors

object SpacerModifierFactory {
    val invoke: @Composable Modifier.() -> Modifier = {
        val size = LocalDotColors.current.color
        val remembered = remember(size) { SizedModifierLambda(size) }
        then(Modifier.drawWithCache(remembered))
    }
}
