/*
 * Two composables show a title, a subtitle and a dismiss control. showTitleDialog puts them in a
 * modal dialog with an "Okay" action at the bottom right. showTitleDialogStyled draws them inline
 * on a rounded dark surface with a close icon beside the text. In both, the dismiss control calls
 * the caller's onDismiss, and the modal form also passes onDismiss as the dialog's dismiss
 * request. That leaves the caller to act on either path.
 */
package ads.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ThemeSurface
import app.dialog.buttonModifier
import coil.compose.AsyncImage
import com.dalvevan.lg.remote.R
import res.ColorHelper
import shape.CornerShapes
import window.AlertDialog2
import window.DialogProperties

/**
 * Both the dialog's dismiss request and the Okay action call the same onDismiss, so the caller
 * cannot tell them apart.
 */
@Composable
fun showTitleDialog(title: String, subtitle: String, onDismiss: () -> Unit) {
    AlertDialog2.show(
        onDismissRequest = onDismiss,
        properties = DialogProperties(true, true, false),
        content = {
            CompositionLocalProvider(LocalContentColor.provides(Color.White)) {
                // Clipping comes before the background so the fill takes the 28 dp rounded shape,
                // and padding comes after width so the 18 dp inset sits inside the fixed width.
                Column(
                    modifier =
                        Modifier
                            .clip(RoundedCornerShape(28.dp))
                            .background(dialogBackground)
                            .width(dialogWidth)
                            .padding(18.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = title,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.White,
                    )

                    // Half alpha makes the subtitle read as secondary to the bold title.
                    Text(
                        modifier = Modifier.padding(top = 10.dp),
                        text = subtitle,
                        fontSize = 14.sp,
                        color = Color.White.copy(alpha = 0.5f),
                    )

                    // The weight takes any height left in the column, pushing the action row to
                    // the bottom when the column is taller than its content.
                    Spacer(Modifier.weight(1f))

                    // End arrangement puts the single action at the right edge, and the 10 dp top
                    // padding keeps it clear of the subtitle.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.End,
                    ) {
                        PrimaryAction(onDismiss) {
                            Text(
                                text = "Okay",
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                color = Color.White,
                            )
                        }
                    }
                }
            }
        },
    )
}

/**
 * Shown inline rather than as a dialog, so the close icon is the only way this one calls
 * onDismiss.
 */
@Composable
fun showTitleDialogStyled(title: String, subtitle: String, onDismiss: () -> Unit) {
    ThemeSurface.surface(
        modifier = buttonModifier(),
        shape = CornerShapes.rounded(8),
        color = ColorHelper.colorOf(R.color.color_302A2E),
        content = {
            Row(
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 9 dp start padding sets the text in from the surface edge, and both lines
                // are centered against each other within the column.
                Column(
                    modifier = Modifier.padding(start = 9.dp, top = 3.dp, bottom = 3.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = title,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.White,
                    )
                    Text(
                        text = subtitle,
                        fontSize = 14.sp,
                        color = Color.White,
                    )
                }

                // The 44 dp button minus 5 dp padding on each side leaves 34 dp for the icon,
                // which Fit scales to stay within it without cropping.
                IconButton(onClick = onDismiss, modifier = Modifier.size(44.dp).padding(5.dp)) {
                    AsyncImage(
                        model = R.drawable.ic_keyboard_key_close,
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                    )
                }
            }
        },
    )
}
