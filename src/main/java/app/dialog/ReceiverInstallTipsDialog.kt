/*
 * Shows a half-transparent full-screen overlay with a rounded install-tips surface. A one-shot
 * effect waits 200ms, calls onAutoInstall once, then counts down from 5 in one-second steps. It
 * then sets a finished flag. Until then the confirm label carries the remaining seconds;
 * afterwards it is the plain confirm string, handed with the flag and dismiss callback to
 * InstallTipsLambda.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface as ThemeSurface
import androidx.compose.ui.res.colorResource
import com.dalvevan.lg.remote.R
import kotlinx.coroutines.delay

/**
 * Dialog content shown when a receiver has to be installed.
 * Starts the automatic install shortly after it appears and counts down
 * on the confirm text until the countdown has finished.
 */
@Composable
fun ReceiverInstallTipsContent(
    onAutoInstall: () -> Unit,
    onDismiss: () -> Unit
) {
    // Disabled, so this handler intercepts no back presses and they go to the other registered
    // handlers.
    BackHandler(enabled = false) {
    }
    // Countdown in seconds shown on the confirm text
    val countdown = remember { mutableIntStateOf(5) }
    // Passed to the child as the state object itself, so the child recomposes when it flips to
    // true.
    val isCountdownFinished = remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once per entry into composition and is cancelled, stopping the
    // countdown, if the content leaves.
    LaunchedEffect(Unit) {
        delay(200)
        onAutoInstall()
        // Starting at 5, five one-second ticks bring it to 0, so the flag is set roughly 5.2
        // seconds after first composition.
        while (countdown.intValue > 0) {
            delay(1000)
            countdown.intValue--
        }
        isCountdownFinished.value = true
    }

    val confirmText = stringResource(R.string.confirm)
    // While counting, a value of 3 gives the confirm string followed by " (3s)".
    val countdownConfirmText = if (isCountdownFinished.value) {
        confirmText
    } else {
        "${confirmText} (${countdown.intValue}s)"
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f)),
        contentAlignment = Alignment.Center
    ) {
        ThemeSurface(
            modifier = buttonModifier(),
            shape = RoundedCornerShape(8),
            color = colorResource(R.color.color_302A2E)
        ) {
            InstallTipsLambda(
                onDismiss = onDismiss,
                isCountdownFinished = isCountdownFinished,
                countdownConfirmText = countdownConfirmText
            )
        }
    }

}
