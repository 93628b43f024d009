/*
 * Shows a half-transparent black box with a dialog footer and starts auto install soon after it
 * first appears. A five-second countdown follows. While it runs, the confirm label shows the
 * seconds left and cancel is hidden. When it ends, the label is plain and cancel appears.
 */
package app.mirror.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.dalvevan.lg.remote.R
import dialog.RoundedSurface
import kotlinx.coroutines.delay

@Composable
fun ReceiverInstallTipsContent(onAutoInstall: () -> Unit, onDismiss: () -> Unit) {
    // With enabled set to false, this handler catches no back presses; they go to whatever other
    // handlers are registered.
    BackHandler(false) {}
    var countdown by remember { mutableIntStateOf(5) }
    var finished by remember { mutableStateOf(false) }

    // Trigger auto install after a short delay, then count down to zero
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it runs once each time this content enters composition.
        // If the content leaves within the first 200 ms, the effect is cancelled and onAutoInstall
        // is not called.
        delay(200)
        onAutoInstall()
        // Starting at 5, the loop ticks five times, so finished is set about 5.2 seconds after the
        // content first appears.
        while (countdown > 0) {
            delay(1_000)
            countdown--
        }
        finished = true
    }

    // This is rebuilt on every recomposition. With 3 seconds left it reads as the confirm string
    // followed by " (3s)".
    var confirmText = stringResource(R.string.confirm)
    if (!finished) {
        confirmText += " (${countdown}s)"
    }

    Box(
        modifier = Modifier.fillMaxWidth().background(Color.Black.copy(alpha = 0.5f), RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        RoundedSurface(
            modifier = dialogContentModifier(),
            shape = RoundedCornerShape(8),
            color = colorResource(R.color.color_302A2E)
        ) {
            RemoteFooterContent(
                onOkClick = onDismiss,
                showCancel = finished,
                okText = confirmText
            )
        }
    }
}
