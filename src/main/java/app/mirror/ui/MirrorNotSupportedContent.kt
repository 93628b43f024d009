/*
 * Builds the content of a not-supported notice: a centred title, a message in a translucent
 * colour, a thin divider and an OK button that receives onDismiss. It draws no Dialog or
 * background of its own, so it expects a surrounding container to provide them.
 */
package app.mirror.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dialog.OkButton
import com.dalvevan.lg.remote.R

@Composable
fun MirrorNotSupportedContent(onDismiss: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(1f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding comes before fillMaxWidth, so the title spans the column width minus 12 dp on
        // each side and stays centred.
        Text(
            text = stringResource(R.string.sorry),
            modifier = Modifier
                .padding(start = 12.dp, top = 16.dp, end = 12.dp)
                .fillMaxWidth(1f),
            color = Color.White,
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )
        // This text has no fillMaxWidth, so it wraps to its own width and the column centres it.
        Text(
            text = stringResource(R.string.not_support_mirror),
            modifier = Modifier
                .padding(start = 20.dp, top = 5.dp, end = 20.dp),
            color = colorResource(R.color.color_4d_ffffff),
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
        HorizontalDivider(
            modifier = Modifier
                .padding(top = 18.dp),
            thickness = 0.5.dp,
            color = colorResource(R.color.color_1A_FFFFFF)
        )
        // onDismiss is passed to OkButton unchanged, and it is the only action in this content.
        OkButton(onDismiss)
    }
}
