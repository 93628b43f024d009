/*
 * Provides a rounded, translucent panel that holds remote-control buttons. ControlPad clips its
 * box to a shape with 10 percent corners, then draws a 1 dp gradient border and a gradient fill in
 * that same shape. It lays out the caller's content in a padded column.
 */
package app.keypad

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private val ControlPadShape = RoundedCornerShape(10)
private val primaryGradient = Brush.verticalGradient(listOf(Color(0x26807A7A), Color(0x0DFFFFFF)))
private val secondaryGradient = Brush.verticalGradient(listOf(Color(0x33DACFD1), Color(0x1A979797)))

@Composable
fun ControlPad(modifier: Modifier, spacing: Int = 12, content: @Composable ColumnScope.() -> Unit) {
    Box(
        modifier
            .clip(ControlPadShape)
            .border(1.dp, secondaryGradient, ControlPadShape)
            .background(primaryGradient, ControlPadShape)
    ) {
        // Spacing sets only the vertical padding, which defaults to 12 dp. Horizontal padding is
        // fixed at 16 dp.
        Column(Modifier.padding(16.dp, spacing.dp)) { content() }
    }
}
