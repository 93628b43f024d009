/*
 * Lays out a full-width, 44 dp tall header row with a bold, white, centered title between two icon
 * slots. Each icon is wrapped in AnimatedBeat. The start icon never pulses, and the end icon
 * pulses only when enabled is true.
 */
@file:JvmName("TitledBeatKt")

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.wrapper.AnimatedBeat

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
        // With animate = false the start icon never pulses, but it is still wrapped in the same
        // scaling box as the end icon.
        AnimatedBeat(animate = false) { startIcon() }
        // Weight 1f lets the title fill whatever width the icons leave, so it is centered in that
        // gap rather than across the whole row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        AnimatedBeat(animate = enabled) { endIcon() }
    }
}
