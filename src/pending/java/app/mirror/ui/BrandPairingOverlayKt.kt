/*
 * Shows BrandPairingContent for the given brand inside an OverlaySurface with 8 dp rounded corners
 * and the color_302A2E background, passing onDismiss straight through to the content.
 */
package app.mirror.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import com.dalvevan.lg.remote.R
import app.remote.ui2.OverlaySurface
import brand.TvBrand

@Composable
fun BrandPairingOverlay(
    brand: TvBrand,
    onDismiss: () -> Unit
) {
    OverlaySurface(
        dialogModifier(),
        RoundedCornerShape(8.dp),
        colorResource(R.color.color_302A2E)
    ) {
        BrandPairingContent(
            brand = brand,
            onDismiss = onDismiss
        )
    }
}
