package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The main text colour on the app's dark pages (title bars, labelled rows); written from its callers. */
val TextPrimary = Color.White
