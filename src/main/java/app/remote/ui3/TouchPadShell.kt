package app.remote.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The touch pad's frame, written from its callers (TouchpadHost.Touchpad, TouchPadActionBar),
 * which the first commit lacks: a rounded, lightly shaded panel holding the pad's view.
 */
@Composable
fun TouchPadShell(modifier: Modifier, content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White.copy(alpha = 0.06f)),
        content = content,
    )
}
