package app.ui.neumorphic

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.remote.ui4.DpadStyle
import app.surface.SurfaceStyle

/** Content of a pressable key: the neumorphic background and a centred single-line text. */
class NeumorphicPressableText(
    val surface: SurfaceStyle,
    val compact: Boolean,
    val text: String
) : (BoxScope, Boolean, Composer, Int) -> Unit {

    // The first commit's body passes the Composer by hand, which Kotlin source can't; it stands
    // here as the composable lambda it was, and invoke hands it the caller's composer. [compact]
    // marks a compact key: narrower padding and a 13 sp label.
    private val body: @Composable BoxScope.(Boolean) -> Unit = { isPressed ->
        PressableBackground(this@NeumorphicPressableText.surface, true, isPressed)
        val filledModifier = Modifier.align(Alignment.Center).fillMaxWidth(1.0f)
        val horizontalPadding = if (this@NeumorphicPressableText.compact) 8.0f else 12.0f
        val paddedModifier = filledModifier.padding(horizontal = horizontalPadding.dp).dimmedModifier(isPressed)
        val textColor = DpadStyle.textColor
        val fontSize = if (this@NeumorphicPressableText.compact) 13.sp else DpadStyle.keyFontSize
        Text(
            this@NeumorphicPressableText.text,
            paddedModifier,
            color = textColor,
            fontSize = fontSize,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
            style = EmptyTextStyle,
        )
    }

    override fun invoke(scope: BoxScope, isPressed: Boolean, composer: Composer, changed: Int) {
        (body as Any as ComposableLambda).invoke(scope, isPressed, composer, changed)
    }
}
