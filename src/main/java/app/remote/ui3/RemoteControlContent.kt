package app.remote.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import brand.profile.BrandProfile

/**
 * The remote's page around its panel (written from its caller, StyleSection): the shown TV's name
 * as the brand badge unless [hideBrandBadge] (a remembered or universal page), then [content].
 */
@Composable
fun RemoteControlContent(
    brandLabel: String?,
    brand: BrandProfile,
    hideBrandBadge: Boolean,
    content: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        if (!hideBrandBadge && !brandLabel.isNullOrEmpty()) {
            Text(brandLabel, color = Color.White.copy(alpha = 0.6f), fontSize = 12.sp, modifier = Modifier.padding(horizontal = 24.dp, vertical = 4.dp))
        }
        content()
    }
}
