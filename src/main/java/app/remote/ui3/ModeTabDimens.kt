package app.remote.ui3

import androidx.compose.ui.unit.dp

/** The pad-mode selector's tab width and the inset of its highlight (ModeSelector reads them). */
object ModeTabDimens {
    val TabWidth = 72.dp

    val IndicatorPadding = 4.dp
}
