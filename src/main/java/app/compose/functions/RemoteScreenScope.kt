package app.compose.functions

import androidx.compose.foundation.layout.ColumnScope

/** The remote panel's column under the name the touch pad screen is drawn in (the same as ActionModifier). */
typealias RemoteScreenScope = ColumnScope
