/*
 * Shows a blocking wait dialog with a spinner and a number that counts down from totalSeconds,
 * then reports the end through onDismiss. The remembered remaining counter is the only state: the
 * LaunchedEffect lowers it once per second and the centred Text reads it, so every decrement
 * recomposes the number. Back presses and outside taps close nothing, so the countdown is the only
 * way out that this code offers.
 */
package app.mirror.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvevan.lg.remote.R
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.delay

/**
 * Dialog that counts the remaining seconds down to zero, one second at a time.
 */
@Composable
fun MirrorBackoffWaitDialog(totalSeconds: Int, onDismiss: () -> Unit) {
    // Keyed on totalSeconds, so a new start value creates a fresh counter. For example, changing
    // from 5 to 10 restarts the count at 10; otherwise the count survives recomposition.
    val remaining = remember(totalSeconds) { mutableIntStateOf(totalSeconds) }

    // The effect restarts whenever totalSeconds changes and is cancelled when the dialog leaves
    // composition. The loop stops at 0, then onDismiss is called. A zero or negative start never
    // enters the loop and calls onDismiss at once. Example: 3 shows 3, 2, 1, 0 over three seconds.
    LaunchedEffect(totalSeconds) {
        while (remaining.intValue > 0) {
            // If the dialog leaves composition, cancellation ends the wait here and onDismiss is
            // never reached.
            delay(1000L)
            remaining.intValue = remaining.intValue - 1
        }
        // Runs only after the counter has reached 0 or started at 0 or below, never on
        // cancellation.
        onDismiss()
    }

    // The empty handler ignores dismiss requests, so nothing in this code closes the dialog before
    // the countdown ends.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(false, false, false)
    ) {
        ElevatedCard(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.elevatedCardColors(
                containerColor = Color(0xFF262626)
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp, vertical = 36.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Box(
                    modifier = Modifier.size(100.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // No progress value is given, so the ring spins on its own and does not follow
                    // the seconds left.
                    CircularProgressIndicator(
                        modifier = Modifier.size(72.dp),
                        strokeWidth = 4.dp,
                        color = Color.White
                    )
                    // Drawn over the spinner's centre inside the 100 dp box. Because it reads
                    // intValue, it redraws on each tick.
                    Text(
                        text = "${remaining.intValue}",
                        color = Color.DarkGray,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The main message sits above a smaller grey hint, and both come from string
                // resources.
                Text(
                    text = stringResource(R.string.mirror_wait_before_retry),
                    color = Color.White,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.mirror_wait_before_retry_hint),
                    color = Color(0xFFAAAAAA),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
