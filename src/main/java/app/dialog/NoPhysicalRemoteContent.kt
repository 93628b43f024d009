/*
 * Wraps the no-physical-remote dialog body in a surface with corners rounded to 16 percent and the
 * shared dark color resource, passing both callbacks through unchanged.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface as ThemeSurface
import androidx.compose.ui.res.colorResource
import com.dalvevan.lg.remote.R

/**
 * Dialog content with callbacks for the OK action and
 * for the no-physical-remote action.
 */
@Composable
fun NoPhysicalRemoteContent(
    onOkClick: () -> Unit,
    onNoPhysicalRemoteClick: () -> Unit
) {

    // buttonModifier insets the surface 48dp on each side with no vertical padding.
    ThemeSurface(
        modifier = buttonModifier(),
        shape = RoundedCornerShape(16),
        color = colorResource(R.color.color_302A2E)
    ) {
        NoPhysicalRemoteLambda(
            onOkClick = onOkClick,
            onNoPhysicalRemoteClick = onNoPhysicalRemoteClick
        )
    }
}
