/*
 * Shows a full-screen dimmed pairing overlay, with a guide panel that slides up over it, both
 * driven by the waitingForTv flag. The remind action in the pairing content sets the flag. That
 * shows the panel and, through a keyed effect, stamps the reminder time and logs an event to three
 * loggers. Back and the panel's close action clear the flag, and onDismiss runs only while the
 * panel is hidden.
 */
package app.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.activity.compose.BackHandler as handleBackPress
import app.ui4.Logger2 as AppLogger
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

@Composable
fun TizenPairingOverlayHost(onDismiss: () -> Unit) {
    var waitingForTv by remember { mutableStateOf(false) }
    // The panel's state is held here rather than inside the panel, so it outlives the panel's
    // removal after the exit animation and comes back when the panel reopens.
    var showGuide by remember { mutableStateOf(NoRemoteGuideUiState()) }
    val waitingAllowanceStartedAtMs = remember { mutableStateOf(0L) }
    // This stays 0 until the first reminder and is passed to the panel as remindedAtMs.
    val remoteGuideStartedAtMs = remember { mutableStateOf(0L) }

    // The Unit key makes this run once per entry into composition, not on recomposition.
    LaunchedEffect(Unit) {
        waitingAllowanceStartedAtMs.value = System.currentTimeMillis()
        AnalyticsManager.logEvent("wait_allowance", null)
        TestEventLogger.log(null, "wait_allowance")
        AppLogger.log("statstics", "wait_allowance:null")
    }

    // This reruns on every toggle, but only the true branch stamps, so each reopening resets the
    // time and closing keeps the last value.
    LaunchedEffect(waitingForTv) {
        if (waitingForTv) {
            remoteGuideStartedAtMs.value = System.currentTimeMillis()
            AnalyticsManager.logEvent("no_physical_remote_remind", null)
            TestEventLogger.log(null, "no_physical_remote_remind")
            AppLogger.log("statstics", "no_physical_remote_remind:null")
        }
    }

    // While the panel is showing, back closes only the panel and leaves the overlay open.
    handleBackPress(enabled = true, onBack = {
        if (waitingForTv) {
            waitingForTv = false
        } else {
            onDismiss()
        }
    })

    Box(Modifier.fillMaxSize()) {
        Box(Modifier.fillMaxSize()) {
            // Dimmed backdrop behind the pairing content
            Box(Modifier.matchParentSize().background(Color.Black.copy(alpha = 0.5f)))
            Box(
                Modifier.fillMaxSize().systemBarsPadding(),
                contentAlignment = Alignment.Center,
            ) {
                TizenPairingOverlayContent(
                    onCancel = {
                        onDismiss()
                    },
                    onRemindDownload = {
                        waitingForTv = true
                    },
                )
            }
        }
        // Declared after the pairing box so it draws on top. The offset lambdas return the panel's
        // full height, so it enters from and leaves toward the bottom edge.
        AnimatedVisibility(
            visible = waitingForTv,
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it }),
        ) {
            NoPhysicalRemoteContent(
                uiState = showGuide,
                onUiStateChange = { showGuide = it },
                remindedAtMs = remoteGuideStartedAtMs.value,
                onClose = {
                    waitingForTv = false
                },
            )
        }
    }
}
