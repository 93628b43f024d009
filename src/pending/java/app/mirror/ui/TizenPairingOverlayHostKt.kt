/*
 * Shows a full-screen dimmed prompt built from NoPhysicalRemoteContent and can slide a guide panel
 * up over it. The remembered showDialog flag drives both the panel's visibility and the reminder
 * logging. A wait_allowance event is logged on entry, and back press both closes the panel and
 * calls onDismiss.
 */
package app.mirror.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import app.ui.support.BackPressHandler
import logging.DebugLog
import remote.common.tester.TesterLog
import remote.market.analytics.AnalyticsManager

@Composable
fun TizenPairingOverlayHost(onDismiss: () -> Unit) {
    var showDialog by remember { mutableStateOf(false) }
    var guideState by remember { mutableStateOf(NoRemoteGuideUiState()) }
    var waitAllowanceAt by remember { mutableStateOf(0L) }
    var noRemoteRemindAt by remember { mutableStateOf(0L) }

    // Keyed on Unit, so it runs once when the host enters composition, not on recomposition; it
    // stamps the entry time and sends wait_allowance to the analytics, tester and debug logs.
    LaunchedEffect(Unit) {
        waitAllowanceAt = System.currentTimeMillis()
        AnalyticsManager.logEvent("wait_allowance", null)
        TesterLog.logEvent(null, "wait_allowance")
        DebugLog.logDebug("statstics", "wait_allowance:null")
    }
    // Restarts each time showDialog changes, but only a switch to true records the time and logs
    // the reminder, so closing logs nothing and every reopening logs again.
    LaunchedEffect(showDialog) {
        if (showDialog) {
            noRemoteRemindAt = System.currentTimeMillis()
            AnalyticsManager.logEvent("no_physical_remote_remind", null)
            TesterLog.logEvent(null, "no_physical_remote_remind")
            DebugLog.logDebug("statstics", "no_physical_remote_remind:null")
        }
    }
    // Enabled unconditionally, so back calls onDismiss even when the guide panel is closed.
    BackPressHandler(true) {
        showDialog = false
        onDismiss()
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Dimmed backdrop behind the overlay content
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(Color.Black.copy(alpha = 0.5f), RectangleShape)
            )
            // Swallows touches so they don't reach the screen underneath
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) { detectTapGestures { } },
                contentAlignment = Alignment.Center
            ) {
                // onCurrent leaves through the host's onDismiss, while the content's onDismiss
                // only opens the guide panel.
                NoPhysicalRemoteContent(
                    onCurrent = { onDismiss() },
                    onDismiss = { showDialog = true }
                )
            }
        }

        // Declared after the prompt box so it draws above it; an offset of it, the panel's full
        // height, slides it in from below and out downward.
        AnimatedVisibility(
            visible = showDialog,
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            AnimatedGuideContent(guideState, noRemoteRemindAt, showDialog)
        }
    }
}
