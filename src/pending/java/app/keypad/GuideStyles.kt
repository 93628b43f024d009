package app.keypad

import app.callbacks.ScrollLambda
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Shared slot that GuideText passes as the leading content of its row.
 */
val accordionStyle = ComposableLambda(407363379, ScrollLambda(4), false)
