package app.keypad

import androidx.compose.runtime.Composable
import app.remote.ui3.renderPlaceholder

/**
 * Shared slot that GuideText passes as the leading content of its row.
 */
// ScrollLambda case 4 (merged): ActionBarKt's placeholder.
val accordionStyle: @Composable () -> Unit = { renderPlaceholder() }
