/*
 * Draws a resource icon, loaded through Coil's AsyncImage, as the face of a small square Material
 * icon button that calls onClick when tapped.
 */
@file:JvmName("ActionIconButton")

package app.banner

import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/**
 * The icon resource goes to AsyncImage as its model, drawn 28x20dp inside a 28dp button.
 */
@Composable
fun ShowActionIconButton(
    icon: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // FillBounds stretches the image to exactly 28x20dp, ignoring its aspect ratio, and the null
    // contentDescription leaves the button without an accessibility label.
    IconButton(
        modifier = modifier
            .size(28.dp),
        content = {
            AsyncImage(
                modifier = Modifier.size(28.dp, 20.dp),
                model = icon,
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
        },
        onClick = onClick
    )
}
