/*
 * Draws a rounded, filled card that fills its parent, and hands its inner layout and optional
 * sweep animation to TutorialPlaceholderContent.
 */
package app.tutorial

import androidx.compose.foundation.background
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.dalvevan.lg.remote.R

@Composable
fun TutorialNativePlaceholder(showPlaceholder: Boolean) {
    // Block colour, passed down to the content.
    val color = colorResource(R.color.color_3B3439)
    // BoxWithConstraints gives the content maxWidth and maxHeight for sizing its shadow; clip
    // comes before background so the fill shows the 10dp corners.
    BoxWithConstraints(
        Modifier.fillMaxSize(1.0f).clip(
                    RoundedCornerShape(10.dp)
                ).background(colorResource(R.color.color_302A2E), RectangleShape).testTag("tutorialNativePlaceholder"),
    ) {
        TutorialPlaceholderContent(showPlaceholder, color)
    }
}
