/*
 * Wraps PairingRejectedContent in the same OverlaySurface setup as BrandPairingOverlay, with 8 dp
 * corners and color_302A2E, forwarding only the onDismiss callback.
 */
package app.mirror.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.dalvevan.lg.remote.R
import app.remote.ui2.OverlaySurface

@Composable
fun PairingDismissOverlay(
    onDismiss: () -> Unit
) {
    OverlaySurface(
        dialogModifier(),
        RoundedCornerShape(8.dp),
        colorResource(R.color.color_302A2E)
    ) {
        PairingRejectedContent(
            onDismiss = onDismiss
        )
    }
}
