package app.dialog

import androidx.compose.runtime.Composable
import app.compose.CornerShapes
import app.compose.ThemeSurface
import app.util.ColorHelper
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

    // buttonModifier insets the surface by 48 dp on each side and adds no vertical padding.
    ThemeSurface(
        modifier = buttonModifier(),
        shape = CornerShapes.roundedCorners(16),
        color = ColorHelper.colorResource(R.color.color_302A2E)
    ) {
        NoPhysicalRemoteLambda(
            onOkClick = onOkClick,
            onNoPhysicalRemoteClick = onNoPhysicalRemoteClick
        )
    }
}
