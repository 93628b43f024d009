package app.chart

import androidx.compose.ui.unit.dp

/** The padding around a ControlPad's content (written from its caller, the pager page). */
object ControlPadDefaults {
    val ContentPadding = 8.dp
}
