package app.remote.ui3

import androidx.compose.ui.graphics.Color

/** The text colour of the remote's hints (CastTabHint draws it at 60 %): white on the dark panel. */
val TextColor = Color.White
