/*
 * Builds the label for the mirroring button row as white 16 sp text. It reads the stop string
 * while mirroring and the start string otherwise. isMirroring is captured when the lambda is
 * built.
 */
package app.mirror2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.dalvevan.lg.remote.R

fun mirrorButtonContent(
    isMirroring: Boolean
): @Composable RowScope.() -> Unit = {
    Text(
        stringResource(
            if (isMirroring) R.string.stop_mirroring else R.string.start_mirroring
        ),
        color = Color.White,
        fontSize = 16.sp
    )
}
