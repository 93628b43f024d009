package app.ui.neumorphic

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.input.RemoteKey
import com.dalvevan.lg.remote.R

/** How a channel key shows its label (the order is the first commit's). */
enum class LabelStyle { AuxText, Dash, Digit, IconWithText }

/**
 * Draws a key's neumorphic box and label. The constructor's selected picks the label form; the
 * pressed argument given to invoke drives the box drawing and the width.
 */
class KeyLabelContent(
    val shape: Shape,
    val selected: Boolean,
    val label: String?,
    val key: RemoteKey
) : Function4<BoxScope, Boolean, Composer, Int, Unit> {

    // The first commit's body passes the Composer by hand and builds its box node itself, which
    // Kotlin source can't; it stands here as the composable lambda it was, and invoke hands it the
    // caller's composer. Its helpers are PlayerOverlayKt's (named CastLoadRunnable's drawBox,
    // titleText, iconText, dashSeparator, digitIcon and defaultLabel in this renaming).
    private val body: @Composable BoxScope.(Boolean) -> Unit = { isPressed ->
        CrossfadeIcon(shape, isPressed)
        Box(Modifier.fillMaxSize(1f).dimmedModifier(isPressed), contentAlignment = Alignment.TopStart) {
            // With selected set in the constructor, the plain title is always shown, using label or
            // else the key's default label.
            if (this@KeyLabelContent.selected) {
                ChannelTitle(label ?: labelFor(key))
            } else {
                when (key.ordinal) {
                    44 -> LabelStyle.AuxText
                    45 -> LabelStyle.Dash
                    19, 20 -> LabelStyle.IconWithText
                    in 21..30 -> LabelStyle.Digit
                    else -> LabelStyle.AuxText
                }.also { labelStyle ->
                    when (labelStyle) {
                        LabelStyle.AuxText -> ChannelSubtitle(label ?: labelFor(key))
                        LabelStyle.Dash -> Separator()
                        LabelStyle.Digit -> ChannelTitle(label ?: labelFor(key))
                        LabelStyle.IconWithText -> {
                            val iconRes = when (key.ordinal) {
                                19 -> R.drawable.icon_remote_universal_channel_list
                                20 -> R.drawable.icon_remote_universal_livetv
                                else -> null
                            }
                            if (iconRes != null) {
                                StatusRow(iconRes, label ?: labelFor(key))
                            } else {
                                ChannelTitle(label ?: labelFor(key))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun invoke(scope: BoxScope, pressed: Boolean, composer: Composer, changed: Int) {
        (body as Any as ComposableLambda).invoke(scope, pressed, composer, changed)
    }
}
