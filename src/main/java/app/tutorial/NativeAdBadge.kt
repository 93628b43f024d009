/*
 * Draws the small ad badge image at a fixed size with rounded corners on a dark fill, tagged so
 * tests can find it; the caller's modifier comes first, so its placement and padding apply before
 * these settings.
 */
package app.tutorial

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalvevan.lg.remote.R

@Composable
fun NativeAdBadge(modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.ad_badge),
        contentDescription = "",
        modifier = modifier
            .size(20.464285.dp, 15.dp)
            .clip(RoundedCornerShape(3))
            .background(Color(0xFF635960))
            .testTag("tutorialNativeAdBadge")
    )
}
