/*
 * Draws a 44 dp high title row with 16 dp side padding: a leading slot, a centered title, and a
 * trailing slot. Both slots go through VisibilitySlot. The leading slot always gets false, while
 * the trailing slot gets the caller's enabled flag.
 */
package app.banner

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.VisibilitySlot

object GuideScreen {
    @JvmStatic
    @Composable
    fun GuideTitle(
        title: String,
        modifier: @Composable () -> Unit = {},
        content: @Composable () -> Unit,
        enabled: Boolean = false
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(44.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Leading slot is always laid out hidden
            VisibilitySlot(false, 0f, 0) {
                // The lambda named modifier is invoked here as slot content. It is never applied
                // as a Modifier.
                modifier()
            }
            // TextAlign.Center centers the text within its weighted width, not the full row. The
            // title sits at the row's center only when both slots take equal width.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = androidx.compose.ui.graphics.Color.OooO0OO,
                fontSize = 17.sp,
                fontWeight = o0000o.OooOoOO_2.OoooO00,
                textAlign = TextAlign.Center
            )
            // enabled defaults to false. Callers must pass true explicitly to give this slot the
            // flag the leading slot never receives.
            VisibilitySlot(enabled, 0f, 0) {
                content()
            }
        }
    }
}
