/*
 * Shows a title, a message and an Ok button either as a modal Dialog of fixed 691x414dp or as an
 * inline rounded row. In the dialog, a custom Layout forces its single Column child to that size
 * and the message takes the leftover height. onDismiss runs on an Ok click, on an Enter or
 * centre-key release, on back press or on an outside tap.
 */
package app.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.dialog.OkButton
import app.dialog.buttonModifier
import com.dalvevan.lg.remote.R

@Composable
fun ShowTitleDialog(title: String, infoText: String?, onDismiss: () -> Unit) {
    // usePlatformDefaultWidth = false lets the Layout below set the dialog's width rather than the
    // platform's default width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // Measures only the first child and forces it to exactly 691x414dp whatever the incoming
        // constraints; at density 2 that is 1382x828px, placed at the top-left.
        Layout(
            measurePolicy = { measurables, constraints ->
                val mw = constraints.maxWidth
                if (mw < Dp(1f).toPx()) {
                    // With less than 1dp of width available, the layout becomes 0x0 and the child
                    // is never measured or placed, so nothing is drawn.
                    return@Layout layout(0, 0) {}
                }
                val width = (691.dp).toPx().toInt()
                val height = 414.dp.toPx().toInt()
                val child = measurables[0].measure(
                    constraints.copy(
                        maxWidth = width,
                        maxHeight = height,
                        minWidth = width,
                        minHeight = height
                    )
                )
                layout(width, height) {
                    child.place(0, 0)
                }
            },
            modifier = Modifier.wrapContentSize().onKeyEvent {
                // Key events reach here when focus is inside the dialog content, such as on the Ok
                // button.
                dismissByPressingOk(it, onDismiss)
            },
            content = {
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .background(colorResource(id = R.color.color_302A2E), RoundedCornerShape(10.dp)),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Center
                ) {
                    // Title and message use textSSp, so their sizes ignore the system font scale
                    // and stay within the fixed 414dp height.
                    Text(
                        text = title,
                        color = colorResource(id = R.color.color_FFFFFF),
                        fontSize = 18.textSSp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .padding(start = 40.dp, top = 24.dp)
                            .fillMaxWidth()
                    )
                    // weight(1f) gives this text whatever height the forced 414dp leaves after the
                    // title and the button row, and longer text ends in an ellipsis.
                    Text(
                        text = infoText.orEmpty(),
                        color = colorResource(id = R.color.color_BBBFCA),
                        fontSize = 16.textSSp,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .padding(start = 40.dp, top = 16.dp, end = 40.dp).fillMaxWidth().weight(1f),
                    )
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 38.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Box(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // An Ok click and the Enter or centre key handled above end in the
                            // same onDismiss.
                            OkButton(
                                onClick = onDismiss,
                                modifier = buttonModifier(),
                            )
                        }
                    }
                }
            }
        )
    }
}

/**
 * Puts title and message side by side in one rounded row with the dialog's colours, sized by
 * buttonModifier instead of shown in a Dialog window.
 */
@Composable
fun ShowTitleDialogAlt(title: String, infoText: String?, onDismiss: () -> Unit) {
    Surface(
        modifier = buttonModifier(),
        shape = RoundedCornerShape(8.dp),
        color = colorResource(R.color.color_302A2E),
    ) {
        Row(
            Modifier.height(Ok_Height),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title uses textSp, so unlike the message it grows with the system font scale.
            Text(
                text = title,
                color = Color.White,
                fontSize = 24.textSp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .padding(start = 10.dp, top = 4.dp, bottom = 4.dp)
                    .wrapContentSize()
            )
            // weight(1f) gives the message the row width left after the title, with an ellipsis
            // for any overflow.
            Text(
                text = infoText.orEmpty(),
                color = colorResource(id = R.color.color_BBBFCA),
                fontSize = 16.textSSp,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(start = 16.dp, end = 10.dp).fillMaxWidth().weight(1f),
            )
        }
    }
}

/** Height of the inline panel's row: the Ok button's minimum height. */
private val Ok_Height = 52.dp

/** Text size in sp. */
private val Int.textSp: TextUnit get() = sp

/** Text size in sp at font scale 1, so the text keeps its size in the fixed-size dialog. */
private val Int.textSSp: TextUnit
    /**
     * Example: at font scale 1.3, 16 becomes about 12.3sp, which renders at the same pixel size as
     * 16sp at scale 1.
     */
    @Composable get() = (this / LocalDensity.current.fontScale).sp

/** Enter, Numpad Enter or the D-pad centre key, on release, dismisses like Ok; other keys pass on. */
private fun dismissByPressingOk(event: KeyEvent, onDismiss: () -> Unit): Boolean {
    if (event.key != Key.Enter && event.key != Key.NumPadEnter && event.key != Key.DirectionCenter) return false
    // Only the key release dismisses, so holding the key, which repeats KeyDown, calls onDismiss
    // once per press.
    if (event.type == KeyEventType.KeyUp) onDismiss()
    // KeyDown of these keys is also reported as handled, so it is not passed on to other handlers.
    return true
}
