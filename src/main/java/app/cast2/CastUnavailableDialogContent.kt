package app.cast2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.dalvevan.lg.remote.R

/**
 * The body of CastUnavailableDialog (missing from the first commit; written from its caller): the
 * message the dialog was given and a button that closes it.
 */
@Composable
internal fun CastUnavailableDialogContent(fragment: CastUnavailableDialog) {
    val message = fragment.arguments?.getString("message").orEmpty()
    Column(modifier = Modifier.background(Color.White, RoundedCornerShape(16.dp)).padding(24.dp)) {
        Text(text = message)
        TextButton(onClick = { fragment.dismissAllowingStateLoss() }) { Text(text = stringResource(R.string.ok)) }
    }
}
