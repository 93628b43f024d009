package app.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvevan.lg.remote.R

/**
 * The receiver-install tips' body (missing from the first commit; written from its caller in
 * ReceiverInstallTipsContent): the title and text, the confirm button with its countdown, which
 * closes the tips, and the cancel button, shown once the countdown has finished.
 */
@Composable
fun InstallTipsLambda(onDismiss: () -> Unit, isCountdownFinished: State<Boolean>, countdownConfirmText: String) {
    Column(modifier = Modifier.padding(top = 24.dp)) {
        Text(
            text = stringResource(R.string.receiver_install_title),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = stringResource(R.string.receiver_install_desc),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
            color = Color.White,
            fontSize = 14.sp,
        )
        DialogTextButton(text = countdownConfirmText, onClick = onDismiss)
        if (isCountdownFinished.value) {
            DialogTextButton(text = stringResource(R.string.cancel), onClick = onDismiss)
        }
    }
}
