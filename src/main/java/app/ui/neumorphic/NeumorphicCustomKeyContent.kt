package app.ui.neumorphic

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Content lambda that centres an icon in the box, sizes it to width by height, and applies
 * the press effect.
 */
class NeumorphicCustomKeyContent(
    val iconResId: Int,
    val width: Float,
    val height: Float,
) : (BoxScope, Boolean, Composer, Int) -> Unit {

    // The first commit's body passes the Composer by hand, which Kotlin source can't; it stands
    // here as the composable lambda it was, and invoke hands it the caller's composer.
    private val body: @Composable BoxScope.(Boolean) -> Unit = { isPressed ->
        Image(
            painterResource(iconResId),
            null,
            Modifier.align(Alignment.Center).size(width.dp, height.dp).dimmedModifier(isPressed),
            contentScale = ContentScale.Fit,
        )
    }

    override fun invoke(
        boxScope: BoxScope,
        isPressed: Boolean,
        composer: Composer,
        changed: Int,
    ) {
        (body as Any as ComposableLambda).invoke(boxScope, isPressed, composer, changed)
    }
}
