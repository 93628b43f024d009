package app.banner

import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The icon resource goes to FillIcon as its model, drawn 28x20dp inside a 28dp button.
 */
@Composable
fun ShowActionIconButton(
    icon: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    IconButton(
        modifier = modifier
            .size(28.dp),
        content = {
            FillIcon(
                modifier = Modifier.size(28.dp, 20.dp),
                model = icon
            )
        },
        onClick = onClick
    )
}
