package app.ui.neumorphic

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.surface.SurfaceStyle

/**
 * Content of a neumorphic pressable box that draws the toggle box for the
 * current pressed state and then delegates to the wrapped content.
 */
class PressableBoxContent(
    val style: SurfaceStyle,
    val checked: Boolean,
    val content: @Composable BoxScope.() -> Unit
) : (BoxScope, Boolean, Composer, Int) -> Unit {

    // The first commit's body passes the Composer by hand, which Kotlin source can't; it stands
    // here as the composable lambda it was, and invoke hands it the caller's composer.
    private val body: @Composable BoxScope.(Boolean) -> Unit = { pressed ->
        // Toggle box is drawn first, then the content on top of it (the key's face, with its
        // shadow when checked).
        PressableBackground(style, checked, pressed)
        content()
    }

    override fun invoke(
        receiver: BoxScope,
        pressed: Boolean,
        composer: Composer,
        changed: Int
    ) {
        (body as Any as ComposableLambda).invoke(receiver, pressed, composer, changed)
    }
}
