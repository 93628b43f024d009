package app.remote.ui

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Whether the remote draws its dark style. Written from the neumorphic buttons and keypads that
 * read it (the first commit provides it nowhere, so it reads false, the light style, unless a
 * screen provides it).
 */
val LocalIsDarkTheme = staticCompositionLocalOf { false }
