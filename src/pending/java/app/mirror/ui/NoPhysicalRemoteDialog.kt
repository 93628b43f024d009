/*
 * Puts the no-physical-remote content on a rounded dark surface and passes both click callbacks
 * straight through to SwitchedComposeFunction.
 */
package app.mirror.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.dalvevan.lg.remote.R
import dialog.RoundedSurface

@Composable
fun NoPhysicalRemoteContent(onOkClick: () -> Unit, onNoPhysicalRemoteClick: () -> Unit) {
    RoundedSurface(
        modifier = dialogContentModifier(),
        shape = RoundedCornerShape(16),
        color = colorResource(R.color.color_302A2E)
    ) {
        SwitchedComposeFunction(
            onOkClick = onOkClick,
            onNoPhysicalRemoteClick = onNoPhysicalRemoteClick
        )
    }
}
