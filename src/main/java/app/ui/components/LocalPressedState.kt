package app.ui.components

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Whether an enclosing pressable reports itself pressed; NeumorphicButton softens its raised
 * face's highlight while it is set. Written from that reader; nothing in the first commit
 * provides it, so it reads false.
 */
val LocalPressedState = staticCompositionLocalOf { false }
