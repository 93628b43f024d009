/*
 * Shows a fixed hint, centered in the available space, saying that Chromecast devices are reached
 * through the Cast tab.
 */
package app.remote.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller's modifier is extended with fillMaxSize, so the hint fills all the space its parent
 * allows.
 */
@Composable
fun CastHint(modifier: Modifier = Modifier) {
    // Hint centered in the available space
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The text is inset 24 dp on every side and drawn in white at 60% opacity.
        Text(
            text = "Chromecast devices use Cast tab.",
            modifier = Modifier.padding(Dp(24.dp.value)),
            color = Color.White.copy(alpha = 0.6f),
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
    }
}
