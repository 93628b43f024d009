/*
 * Wraps caller content in a rounded panel. The outer box adds vertical panel padding around the
 * caller's modifier, and the inner box fills what remains and paints the panel background, shaped
 * by the shared corner radius and shaded for the current theme.
 */
@file:JvmName("ContentBoxKt")

package app.remote.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.remote.ui.LocalIsDarkTheme as LocalDarkTheme
import app.ui.dimens.RemoteDimens
import app.ui.surface.neumorphicSurface as panelBackground

@Composable
fun ContentBox(
        modifier: Modifier,
        content: @Composable BoxScope.() -> Unit
) {
    // Read from the composition local, so the panel recomposes when an ancestor changes the
    // dark-theme value.
    val darkTheme = LocalDarkTheme.current
    val shape = RoundedCornerShape(RemoteDimens.cornerRadius)
    Box(modifier.padding(vertical = RemoteDimens.panelPadding)) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .panelBackground(shape, darkTheme)
        ) {
            content()
        }
    }
}
