/*
 * Draws a 28 dp icon button labelled with a formatted string resource filled with the given index;
 * taps go straight to the caller's onClick.
 */
package ads.banner

import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvevan.lg.remote.R

@Composable
fun ClickableButton(
    index: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    IconButton(
        modifier = modifier.size(28.dp),
        onClick = onClick
    ) {
        // The index fills the resource's format argument, and the label is drawn at 18 sp inside
        // the small button.
        Text(
            text = stringResource(id = R.string.connection_button_text_message, index),
            style = TextStyle.Default.copy(fontSize = 18.sp)
        )
    }
}
