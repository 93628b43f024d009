@file:JvmName("AirplayBackoffWaitDialogKt")

package app.dialog

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.delay

/**
 * Dialog that counts down to [deadline] (an `SystemClock.elapsedRealtime()` value)
 * and shows the remaining whole seconds.
 */
@Composable
internal fun AirplayBackoffWaitDialog(
    deadline: Long,
    onDismiss: () -> Unit,
) {
    // Keyed on deadline, so a new deadline resets the stored remaining time.
    val remaining = remember(deadline) {
        mutableLongStateOf((deadline - SystemClock.elapsedRealtime()).coerceAtLeast(0L))
    }
    // A new deadline also restarts the countdown loop.
    LaunchedEffect(deadline) {
        while (true) {
            val left = (deadline - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
            remaining.longValue = left
            // The loop ends once zero is reached. For example, 2500 ms left sleeps 500 ms, so the
            // shown value drops from 3 to 2 on time.
            if (left == 0L) break
            // Wake up at the next whole-second boundary of the remaining time.
            delay((left - 1L) % 1000L + 1L)
        }
    }
    // Rounds up: 1500 ms shows 2, 1 ms shows 1, 0 shows 0.
    val seconds = ((remaining.longValue + 999L) / 1000L).toInt()
    Dialog(
        // Back press and outside taps are disabled below; nothing to do here.
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        ),
        content = AirplayBackoffDialogContent(backoffSeconds = seconds, onDismiss = onDismiss),
    )
}
