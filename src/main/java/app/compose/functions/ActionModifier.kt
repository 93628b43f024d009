package app.compose.functions

import androidx.compose.foundation.layout.ColumnScope

/**
 * The receiver the remote's layouts are drawn in (the column of the remote panel); the spec
 * renderers and ActionBarKt's layouts take it under this name.
 */
typealias ActionModifier = ColumnScope
