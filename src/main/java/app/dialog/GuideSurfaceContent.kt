package app.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.guide.GuidePillar
import com.dalvevan.lg.remote.R

/** First step of the Tizen "no remote" guide. */
internal val GuideSurfaceContent: @Composable ColumnScope.() -> Unit = {
    GuidePillar(
        "1.",
        stringResource(R.string.tizen_no_remote_guide_step1),
    )
}
