package app.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dalvevan.lg.remote.R

/** Label of the "allow" text button. */
internal val AllowButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.allow),
        color = colorResource(R.color.color_F73563),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    )
}
