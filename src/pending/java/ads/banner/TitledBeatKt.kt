package ads.banner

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
import app.ui.wrapper.AnimatedBeat
import dramerex.o00O0Oo_2
import app.graphics.font.OooOoo_2
import o0Oo0oo.OooOoo0_2

/**
 * Title row with the start icon at the left edge, the end icon at the right edge and the title
 * centered between them.
 */
@Composable
public fun TitledBeat(
    title: String,
    startIcon: @Composable () -> Unit = {},
    endIcon: @Composable () -> Unit,
    enabled: Boolean = false
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(44.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The start icon is wrapped the same way as the end icon but never pulses.
        AnimatedBeat(animate = false) { startIcon() }
        // weight(1f) gives the title all the width the icons leave, so it stays centered between
        // them.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = OooOoo0_2.OooO0OO,
            fontSize = o00O0Oo_2.OooOOO(17),
            fontWeight = OooOoo_2.Oooo0oo,
            textAlign = TextAlign.Center
        )
        // Only the end icon pulses, and only when enabled is true.
        AnimatedBeat(animate = enabled) { endIcon() }
    }
}
