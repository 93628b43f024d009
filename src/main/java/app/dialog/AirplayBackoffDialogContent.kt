/*
 * Builds the backoff dialog body as a composable lambda instead of composing it directly, so it
 * can be passed straight to Dialog as content. The seconds are captured when the lambda is built,
 * so a countdown needs a new lambda for each value.
 */
package app.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvevan.lg.remote.R

/**
 * Content of the AirPlay mirroring backoff dialog: a title, a message with the
 * remaining seconds, a divider and an OK button that calls [onDismiss].
 */
internal fun AirplayBackoffDialogContent(
    backoffSeconds: Int,
    onDismiss: () -> Unit,
): @Composable () -> Unit =
    {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Padding comes before fillMaxWidth, so the title is centred within the 12dp side
            // margins.
            Text(
                text = stringResource(R.string.too_many_devices_notice_title),
                modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp).fillMaxWidth(),
                color = Color.White,
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
            )
            // backoffSeconds fills the resource's format argument exactly as given; no clamping or
            // rounding happens here.
            Text(
                text = stringResource(R.string.mirror_backoff_message, backoffSeconds),
                modifier = Modifier.padding(start = 20.dp, top = 5.dp, end = 20.dp).fillMaxWidth(),
                color = colorResource(R.color.color_4d_ffffff),
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
            )
            // A thin divider 18dp below the message separates it from the button.
            HorizontalDivider(
                modifier = Modifier.padding(top = 18.dp),
                thickness = 0.5.dp,
                color = colorResource(id = R.color.color_1A_FFFFFF),
            )
            // The click only forwards to onDismiss; closing the dialog is left to the caller.
            OkButton(onClick = { onDismiss() })
        }
    }
