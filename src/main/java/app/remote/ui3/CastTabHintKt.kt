/*
 * Draws one dimmed, centered line of text that points Chromecast users to the Cast tab; the
 * caller's modifier goes on the outer box, so it sets the hint's size and position.
 */
package app.remote.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CastTabHint(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            text = "Chromecast devices use Cast tab.",
            color = TextColor.copy(alpha = 0.6f),
            fontSize = 15.sp,
            modifier = Modifier.padding(24.dp),
            textAlign = TextAlign.Center,
        )
    }
}
