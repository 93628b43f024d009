package app.keypad

import app.callbacks.ScrollLambda
import o00Oo0.OooO0o_2

/**
 * Shared slot that GuideText passes as the leading content of its row.
 */
val accordionStyle = OooO0o_2(407363379, ScrollLambda(4), false)
