package app.tutorial



import androidx.compose.foundation.background
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dalvevan.lg.remote.R
import drawing.Clipping
import graphics.RectangleShapes
import layout.BoxWithConstraintsLayout
import resources.ColorResources
import shapes.RoundedCorners

fun TutorialNativePlaceholder(showPlaceholder: Boolean, composer: Composer, changed: Int) {
    val restartGroup = composer.startRestartGroup(-198506287)
    // 4 when showPlaceholder changed, 2 when not, merged with the caller's bits.
    val dirty = (if (restartGroup.OooO00o(showPlaceholder)) 4 else 2) or changed
    if (restartGroup.OooOOo0(dirty and 1, (dirty and 3) != 2)) {
        val color = ColorResources.colorResource(R.color.color_3B3439, restartGroup)
        // The clip comes before the background, so the fill stays inside the 10-unit rounded
        // corners.
        BoxWithConstraintsLayout.boxWithConstraints(
            Clipping.clip(
                        Modifier.OooO00o_2.OooO0O0.fillMaxSize(1.0f),
                        RoundedCorners.roundedCornerShape(10f)
                    ).background(ColorResources.colorResource(R.color.color_302A2E, restartGroup), RectangleShapes.RectangleShape).testTag("tutorialNativePlaceholder"),
            null,
            androidx.compose.runtime.internal.rememberComposableLambda(1392672807, true, TutorialPlaceholderContent(showPlaceholder, color)),
            restartGroup,
            3072,
            6
        )
    } else {
        restartGroup.OooOooo()
    }
    val endRestartGroup = restartGroup.o000oOoO()
    if (endRestartGroup != null) {
        // Lets the runtime re-run this function alone with the same arguments when its state
        // changes.
        endRestartGroup.OooO0Oo = TutorialPlaceholderUpdate(showPlaceholder, changed)
    }
}
