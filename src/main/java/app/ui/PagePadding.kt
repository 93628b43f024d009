package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The vertical padding of a remote page's content (written from its caller, PagerScreenKt). */
fun Modifier.pagePadding(): Modifier = padding(vertical = 8.dp)
